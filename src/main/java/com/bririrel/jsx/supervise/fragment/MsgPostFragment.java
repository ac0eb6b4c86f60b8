/*
 * Shows a paged list of posts. getDataFromNetByTag builds a GetPostList request on a pool thread
 * from the saved query condition and a page number. The network helper hands each parsed page to
 * testSuccess2, which tags the items with that page and appends them to postListDomains, and
 * getDataFromNetSuccess2InitView binds that shared list to a lazily made adapter. The query
 * condition survives recreation through onSaveInstanceState and restoreBundleData under one key.
 * Tapping an item opens a preview for result, and a returned post ID removes that post from the
 * list.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.os.Bundle;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.PostPreviewActivity;
import com.bririrel.jsx.supervise.adapters.MsgPostAdapter;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.GetPostCondition;
import com.bririrel.jsx.supervise.domain.ListBean;
import com.bririrel.jsx.supervise.domain.PageNumDomain;
import com.bririrel.jsx.supervise.domain.PostList;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.enums.GetPostType;
import com.bririrel.jsx.supervise.interfaces.Const;

import java.util.ArrayList;

/**
 * 介绍 :
 * 美文fragment
 */
public class MsgPostFragment extends PostFragment<PostList> {

    /**
     * Created once, on the first init, and reused after that; it stays null until then, which
     * upDataListByGetFileServerSuccess checks.
     */
    private MsgPostAdapter msgPostAdapter;


    @Override
    public void getDataFromNetSuccess2InitView() {//重写方法,执行父类和子类的方法

        super.getDataFromNetSuccess2InitView();
        if(msgPostAdapter==null){
            msgPostAdapter = new MsgPostAdapter(getMyActivity());
            xlvMsgpost.setAdapter(msgPostAdapter);
        }


        // Adapter type is 4 for the collect subclass, otherwise the condition's type, and 0 when
        // no condition is held.
        int type=0;

        if(this instanceof MyCollectMsgPostFragment)
            type=4;
        else
            if(getPostCondition!=null)
                type=getPostCondition.getType();
        
        msgPostAdapter.setTypeID(type);
        if(postListDomains!=null){//列表有数据
            updateListView(msgPostAdapter, postListDomains, getMyActivity());
        }
    }

    //保存查询条件,重新创建时由restoreBundleData恢复
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ELog.i("restoreBundleData", "onSaveInstanceState :" + outState);
        // Stored under the class's simple name, the same key restoreBundleData reads; a null
        // condition is not stored.
        if(getPostCondition!=null)
        outState.putParcelable(GetPostCondition.class.getSimpleName(), getPostCondition);
    }


    @Override
    protected void restoreBundleData(Bundle savedInstanceState) {
        //恢复查询条件
        ELog.i("restoreBundleData", savedInstanceState == null ? "null" : savedInstanceState.toString());
        if (savedInstanceState != null) {

            // Replaces any current condition, and sets it to null if the bundle has no entry under
            // that key.
            getPostCondition=savedInstanceState.getParcelable(GetPostCondition.class.getSimpleName());
        }

    }


    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {
        // Both must exist, and the adapter is only made in getDataFromNetSuccess2InitView, so a
        // call before that does nothing.
        if(postListDomains!=null&&msgPostAdapter!=null){//列表有数据
            updateListView(msgPostAdapter, postListDomains, getMyActivity());
        }
    }

    @Override
    protected void getDataFromNetByTag(int status) {

        ELog.i("getDataFromNetByTag",getClass().getSimpleName()+",getDataFromNetByTag:"+status);

        // The work runs on a pool thread and returns with no request when the checked user can't
        // be used.
        UtilsTheadPool.runThead(() -> {

            CheckUser checkUser = MyApplication.checkUser2();

            if (!checkUser.isCanUse()){
                return;
            }

            User user = checkUser.getUser();
            // status is sent as PageNumber and is passed to the helper again as the page index;
            // getPostCondition must be non-null here because its fields are read directly.
            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "GetPostList"},
                    new String[]{"OrderTypeID", "OrderBy", "PageSize", "PageNumber"},
                    new String[]{getPostCondition.getType() + "", getPostCondition.getOrder(), getPostCondition.getPageSize() + "", status + ""}, user.getProfile().getUserLoginToken());

            showProgress();

            StringBuilder sb = new StringBuilder(url);

            // Only a one-school query is narrowed by SchoolID, which is appended after the built
            // query string.
            if (getPostType == GetPostType.oneSchool) {
                sb.append("&SchoolID=");
                sb.append(schoolID);
            }


            new ToolsObjectWithNet()
                    .getObjectFromNetGsonWithTest_PageIndex(getMyActivity(), sb.toString(), status, PostList.class, layoutChangeWithNetHelper);

            // Message code 4 is sent to parentHandler from this pool thread once the helper call
            // returns.
            EMessage.obtain(parentHandler, 4);
        });

    }


    @Override
    protected void OnItemClickListener(Object itemData) {
        ListBean item= (ListBean) itemData;
        Intent intent = new Intent(getMyActivity(), PostPreviewActivity.class);
        intent.putExtra("title", "美文");
        intent.putExtra("postID", item.getPostID());
        // Request code 1001 is the one onActivityResult matches in order to remove the returned
        // post.
        startActivityForResult(intent,1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With no result data, nothing is removed.
        if(intent==null)
            return;
        switch (requestCode) {
            case 1001:
                // A missing postID extra reads as 0.
                int postID = intent.getIntExtra("postID", 0);
                for (int i = 0; i < postListDomains.size(); i++) {
                    PageNumDomain pageNumDomain = postListDomains.get(i);
                    if(pageNumDomain instanceof ListBean)
                    {
                        ListBean listBean= (ListBean) pageNumDomain;
                        if(listBean.getPostID()==postID)//从列表中移除返回的美文
                        {
                            postListDomains.remove(i);
                            layoutChangeWithNetHelper.updataListView();
                            // Returning right after the removal stops the loop, so only the first
                            // matching post is removed and no index shifted by the removal is
                            // read.
                            return;
                        }

                    }
                }
                break;

            default:
                break;


        }

    }


    @Override
    public boolean isHadData(PostList data) {
        // A list that is present but empty still counts as data here.
        return data.getList()!=null;
    }

    @Override
    public void testSuccess2(PostList data, String max, String min, int status) {
        // Made lazily so that the first page has a list to append to.
        if (postListDomains == null) {
            postListDomains = new ArrayList<>();
        }
        ArrayList<ListBean> list = data.getList();
        int size = list.size();

        for (int i = 0; i < size; i++) {
            ListBean listBean = list.get(i);
            // Each item keeps the page it came from, so every item of page 2 gets pageNum 2.
            listBean.setPageNum(status);
            postListDomains.add(listBean);
        }
    }

}
