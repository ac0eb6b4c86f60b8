/*
 * Supplies the base message list with the URL of one post's review list, asking for 20 entries per
 * request and adding paging and order parameters when they are given.
 */
package com.bririrel.jsx.supervise.fragment;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.interfaces.Const;

public class PostMsgFragment extends MsgParentFragment {
    @Override
    public void findID() {

    }

    @Override
    protected String getAllMsgUrl(String MaxID, String MinID, String orderStr) {
        StringBuilder sBuilder = new StringBuilder(UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
                new String[]{"Api", "NewPostReviewList"}, new String[]{"ValidationToken", "postId", "PullCount"},
                new String[]{MyApplication.getUserToken(), "" + ID, "20"}));

        // MaxID takes precedence over MinID: when both are set only MaxID is appended, and when
        // neither is set no paging bound is sent. Values are appended exactly as passed in.
        if (MaxID != null) {
            sBuilder.append("&MaxID=");
            sBuilder.append(MaxID);
        } else if (MinID != null) {
            sBuilder.append("&MinID=");
            sBuilder.append(MinID);
        }
        if (orderStr != null) {
            sBuilder.append("&orderStr=");
            sBuilder.append(orderStr);
        }
        return sBuilder.toString();
    }

    @Override
    protected int sendMsg2Where() {
        return 2;
    }
}
