/*
 * Shows the user's collected live shows, reusing the parent's list handling but loading by ID
 * cursors from GetFavoritedLiveList, 20 at a time. onRefresh and onLoadMore use the live ID of the
 * first or last held item as the cursor, and they skip the request when nothing is held. A
 * broadcast receiver is registered on the activity in initValues and unregistered in onDestroy.
 * Whenever a collection change arrives, it clears the list and loads it again.
 */
package com.bririrel.jsx.supervise.fragment;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.domain.AliveDetailsDomain;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.ListBeanX;
import com.bririrel.jsx.supervise.domain.LiveList;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.receiver.AliveCollectChangeReceiver;

/**
 * 介绍 :
 */
public class MyCollectProgramPostFragment extends ProgramPostFragment{


    @Override
    public void getDataFromNetByTag(int status) {
        // The status is ignored, and this plain load sends neither cursor.
        getDataFromNetByTag(null,null);
    }
    public void getDataFromNetByTag(String min,String max) {
        UtilsTheadPool.runThead(() -> {

            //先获取用户数据,如果用户数据没有获取到,那么直接返回
            CheckUser checkUser = MyApplication.checkUser2();

            if (!checkUser.isCanUse()){
                return;
            }

            User user = checkUser.getUser();

            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "GetFavoritedLiveList"},
                    new String[]{"PullCount"},
                    new String[]{"20"}, user.getProfile().getUserLoginToken());

            StringBuilder sb = new StringBuilder(url);
            // min takes precedence, so at most one of MinID or MaxID is appended.
            if (min != null) {
                sb.append("&MinID=");
                sb.append(min);
            }else if (max != null ) {
                sb.append("&MaxID=");
                sb.append(max);
            }

            // The helper receives max before min; this method shows no progress before the
            // request.
            new ToolsObjectWithNet()
                    .getObjectFromNetGsonWithTest_Max_Min(getMyActivity(), sb.toString(), max,min, LiveList.class, layoutChangeWithNetHelper);
            EMessage.obtain(parentHandler, 4);
        });
    }

    @Override
    public void onLoadMore() {
        if(postListDomains==null||postListDomains.size()==0){
            EMessage.obtain(parentHandler,4);
            return;
        }
        // Items are cast to ListBeanX, and the last one's live ID goes out as MinID.
        ListBeanX listBean= (ListBeanX) postListDomains.get(postListDomains.size()-1);
        if(listBean!=null)
            getDataFromNetByTag(listBean.getLiveID()+"",null);
    }

    @Override
    public void onRefresh() {
        if(postListDomains==null||postListDomains.size()==0){
            EMessage.obtain(parentHandler,4);
            return;
        }
        // The first item's live ID goes out as MaxID.
        ListBeanX listBean= (ListBeanX) postListDomains.get(0);
        if(listBean!=null)
            getDataFromNetByTag(null,listBean.getLiveID()+"");
    }

    @Override
    protected boolean isNeedSwitchConditionBar() {
        return false;
    }

    @Override
    public void initValues() {
        super.initValues();
        xlvMsgpost.setBackgroundColor(getResources().getColor(android.R.color.white));
        // Registered on the host activity, and onDestroy unregisters it from the same activity, so
        // these two calls must stay paired.
        getMyActivity().registerReceiver(collectChangeReceiver, collectChangeReceiver.getIntentFilter());
    }

    // the player tells the collection that a show was collected or no longer is: the list is loaded again
    private final AliveCollectChangeReceiver collectChangeReceiver = new AliveCollectChangeReceiver(new AliveCollectChangeReceiver.OnAliveCollectChangeListener() {
        @Override
        public void removeCollect(AliveDetailsDomain newEntity) {
            // The held items are dropped first, so the reload starts from an empty list.
            postListDomains.clear();
            getDataFromNet();
        }

        @Override
        public void addCollect(AliveDetailsDomain newEntity) {
            // A newly collected show is handled the same way as a removed one: the list is cleared
            // and loaded again.
            removeCollect(newEntity);
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMyActivity().unregisterReceiver(collectChangeReceiver);
    }
}
