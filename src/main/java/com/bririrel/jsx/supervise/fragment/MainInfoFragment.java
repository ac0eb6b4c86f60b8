/*
 * Base for paged list screens. It holds a GetPostCondition query and the loaded pages in
 * postListDomains, and subclasses fetch a given page in getDataFromNetByTag. A radio switch stores
 * the button's tag as the condition type, clears the pages and fetches page 1. Pull refresh steps
 * back one page from the first loaded page, and pull load steps forward one page from the last.
 * isFristGetNet is true for switch loads and false for pull loads, and showProgress posts its
 * message only while the flag is true.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.domain.GetPostCondition;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.PageNumDomain;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 个人主页 和 工作圈的基类
 */

public abstract class MainInfoFragment<T extends JustForResultCodeSup> extends SwitchWithListViewFragment<T>
        implements XListView.IXListViewListener {

    //发帖条件
    protected GetPostCondition getPostCondition;

    //是否为第一次请求网络
    private AtomicBoolean isFristGetNet = new AtomicBoolean(true);

    //分页实体类
    protected ArrayList<PageNumDomain> postListDomains = new ArrayList<PageNumDomain>();

    @Override
    public void setOnClick() {
        xlvMsgpost.setPullLoadEnable(true);
        xlvMsgpost.setPullRefreshEnable(true);
        xlvMsgpost.setXListViewListener(this);
    }

    @Override
    protected void onSwitchChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
        if (radioButton != null) {
            // Pages are cleared so that page numbers for the new type start from scratch, not from
            // the old tab's pages.
            postListDomains.clear();
            //传入标记
            getPostCondition.setType((int) radioButton.getTag());
            //申请新数据
            isFristGetNet.set(true);
            ELog.i("getDataFromNetByTag","onSwitchChanged...1");
            getDataFromNet();
        }
    }

    /**
     * 显示进度条 在isFristGetNet为true的时候
     */
    protected void showProgress() {
        if (isFristGetNet.get()) {
            EMessage.obtain(parentHandler, 0);
        }
    }

    @Override
    public void getDataFromNet() {
        super.getDataFromNet();
        ELog.i("getDataFromNetByTag", this.getClass().getSimpleName() + ",getDataFromNetByTag:" + getPostCondition);
        // The condition is created in initValues, so a call made before that fetches nothing.
        if (getPostCondition != null) {
            getDataFromNetByTag(1);
        }

    }

    protected abstract void getDataFromNetByTag(int pageNum);


    @Override
    protected void restoreBundleData(Bundle savedInstanceState) {
        ELog.i("restoreBundleData", savedInstanceState == null ? "null" : savedInstanceState.toString());

    }

    @Override
    public void initValues() {
        super.initValues();
        // An existing condition is kept, so a type already set by the switch is not reset if
        // initValues runs again.
        if (getPostCondition == null)
            getPostCondition = new GetPostCondition(1, "DESC", 20);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull gestures are not first loads, so showProgress posts nothing for them.
        isFristGetNet.set(false);
        // With no page loaded yet there is no page number to step from, so the gesture does
        // nothing.
        if (postListDomains == null || postListDomains.size() ==0)
            return;
        int num = postListDomains.get(0).getPageNum();//得到当前在第几页
        // If the top page is 3, page 2 is requested. If the top page is 1, message 4 is
        // posted and nothing is fetched.
        if (num - 1 > 0) {
            getDataFromNetByTag(num - 1);
        } else {
            EMessage.obtain(parentHandler, 4);
        }

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        isFristGetNet.set(false);
        if (postListDomains == null || postListDomains.size() ==0)
            return;
        // The next page is one past the last loaded: if pages 2 to 4 are loaded, page 5 is
        // requested.
        int num = postListDomains.get(postListDomains.size() - 1).getPageNum();//得到当前在第几页
        getDataFromNetByTag(num + 1);
    }

}
