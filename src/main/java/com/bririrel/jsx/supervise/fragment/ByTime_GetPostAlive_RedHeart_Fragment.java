/*
 * Loads one teacher's mixed posts-and-live list for the year and month held in
 * conditionBeanOneMonth. initValues reads the teacher ID from the fragment arguments, and getNet
 * builds the request on a worker thread. It then hands fetching and parsing to ToolsObjectWithNet,
 * which reports through layoutChangeWithNetHelper. testSuccess2 keeps the parsed object in
 * postAndLiveDomains, and isHadData says whether it holds any rows.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.domain.PostAndLiveMixDomains;
import com.bririrel.jsx.supervise.interfaces.Const;

/**
 * 加载 发帖人动态 直播 红心 的fragment
 *
 * 从网络加载的方法在{@link #getNet()}中
 *<br>
 * 测试成功失败的方法在 {@link #testSuccess2(PostAndLiveMixDomains, String, String, int)}中
 */

public class ByTime_GetPostAlive_RedHeart_Fragment extends ByTimeGetFragment<PostAndLiveMixDomains> {

    private int teacherID;

    @Override
    public void initValues() {
        super.initValues();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a missing bundle and a missing key both
            // leave teacherID at 0.
            teacherID = arguments.getInt("teacherID");
        }
        // 0 means no teacher was given; getNet checks the same value and sends no request.
        if (teacherID==0){
            EMessage.obtain(parentHandler, 2, "参数错误");
        }
    }

    @Override
    public void setOnClick() {
        super.setOnClick();
        // Both pull gestures are switched off after the base setup, so this list never asks for a
        // refresh or another page by itself.
        xlvVLayout.setPullLoadEnable(false);
        xlvVLayout.setPullRefreshEnable(false);
    }


    @Override
    public void getNet() {
        if (teacherID == 0) {
            return;
        }

        // The task reads conditionBeanOneMonth when it runs on the pool thread, not when getNet is
        // called; the key and value arrays are matched by position.
        UtilsTheadPool.runThead(() -> {
            //这里是从网络获取的方法
            //请求的URL
            String FULL_URL = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"Api", "ListTeacherPostAndLive"}, new String[]{"ValidationToken", "TeacherID", "Year", "Month"}, new String[]{MyApplication.getUserToken(), teacherID + "", conditionBeanOneMonth.getYear()+"", conditionBeanOneMonth.getMonth()+""});

            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(getMyActivity(), FULL_URL, PostAndLiveMixDomains.class, layoutChangeWithNetHelper);
        });

    }

    @Override
    public boolean isHadData(PostAndLiveMixDomains postAndLiveDomains) {
        // An empty datas list counts as no data even though the request succeeded.
        return postAndLiveDomains.getDatas().size() != 0;
    }

    @Override
    public void testSuccess2(PostAndLiveMixDomains postAndLiveDomains, String fULL_URL, String tag, int resultCode) {
        //保存数据
        this.postAndLiveDomains = postAndLiveDomains;
    }

    @Override
    protected int getWhereInLive() {
        return 6;
    }

    @Override
    protected int getWhereInPost() {
        return 5;
    }


}
