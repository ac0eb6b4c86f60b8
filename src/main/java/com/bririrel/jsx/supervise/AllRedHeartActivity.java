/*
 * Hosts a RedHeartFragment in fl_all and passes clicks on the search icon to it. setOnclick
 * creates the fragment with two boolean arguments and commits it under its simple class name as a
 * tag. onViewClicked later looks the fragment up by that same tag and asks it to show its search
 * box, so the tag must match in both places.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.fragment.RedHeartFragment;

public class AllRedHeartActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_allredheart);
        // Binding is also what registers onViewClicked as the click handler for
        // iv_search_redheart.
        ButterKnife.bind(this);
    }

    @Override
    public void setOnclick() {
        RedHeartFragment redHeartFragment = new RedHeartFragment();
        Bundle args = new Bundle();
        args.putBoolean("isCanClikcIn", true);
        args.putBoolean("isShowSchoolName", true);
        redHeartFragment.setArguments(args);

        // replace swaps out whatever fl_all already holds, so running this again does not stack a
        // second fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_all, redHeartFragment, RedHeartFragment.class.getSimpleName())
                .commit();
    }


    @OnClick(R.id.iv_search_redheart)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_redheart:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(RedHeartFragment.class.getSimpleName());
                // The instanceof check also rejects a null lookup, for example a click before the
                // transaction has run, and in that case the click does nothing.
                if (fragment instanceof RedHeartFragment) {
                    ((RedHeartFragment) fragment).showSearchBox();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void childResume() {

    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }
}
