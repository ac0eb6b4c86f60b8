/*
 * Shows the user's collected posts, reusing the parent's list, adapter and result handling but
 * loading by ID cursors instead of page numbers. Every load goes through the private
 * getDataFromNetByTag, which requests GetFavoritedPostList for 20 items with at most one of MinID
 * or MaxID. The parent gives this subclass adapter type 4, and the condition bar is turned off.
 */
package com.bririrel.jsx.supervise.fragment;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.ListBean;
import com.bririrel.jsx.supervise.domain.PostList;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.interfaces.Const;

/**
 * 介绍 :
 */
public class MyCollectMsgPostFragment extends MsgPostFragment {
    @Override
    public void getDataFromNetByTag(int status) {
        // The page number is ignored, and this load sends no cursor.
        getDataFromNetByTag(null,null);
    }


    @Override
    public void onLoadMore() {
        // With nothing held, no request is made and only message code 4 is sent.
        if(postListDomains==null||postListDomains.size()==0){
            EMessage.obtain(parentHandler,4);
            return;
        }
        // The last held item's ID is passed as min, so it goes out as MinID.
        ListBean listBean= (ListBean) postListDomains.get(postListDomains.size()-1);
        if(listBean!=null)
            getDataFromNetByTag(listBean.getPostID()+"",null);
    }

    @Override
    public void onRefresh() {
        if(postListDomains==null||postListDomains.size()==0){
            EMessage.obtain(parentHandler,4);
            return;
        }
        // The first held item's ID is passed as max, so it goes out as MaxID.
        ListBean listBean= (ListBean) postListDomains.get(0);
        if(listBean!=null)
            getDataFromNetByTag(null,listBean.getPostID()+"");
    }




    private void getDataFromNetByTag(String min, String max) {
        UtilsTheadPool.runThead(() -> {

            //先获取用户数据,如果用户数据没有获取到,那么直接返回
            CheckUser checkUser = MyApplication.checkUser2();

            if (!checkUser.isCanUse()){
                return;
            }

            User user = checkUser.getUser();


            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "GetFavoritedPostList"},
                    new String[]{"PullCount"},
                    new String[]{"20"}, user.getProfile().getUserLoginToken());

            StringBuilder sb = new StringBuilder(url);
            // min takes precedence when both are set.
            if (min != null) {
                sb.append("&MinID=");
                sb.append(min);
            }else if (max != null ) {
                sb.append("&MaxID=");
                sb.append(max);
            }

            showProgress();

            // The helper receives the arguments in max, min order, the reverse of this method's
            // parameters.
            new ToolsObjectWithNet()
                    .getObjectFromNetGsonWithTest_Max_Min(getMyActivity(), sb.toString(), max,min, PostList.class, layoutChangeWithNetHelper);

            EMessage.obtain(parentHandler, 4);
        });
    }


    @Override
    protected boolean isNeedSwitchConditionBar() {
        return false;
    }

    @Override
    public void initValues() {
        super.initValues();
        xlvMsgpost.setBackgroundColor(getResources().getColor(android.R.color.white));
    }
}
