/*
 * Shows the replies to one post in a pull-to-refresh XListView, fetching 20 at a time on a worker
 * thread. getComment serves three cases: with no bounds it replaces the whole list, a MaxID bound
 * prepends newer replies, and a MinID bound appends older ones. onRefresh and onLoadMore take
 * those bounds from the first and last loaded items, so they fetch only after a first load has
 * filled commandList. setData hands the current list to the adapter, and setImage ends the list's
 * loading state.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.activity.BaseActivity;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.adapters.PostCommandAdapter;
import com.bririrel.jsx.supervise.domain.PostComandDomain;
import com.bririrel.jsx.supervise.domain.PostCommandList;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools_Object;

public class PostReplayActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Parent post id from the postID extra; 0 when the extra is absent.
     */
    private int PostID;
    /**
     * Current replies; null until the first unbounded fetch succeeds.
     */
    PostCommandList commandList;
    PostCommandAdapter postCommandAdapter;
    @BindView(R.id.xlv_v_layout)
    XListView xlvVLayout;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_postreplay);
        ButterKnife.bind(this);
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
    protected void setData() {
        super.setData();
        // The adapter is created once and reused, so later calls only push the new list.
        if (postCommandAdapter == null) {
            postCommandAdapter = new PostCommandAdapter(this);
            xlvVLayout.setAdapter(postCommandAdapter);
        }
        // This reads commandList, so it must not run before a fetch has set it.
        updateListView(postCommandAdapter, commandList.getPosts(), this);
    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();
        PostID = getIntent().getIntExtra("postID", 0);
        xlvVLayout.setPullLoadEnable(true);
        xlvVLayout.setPullRefreshEnable(true);
        xlvVLayout.setXListViewListener(this);
    }

    @Override
    public void getDataFromNet() {
        super.getDataFromNet();
        getComment(null, null);
    }

    protected void getComment(final String maxid, final String minid) {
        UtilsTheadPool.runThead(() -> {
            StringBuilder url = new StringBuilder(UtilsCompleteNetUrl.completeUrlWitchUser(
                    Const.HOST_IP_WS, new String[]{"Api", "PostReviewList"}
                    , new String[]{"ParentID", "PullCount"}
                    , new String[]{"" + PostID, "20"},
                    MyApplication.getUserLoginToken()));
            // MaxID wins when both bounds are given; only the unbounded first load posts code 0.
            if (maxid != null)
                url.append("&MaxID=" + maxid);
            else if (minid != null)
                url.append("&MinID=" + minid);
            else EMessage.obtain(parentHandler, 0);

            Tools_Object tools_object = new Tools_Object();
            PostCommandList result = tools_object.getObjectFromNetGson(url.toString(), PostCommandList.class);
            // Codes 1 and 6 are posted before the result is checked, so they go out on failure as
            // well.
            EMessage.obtain(parentHandler, 1);
            EMessage.obtain(parentHandler, 6);

            if (result == null) {
                EMessage.obtain(parentHandler, 2);
                return;
            }

            if (200 != result.getResultCode(PostReplayActivity.this)) {
                EMessage.obtain(parentHandler, 2, result.getMessage());
                return;
            }

            if (maxid != null) {
                // Newer replies are inserted at index 0 to keep the newest first; for example,
                // with items 50 down to 31 loaded, a refresh with MaxID 50 puts 52 and 51 ahead of
                // 50.
                commandList.getPosts().addAll(0, result.getPosts());
            } else if (minid != null) {
                commandList.getPosts().addAll(result.getPosts());
            } else {
                // An unbounded fetch replaces the list object, so later refresh and load-more
                // calls work on the new one.
                commandList = result;
            }
            EMessage.obtain(parentHandler, 7);
        });
    }

    @Override
    protected void setImage() {
        super.setImage();
        xlvVLayout.onLoad();
    }

    @Override
    public void onRefresh() {
        // With nothing loaded there is no bound to send, so only code 6 is posted and no request
        // starts.
        if (commandList == null || commandList.getPosts().size() <= 0) {
            EMessage.obtain(parentHandler, 6);
            return;
        }
        // Refresh sends the first (newest) item's PostID as MaxID, for the newer replies.
        getComment(((PostComandDomain) commandList.getPosts().get(0)).getPostID() + "", null);
    }

    @Override
    public void onLoadMore() {
        // Same guard as onRefresh; an empty list has no last item to read.
        if (commandList == null || commandList.getPosts().size() <= 0) {
            EMessage.obtain(parentHandler, 6);
            return;
        }
        // Load-more sends the last (oldest) item's PostID as MinID, for the older replies.
        getComment(null, ((PostComandDomain) commandList.getPosts().get(commandList.getPosts().size() - 1)).getPostID() + "");
    }
}
