/*
 * Loads one user's posts page by page on a background thread, optionally narrowed by time type and
 * school. initValues reads userID, timeType and schoolID from the fragment arguments and must run
 * before getDataFromNetByTag. Each fetch builds the GetUserPostList URL and posts status codes to
 * parentHandler. It then appends the page's items to the inherited postListDomains and tells
 * layoutChangeWithNetHelper that loading succeeded.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.domain.ListBean;
import com.bririrel.jsx.supervise.domain.PostList;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.util.ArrayList;

public class UserAllPostFragment extends MsgPostFragment {

    /**
     * Zero means the Type parameter is omitted from the request.
     */
    private int timeType;
    private int schoolsID;
    private int userID;

    @Override
    protected boolean isNeedSwitchConditionBar() {
        // Returns false to hide the inherited condition bar on this screen.
        return false;
    }

    @Override
    public void getDataFromNetByTag(final int pageNum) {
        UtilsTheadPool.runThead(() -> {
                // Uses a page size of 20. pageNum is passed through unchanged, so the caller
                // chooses the page numbering.
                String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
                        new String[]{"GMApi", "GetUserPostList"},
                        new String[]{"ValidationToken","PageSize","PageNumber","UserID"},
                        new String[]{MyApplication.getUser_2().getProfile().getToken(), "20",""+pageNum,""+userID});
                StringBuilder builder = new StringBuilder(url);
                // Example: timeType 3 with schoolsID 7 yields "&Type=3&SchoolID=7". A school id is
                // only sent for type 3. Type 0 adds neither parameter.
                if (timeType != 0) {
                    builder.append("&Type=").append(timeType);
                    if (timeType == 3 && schoolsID != 0) {
                        builder.append("&SchoolID=").append(schoolsID);
                    }
                }
                // Code 0 is posted before the blocking request, and codes 1 and 4 after it whether
                // or not it succeeded.
                EMessage.obtain(parentHandler, 0);
                PostList list = new Tools_Object().getObjectFromNetGson(builder.toString(),PostList.class);
                EMessage.obtain(parentHandler, 1);
                EMessage.obtain(parentHandler,4);
                // A missing result posts code 2 alone. A non-200 result code posts code 2 together
                // with the server message.
                if (list == null) {
                    EMessage.obtain(parentHandler, 2);
                } else {
                    int resultCode = list.getResultCode(getMyActivity());
                    if (resultCode != 200) {
                        EMessage.obtain(parentHandler, 2, list.getMessage());
                    } else {
                        // Creates the list on demand, so the first successful page has somewhere
                        // to go.
                        if (postListDomains == null) {
                            postListDomains = new ArrayList<>();
                        }
                        ArrayList<ListBean> domains = list.getList();
                        // Appends in server order and tags each item with pageNum. Earlier pages
                        // stay in the list.
                        for (int i = 0; i < domains.size(); i++) {
                            ListBean listBean = domains.get(i);
                            listBean.setPageNum(pageNum);
                            postListDomains.add(listBean);
                        }
                        layoutChangeWithNetHelper.getDataFromNetSuccess();
                    }
                }
                });
    }
    @Override
    public void initValues() {
        super.initValues();
        Bundle arguments = getArguments();
        // Missing arguments leave every filter at 0.
        if (arguments != null) {
            userID = arguments.getInt("userID", 0);
            timeType = arguments.getInt("timeType", 0);
            schoolsID = arguments.getInt("schoolID", 0);
        }
        xlvMsgpost.setBackgroundColor(getResources().getColor(android.R.color.white));
    }

}
