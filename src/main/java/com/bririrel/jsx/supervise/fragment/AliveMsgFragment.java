/*
 * Builds the paged review-list request for the live item named by the inherited ID, and reports
 * how many reviews are loaded. The URL-building step also sets the inherited scroll-to-bottom
 * flag.
 */
package com.bririrel.jsx.supervise.fragment;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.interfaces.Const;

public class AliveMsgFragment extends MsgParentFragment {

    @Override
    public void findID() {
    }

    @Override
    protected String getAllMsgUrl(String MaxId, String MinId, String OrderStr) {
        // PullCount is fixed at 20 reviews per request.
        String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"LiveApi", "Device", "ReviewList"},
                new String[]{"ValidationToken", "LiveID", "PullCount"},
                new String[]{MyApplication.getUserToken(), ID + "", "20"});

        StringBuilder sb = new StringBuilder(url);
        if (OrderStr != null) {
            sb.append("&orderStr=").append(OrderStr);
        }
        // MinId is checked before MaxId, so when both are given only MinID goes into the URL. Only
        // a first page with neither id posts message 0 to parentHandler and sets the
        // scroll-to-bottom flag to true.
        if (MinId != null) {
            sb.append("&MinID=").append(MinId);
            isNeedScrollBottom.set(false);
        } else if (MaxId != null) {
            sb.append("&MaxID=").append(MaxId);
            isNeedScrollBottom.set(false);
        } else {
            EMessage.obtain(parentHandler, 0);
            isNeedScrollBottom.set(true);
        }
        return sb.toString();
    }

    @Override
    public int getReplayNum() {
        // Returns 0 while either the response or its review list is still null.
        return (allLiveMessage != null && allLiveMessage.getListReview() != null) ? allLiveMessage.getListReview().size() : 0;
    }

    @Override
    protected int sendMsg2Where() {
        return 1;
    }
}
