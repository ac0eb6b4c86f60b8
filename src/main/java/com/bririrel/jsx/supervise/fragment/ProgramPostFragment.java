/*
 * Shows a paged list of live and replay shows fetched by page number, and opens the player when a
 * row is tapped. getDataFromNetByTag builds the GetLiveList request on a pool thread and hands it
 * to layoutChangeWithNetHelper. Each page that comes back is stamped with its page number and
 * appended to the shared postListDomains, which the adapter, the play-count receiver and
 * onActivityResult all read or change. The adapter is created the first time the view is set up
 * and is reused for later updates.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.LivePlayActivity;
import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.adapters.ProgramPostAdapter;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.ListBeanX;
import com.bririrel.jsx.supervise.domain.LiveList;
import com.bririrel.jsx.supervise.domain.PageNumDomain;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.enums.GetPostType;
import com.bririrel.jsx.supervise.enums.TypeAliveVideo;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.receiver.AlivePlayScanNumChangeReceiver;

import java.util.ArrayList;

public class ProgramPostFragment extends PostFragment<LiveList> {


    private ProgramPostAdapter programPostAdapter;

    // the player tells the list that a show was watched: its row shows the new play count
    private final AlivePlayScanNumChangeReceiver scanNumChangeReceiver = new AlivePlayScanNumChangeReceiver((live, scanNum) -> {
        // Every row with the matching live ID gets the new count, then the list is redrawn once
        // after the loop.
        for (PageNumDomain p : postListDomains)
            if (p instanceof ListBeanX && ((ListBeanX) p).getLiveID() == live.getLiveID()) ((ListBeanX) p).setPlayCount(scanNum);
        updateListView(programPostAdapter, postListDomains, getMyActivity());
    });

    @Override
    public void initValues() {
        super.initValues();
        // Registered here and unregistered in onDestroy, so play-count updates reach this list
        // only in between.
        getMyActivity().registerReceiver(scanNumChangeReceiver, scanNumChangeReceiver.getIntentFilter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMyActivity().unregisterReceiver(scanNumChangeReceiver);
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        // Created once; later calls just push the current rows into the same adapter.
        if (programPostAdapter == null) {
            programPostAdapter = new ProgramPostAdapter(this.getMyActivity());
            xlvMsgpost.setAdapter(programPostAdapter);
        }
        // Type ID is 4 for the collected-programs subclass, the current condition's type when a
        // post type is set, and otherwise 0.
        int typeID = 0;
        if (this instanceof MyCollectProgramPostFragment) {
            typeID = 4;
        } else if (getPostType != null) {
            typeID = getPostCondition.getType();
        }
        programPostAdapter.setTypeID(typeID);
        if (postListDomains != null)
            updateListView(programPostAdapter, postListDomains, getMyActivity());
    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr addr) {
        if (postListDomains != null && programPostAdapter != null)
            updateListView(programPostAdapter, postListDomains, getMyActivity());
    }

    @Override
    public void getDataFromNetByTag(final int selectTag) {
        UtilsTheadPool.runThead(() -> {
            CheckUser checkUser = MyApplication.checkUser2();
            // With no usable user the request is skipped entirely and no progress is shown.
            if (!checkUser.isCanUse()) return;
            User user = checkUser.getUser();
            // PageNumber carries selectTag, so selectTag 3 sends PageNumber=3, with PageSize,
            // order type and order taken from the current condition.
            String netUrl = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "GetLiveList"},
                    new String[]{"OrderTypeID", "OrderBy", "PageSize", "PageNumber"},
                    new String[]{"" + getPostCondition.getType(), getPostCondition.getOrder(),
                            "" + getPostCondition.getPageSize(), selectTag + ""}, user.getProfile().getUserLoginToken());

            showProgress();

            StringBuilder stringBuilder = new StringBuilder(netUrl);
            // Only the single-school mode narrows the list with the school ID.
            if (getPostType == GetPostType.oneSchool) {
                stringBuilder.append("&SchoolID=").append(schoolID);
            }

            new ToolsObjectWithNet().getObjectFromNetGsonWithTest_PageIndex(this.getMyActivity(), stringBuilder.toString(),
                    selectTag, LiveList.class, layoutChangeWithNetHelper);
            EMessage.obtain(parentHandler, 4);
        });

    }

    @Override
    protected void OnItemClickListener(Object o) {

        ListBeanX postListBeanx = (ListBeanX) o;
        // A PASS show opens titled as a replay (回放), and any other show as live (直播).
        boolean isPlayRecord = postListBeanx.getTypeAliveVideo() == TypeAliveVideo.PASS;
        Intent intent = new Intent(getMyActivity(), LivePlayActivity.class);
        intent.putExtra("title", isPlayRecord ? "回放" : "直播");
        intent.putExtra("liveID", postListBeanx.getLiveID());
        // Request code 1001 is the one onActivityResult checks for.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // No returned data, for example when the player closes without setting a result, leaves
        // the list as it is.
        if (intent == null) return;

        if (requestCode == 1001) {
            // The player returns a live ID under postID; the default 0 removes only a row whose
            // live ID is 0.
            int result = intent.getIntExtra("postID", 0);
            for (int i = 0; i < postListDomains.size(); i++) {
                PageNumDomain pageNumDomain = postListDomains.get(i);
                if (!(pageNumDomain instanceof ListBeanX)) continue;
                ListBeanX listBeanX = (ListBeanX) pageNumDomain;
                if (listBeanX.getLiveID() == result) {
                    // Only the first match is removed, and the break right after keeps the index
                    // loop from running on over the shifted list.
                    postListDomains.remove(i);
                    EMessage.obtain(parentHandler, 3);
                    break;
                }
            }
        }
    }

    @Override
    public boolean isHadData(LiveList postDomain) {
        // Only a missing list counts as no data; an empty list counts as data.
        return postDomain.getList() != null;
    }


    @Override
    public void testSuccess2(LiveList postDomain, String maxID, String minID, int selectTag) {
        //数据源
        ArrayList<ListBeanX> list = postDomain.getList();
        for (int i = 0; i < list.size(); i++) {
            ListBeanX listBeanX = list.get(i);
            // Each row remembers the page it came from: a page-2 response of 10 items appends 10
            // rows tagged 2 after the existing ones.
            listBeanX.setPageNum(selectTag);
            postListDomains.add(listBeanX);
        }
    }
}
