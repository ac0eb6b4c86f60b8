/*
 * Loads one user's live list page by page on a background thread, optionally filtered by time type
 * and school. initValues copies the filter values from the fragment arguments, so it must run
 * before getDataFromNetByTag; otherwise every id stays 0. Each fetch posts numbered status
 * messages to parentHandler, appends the returned items to the inherited postListDomains, and
 * reports success through layoutChangeWithNetHelper.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.domain.ListBeanX;
import com.bririrel.jsx.supervise.domain.LiveList;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.util.ArrayList;

public class UserAllLivesFragment extends ProgramPostFragment {

    /**
     * A value of 0 means no Type parameter is sent.
     */
    private int timeType;
    /**
     * Used only when timeType is 3 and this value is non-zero.
     */
    private int schoolsID;
    private int userID;
    @Override
    protected boolean isNeedSwitchConditionBar() {
        // Returns false, so this screen does not show the inherited condition bar.
        return false;
    }

    @Override
    public void getDataFromNetByTag(final int pageNum) {
        UtilsTheadPool.runThead(() -> {
            String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
                    new String[]{"GMApi", "GetUserLiveList"},
                    new String[]{"ValidationToken","UserID","PageSize","PageNumber"},
                    new String[]{MyApplication.getUser_2().getProfile().getToken(),""+userID,"20",""+pageNum});
            StringBuilder builder = new StringBuilder(url);
            // Example: timeType 3 and schoolsID 12 append "&Type=3&SchoolID=12". timeType 2
            // appends only "&Type=2". timeType 0 appends nothing, and the school is then ignored.
            if (timeType != 0) {
                builder.append("&Type=").append(timeType);
                if (timeType == 3 && schoolsID != 0) {
                    builder.append("&SchoolID=").append(schoolsID);
                }
            }
            // Code 0 is sent before the request, and codes 1 and 4 after it on every outcome. Code
            // 2 marks a failure.
            EMessage.obtain(parentHandler, 0);
            LiveList list =  new Tools_Object().getObjectFromNetGson(builder.toString(),LiveList.class);
            EMessage.obtain(parentHandler, 1);
            EMessage.obtain(parentHandler,4);
            // A null result sends code 2 with no text. A result code other than 200 sends code 2
            // with the server's message.
            if (list == null) {
                EMessage.obtain(parentHandler, 2);
            } else {
                int resultCode = list.getResultCode(getMyActivity());
                if (resultCode != 200) {
                    EMessage.obtain(parentHandler, 2, list.getMessage());
                } else {
                    ArrayList<ListBeanX> domains = list.getList();
                    // Items are appended rather than replacing earlier pages. Each item is stamped
                    // with the page it came from.
                    for (int i = 0; i < domains.size(); i++) {
                        ListBeanX listBean = domains.get(i);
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
        // With no arguments, all three fields keep their default of 0.
        if (arguments != null) {
            userID = arguments.getInt("userID", 0);
            timeType = arguments.getInt("timeType", 0);
            schoolsID = arguments.getInt("schoolID", 0);
        }
        xlvMsgpost.setBackgroundColor(getResources().getColor(android.R.color.white));
    }

}
