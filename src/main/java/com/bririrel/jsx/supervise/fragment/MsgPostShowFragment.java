/*
 * Shows the newest posts for a school as a list driven by ID cursors. onRefresh asks for posts
 * above the first held ID and onLoadMore for posts below the last one, and an empty list triggers
 * a load with no cursor. getNetByMaxOrMinID builds the PostList request on a pool thread, and the
 * network helper passes each parsed batch to testSuccess2. testSuccess2 stamps the school name on
 * every post, keeps the first batch as the held object and merges later batches into its post
 * list, skipping IDs it already holds. Both view-binding callbacks show that held list through a
 * lazily made adapter.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.PostPreviewActivity;
import com.bririrel.jsx.supervise.adapters.MsgShowPostAdapter;
import com.bririrel.jsx.supervise.domain.AllShowPostListDomain;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.ShowPostListDomain;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.interfaces.Const;

import java.util.ArrayList;

/**
 * 介绍 : 最新美文获取
 */
public class MsgPostShowFragment extends ShowGardenFragment<AllShowPostListDomain> {

    private MsgShowPostAdapter msgShowPostAdapter;
    /**
     * Null until the first batch arrives; after that it holds the first batch object itself, and
     * later batches are merged into its post list.
     */
    private AllShowPostListDomain showPostListDomains;

    /*
     * 点击最新列表的美文进行跳转到预览界面.
     * @param itemData 最新列表的美文.
     */
    @Override
    protected void OnItemClickListener(Object itemData) {
        // The cast requires the tapped item to be a ShowPostListDomain, and the result comes back
        // under request code 1001.
        ShowPostListDomain item= (ShowPostListDomain) itemData;
        Intent intent = new Intent(getMyActivity(), PostPreviewActivity.class);
        intent.putExtra("title", "美文");
        intent.putExtra("postID", item.getPostID());
        startActivityForResult(intent,1001);
    }

