/*
 * Lists a school's live and replay shows with cursor paging by live ID, and opens the player when
 * a row is tapped. onRefresh and onLoadMore pick a cursor from the first or last cached show, and
 * getNetByMaxOrMinID builds the request on a pool thread. testSuccess2 then merges each response
 * into allAliveListDomain_main, the single cache that both the adapter and the play-count receiver
 * read. The first response object itself becomes that cache, and later pages are added to its
 * list.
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
import com.bririrel.jsx.supervise.adapters.ProgramShowPostAdapter;
import com.bririrel.jsx.supervise.domain.AliveListDomain;
import com.bririrel.jsx.supervise.domain.AllShowAliveListDomain;
import com.bririrel.jsx.supervise.enums.TypeAliveVideo;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.receiver.AlivePlayScanNumChangeReceiver;

public class ProgramShowPostFragment extends ShowGardenFragment<AllShowAliveListDomain> {

    private ProgramShowPostAdapter programShowPostAdapter;

    /**
     * Holds every show fetched so far; null until the first response arrives.
     */
    AllShowAliveListDomain allAliveListDomain_main;

    // the player tells the list that a show was watched: its row shows the new play count
    private final AlivePlayScanNumChangeReceiver scanNumChangeReceiver = new AlivePlayScanNumChangeReceiver((live, scanNum) -> {
        // Counts that arrive before any data has loaded are ignored.
        if (allAliveListDomain_main == null) return;
        for (AliveListDomain l : allAliveListDomain_main.getLives()) if (l.getLiveID() == live.getLiveID()) l.setPlayCount(scanNum);
        updateListView(programShowPostAdapter, allAliveListDomain_main.getLives(), getMyActivity());
    });

    @Override
    public void initValues() {
        super.initValues();
        getMyActivity().registerReceiver(scanNumChangeReceiver, scanNumChangeReceiver.getIntentFilter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMyActivity().unregisterReceiver(scanNumChangeReceiver);
    }

    @Override
    protected void OnItemClickListener(Object o) {

        AliveListDomain aliveListDomain = (AliveListDomain) o;
        // A PASS show opens titled as a replay (回放), and any other show as live (直播).
        boolean isPlayRecord = aliveListDomain.getTypeAliveVideo() == TypeAliveVideo.PASS;
        Intent intent = new Intent(getMyActivity(), LivePlayActivity.class);
        intent.putExtra("title", isPlayRecord ? "回放" : "直播");
        intent.putExtra("liveID", aliveListDomain.getLiveID());
        startActivityForResult(intent, 1001);
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        // Created on the first view setup and reused afterwards.
        if (programShowPostAdapter == null) {
            programShowPostAdapter = new ProgramShowPostAdapter(this.getMyActivity());
            xlvMsgpost.setAdapter(programShowPostAdapter);
        }
        if (allAliveListDomain_main != null)
            updateListView(programShowPostAdapter, allAliveListDomain_main.getLives(), getMyActivity());
    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {
        if (allAliveListDomain_main != null && programShowPostAdapter != null)
            updateListView(programShowPostAdapter, allAliveListDomain_main.getLives(), getMyActivity());
    }

    @Override
    public void onRefresh() {
        // With nothing cached, the request carries no cursor at all.
        if (allAliveListDomain_main == null
                || allAliveListDomain_main.getLives() == null
                || allAliveListDomain_main.getLives().size() == 0) {
            getNetByMaxOrMinID(null, null);

        } else {
            // The first cached show is the upper bound: if its live ID is 105, the request gets
            // MaxID=105 and testSuccess2 puts the results in front.
            getNetByMaxOrMinID(allAliveListDomain_main.getLives().get(0).getLiveID() + "", null);
        }
    }

    @Override
    public void onLoadMore() {
        if (allAliveListDomain_main == null
                || allAliveListDomain_main.getLives() == null
                || allAliveListDomain_main.getLives().size() == 0) {
            getNetByMaxOrMinID(null, null);

        } else {
            // The last cached show is the lower bound: a live ID of 80 sends MinID=80, and the
            // results are appended.
            getNetByMaxOrMinID(null, allAliveListDomain_main.getLives().get(allAliveListDomain_main.getLives().size() - 1).getLiveID() + "");
        }
    }

    @Override
    protected void getNetByMaxOrMinID(String maxID, String minID) {
        UtilsTheadPool.runThead(() -> {
            // Each request asks for 20 shows through PullCount, with the platform flag set to 1.
            String netUrl = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"LiveApi", "Client", "GetList"},
                    new String[]{"ValidationToken", "PullCount", "isPlatform"}, new String[]{MyApplication.getUserToken(),
                            "20", "1"});
            StringBuilder stringBuilder = new StringBuilder(netUrl);
            // MaxID wins if both cursors are given; refresh and load more each pass at most one.
            if (maxID != null) {
                stringBuilder.append("&MaxID=").append(maxID);

            } else if (minID != null) {
                stringBuilder.append("&MinID=").append(minID);

            }
            // A group ID of 0 adds no group filter.
            if (showGroupID != 0) {
                stringBuilder.append("&ShowGroupID=").append(showGroupID);
            }
            // The school ID is sent on every request, even when it is 0.
            stringBuilder.append("&SchoolID=").append(schoolID);
            netUrl = stringBuilder.toString();
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest_Max_Min(this.getMyActivity(), netUrl, maxID, minID, AllShowAliveListDomain.class,
                    layoutChangeWithNetHelper);
            EMessage.obtain(parentHandler, 4);

        });
    }


    @Override
    public boolean isHadData(AllShowAliveListDomain postDomain) {
        // An empty list counts as no data, the same as a missing one.
        return postDomain.getLives() != null && postDomain.getLives().size() != 0;
    }

    @Override
    public void testSuccess2(AllShowAliveListDomain postDomain, String maxID, String minID, int selectTag) {
        //------------------显示幼儿园名称------------------//
        String nurseName = getMyActivity().getActivityTitle();
        // The activity title is used as the school name on every show in this response.
        for (AliveListDomain aliveListDomain : postDomain.getLives()) {
            aliveListDomain.setSchoolsName2Show(nurseName);
        }
        //------------------显示幼儿园名称------------------//

        if (allAliveListDomain_main == null) {
            // The first response becomes the cache itself, and later responses only add to its
            // list.
            allAliveListDomain_main = postDomain;
        } else {
            // A MinID page goes on the end and a MaxID page goes in front, so the first and last
            // cached shows stay the next cursors.
            if (minID != null) {
                allAliveListDomain_main.getLives().addAll(postDomain.getLives());
            } else if (maxID != null) {
                allAliveListDomain_main.getLives().addAll(0, postDomain.getLives());
            }
        }
    }
}
