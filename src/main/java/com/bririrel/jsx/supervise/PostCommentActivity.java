/*
 * Hosts a PostMsgFragment for one post, built from the PostID and onweid extras, and returns the
 * fragment's reply count to the caller when it closes. Both extras must be present; a missing one
 * posts a code-2 message and finishes before any fragment is added.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.os.Bundle;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.fragment.PostMsgFragment;

public class PostCommentActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_postcomment);
    }

    @Override
    public void childResume() {
    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    public void setOnclick() {
    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();
        int postId = getIntent().getIntExtra("PostID", -1);
        int onweId = getIntent().getIntExtra("onweid", -1);
        if (postId == -1 || onweId == -1) {
            EMessage.obtain(parentHandler, 2, "数据有误");
            finish();
            return;
        }
        PostMsgFragment msgFragment = new PostMsgFragment();
        Bundle bundle = new Bundle();
        // The post id is handed to the fragment under the liveID key, and onweid under its own
        // name.
        bundle.putInt("liveID", postId);
        bundle.putInt("onweid", onweId);
        msgFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_all, msgFragment, msgFragment.getFragmentTag()).commit();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The lookup uses the simple class name as the tag; if no fragment is found, the result
        // carries no replay_number extra.
        PostMsgFragment postMsgFragment = (PostMsgFragment) getSupportFragmentManager().findFragmentByTag(PostMsgFragment.class.getSimpleName());
        // the fragment is not attached yet when finishing on invalid input
        if (postMsgFragment != null) {
            int num = postMsgFragment.getReplayNum();
            intent.putExtra("replay_number", num);
        }
        // Result code 993 is set on every finish, including the early exit on bad extras.
        setResult(993, intent);
        super.finish();
    }
}