    @Override
    public void getDataFromNetSuccess2InitView() {//重写方法,执行父类和子类的方法
        super.getDataFromNetSuccess2InitView();
        if(msgShowPostAdapter==null){
            msgShowPostAdapter = new MsgShowPostAdapter(getMyActivity());
            xlvMsgpost.setAdapter(msgShowPostAdapter);
        }

        //展示美文需要恢复一下
        if(showPostListDomains!=null){//列表有数据
            updateListView(msgShowPostAdapter, showPostListDomains.getPosts(), getMyActivity());
        }



    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {
        if(showPostListDomains!=null&&msgShowPostAdapter!=null&&msgShowPostAdapter!=null){//列表有数据
            updateListView(msgShowPostAdapter, showPostListDomains.getPosts(), getMyActivity());
        }
    }

    @Override
    public void onRefresh() {


        // With nothing held, a refresh falls back to a load with no cursor.
        if(showPostListDomains==null||showPostListDomains.getPosts()==null||showPostListDomains.getPosts().size()==0) {
            getNetByMaxOrMinID(null, null);
            return;
        }


            // The first post is taken as the newest one held, so its ID becomes MaxID.
            int postID = showPostListDomains.getPosts().get(0).getPostID();


            getNetByMaxOrMinID(postID+"", null);

    }

    @Override
    public void onLoadMore() {

        if(showPostListDomains==null||showPostListDomains.getPosts()==null||showPostListDomains.getPosts().size()==0) {
            getNetByMaxOrMinID(null, null);
            return;
        }

        // The last post's ID becomes MinID, which pages further down the list.
        getNetByMaxOrMinID(null,  showPostListDomains.getPosts().get(showPostListDomains.getPosts().size()-1).getPostID()+"");
    }
    /*
     * 获取网络美文数据.
     */
    @Override
    protected void getNetByMaxOrMinID(String maxID, String minID) {
        UtilsTheadPool.runThead(() -> {

            //先获取用户数据,如果用户数据没有获取到,那么直接返回
            CheckUser checkUser = MyApplication.checkUser2();

            if (!checkUser.isCanUse()){
                return;
            }

            User user = checkUser.getUser();

            // Asks for 20 posts, sends the profile token as ValidationToken and sets isPlatform to
            // 1.
            String url= UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"Api", "PostList"},
                    new String[]{"ValidationToken", "PullCount","isPlatform"},
                    new String[]{user.getProfile().getToken(),"20","1"});


            // An empty URL ends the task with no request and no message to parentHandler.
            if (TextUtils.isEmpty(url)){
                return;
            }


            StringBuilder sb = new StringBuilder(url);

            // If both IDs are given, MaxID wins, so at most one cursor is sent.
            if(maxID!=null){
                sb.append("&MaxID=");
                sb.append(maxID);
            }else
            if(minID!=null){
                sb.append("&MinID=");
                sb.append(minID);
            }

            // A group ID of 0 means no UserGroupID filter is sent, while SchoolID below is always
            // sent.
            if (showGroupID != 0) {
                sb.append("&UserGroupID=");
                sb.append(showGroupID);
            }

            sb.append("&SchoolID=").append(schoolID);

            if(maxID==null&&minID==null)
            {
                // Message code 0 goes to parentHandler only for a load with no cursor, and it is
                // sent before the request.
                EMessage.obtain(parentHandler, 0);
            }

            new ToolsObjectWithNet()
                    .getObjectFromNetGsonWithTest_Max_Min(getMyActivity(), sb.toString(), maxID, minID, AllShowPostListDomain.class, layoutChangeWithNetHelper);

            EMessage.obtain(parentHandler, 4);
        });


    }


    /**
     * 去重方法，判断要添加的对象是否存在实体列表中，存在返回true，不存在返回false
     *
     * @param domain
     * @return
     */
    protected boolean isCanAdd(ShowPostListDomain domain){
        // Returns true when the ID is already held, so callers add a post only when it returns
        // false, and it must run only once showPostListDomains is set. Because the held list grows
        // during a merge, duplicates within one batch are skipped as well.
        ArrayList<ShowPostListDomain> posts = showPostListDomains.getPosts();
        for (int i = 0, size = posts.size(); i < size; i++) {
            ShowPostListDomain showPostListDomain = posts.get(i);

            if (showPostListDomain.getPostID()==domain.getPostID()){
                return true;
            }

        }
        return false;
    }



    @Override
    public boolean isHadData(AllShowPostListDomain data) {
        // Unlike the paged fragment, an empty post list counts as no data.
        return data.getPosts()!=null&&data.getPosts().size()!=0;
    }

    @Override
    public void testSuccess2(AllShowPostListDomain showPostListDomains, String max, String min, int status) {


        // Every post in the batch gets the activity title as its school name before any merge
        // happens.
        String schoolName=getMyActivity().getActivityTitle();

        for (ShowPostListDomain post:showPostListDomains.getPosts()){
            post.setShowSchoolName(schoolName);
        }



        if(this.showPostListDomains==null){//第一次加载数据
            // The first batch is kept as it is, together with its own list, and nothing is merged.
            this.showPostListDomains=showPostListDomains;
            return;
        }



        // Example: held IDs [5,4] and incoming [6,5] with max set give [6,5,4], because 6 is
        // inserted at the front and 5 is skipped as already held.
        if(max!=null){//max有数据
            int size=showPostListDomains.getPosts().size();
            int insertAt=0;
            for (int i=0;i<size;i++){
                ShowPostListDomain domain = showPostListDomains.getPosts().get(i);
                if (!isCanAdd(domain))
                {   //去重处理

                    // New posts are inserted at the front in their incoming order. A held
                    // list [d] plus an incoming batch [a,b,c] becomes [a,b,c,d].
                    this.showPostListDomains.getPosts().add(insertAt++,showPostListDomains.getPosts().get(i));
                }
            }
        }else
        if(min!=null){//min有数据
            // Older posts are appended at the end: held [6,5] and incoming [5,3] with min set give
            // [6,5,3].
            int size=showPostListDomains.getPosts().size();
            for (int i=0;i<size;i++){
                ShowPostListDomain domain = showPostListDomains.getPosts().get(i);
                if (!isCanAdd(domain))
                {   //去重处理

                    this.showPostListDomains.getPosts().add(showPostListDomains.getPosts().get(i));
                }
            }
        }
    }


}
