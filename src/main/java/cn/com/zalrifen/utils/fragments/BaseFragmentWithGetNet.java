/*
 * Fragment base that wraps the subclass view in a shared container layout with an optional title
 * and footer. It hands the container and the data view to a LayoutChangeWithNetHelper, which
 * drives network loading. getDataFromNet, run last by BaseFragment's setup and again on reload,
 * starts the helper's request. When isNeed2GetFileServer is true, the fragment registers on the
 * default EventBus in initValues and unregisters in onDestroy, and a sticky FileServerAddr event
 * is passed to upDataListByGetFileServerSuccess.
 */
package cn.com.zalrifen.utils.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.R;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.domains.JustForResultCode;
import cn.com.zalrifen.utils.interfaces.OnLayoutChangeWithNetHelperListener;
import cn.com.zalrifen.utils.services.LayoutChangeWithNetHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带网络请求的Fragment
 */
public abstract class BaseFragmentWithGetNet<T extends JustForResultCode> extends BaseFragment implements OnLayoutChangeWithNetHelperListener<T> {


    /**
     * Created fresh in each onCreateView, so it is null until the first view is created.
     */
    protected LayoutChangeWithNetHelper<T> layoutChangeWithNetHelper;
    private boolean isCreateView = false;

    /**
     * 是否有创建了view
     */
    public boolean isCreateView() {
        return isCreateView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //在这里获取title接口, 进行实例化帮助类,
        layoutChangeWithNetHelper = new LayoutChangeWithNetHelper<>(getMyActivity(), this);
        // 加载 activity_container 布局
        View contentView = inflater.inflate(R.layout.activity_container, container, false);

        // The title is inserted first in ll_container, and the footer, if any, is appended last.
        LinearLayout llContainer = (LinearLayout) contentView.findViewById(R.id.ll_container);
        // 添加标题
        if (isNeedTitle())
            llContainer.addView(getTitleView(), 0);
        View footView = getFootView();
        if (footView != null) {
            llContainer.addView(footView);
        }
        FrameLayout frameLayout = (FrameLayout) contentView.findViewById(R.id.fl_container);
        // The helper gets the FrameLayout as its container, then the data view that initView built
        // for it.
        layoutChangeWithNetHelper.getLayoutChangeWithNet().setActivityContainerView(frameLayout);
        // 加载数据布局
        View dataView = initView(inflater, frameLayout, savedInstanceState);
        // 设置数据布局
        layoutChangeWithNetHelper.getLayoutChangeWithNet().setActivityDataView(dataView);
        // True from here until onDestroyView.
        isCreateView = true;
        return contentView;
    }


    @Override
    public void onDestroyView() {
        isCreateView = false;
        super.onDestroyView();
    }

    @Override
    public View getTitleView() {
        return View.inflate(getMyActivity(), R.layout.title_activity, null);
    }

    @Override
    public boolean isNeedTitle() {
        return false;
    }

    /**
     * 获取网络数据, 继承后请在方法里加上super.getDataFromNet()
     */
    @Override
    protected void getDataFromNet() {
        super.getDataFromNet();
        // The null check covers calls made before onCreateView has built the helper.
        if (layoutChangeWithNetHelper != null)
            layoutChangeWithNetHelper.getDataFromNetStart();
    }

    /**
     * 重连实现接口回调
     */
    @Override
    public void OnReLoading() {
        // 处理重连的，这里默认是获取网络数据
        getDataFromNet();
    }

    /**
     * 当有错误时,显示提示消息
     *
     * @param msg toast显示内容
     */
    @Override
    public void showErrorMsgWithToast(String msg) {
        // Sends SHOW_ALL_MESSAGE to BaseFragment's handler, which toasts msg, or a default text
        // when msg is empty.
        EMessage.obtain(parentHandler, SHOW_ALL_MESSAGE, msg);
    }

    /**
     * 获取到文件服务器地址后回调
     */
    protected abstract void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr);

    @Override
    public void initValues() {
        super.initValues();
        // Registers during the initValues step of onActivityCreated. Because the subscriber is
        // sticky, EventBus delivers an already-posted FileServerAddr at once, on the registering
        // thread.
        if (isNeed2GetFileServer()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // isNeed2GetFileServer must return the same value here as in initValues, so that
        // unregistering matches registering.
        if (isNeed2GetFileServer()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 事件总线处理，获取文件服务器的地址后，更新UI
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void todoEventBusForGetFileServer(FileServerAddr fileServerAddr) {
        // Runs on the posting thread (ThreadMode.POSTING), which is not necessarily the UI thread.
        upDataListByGetFileServerSuccess(fileServerAddr);
    }

    /**
     * 是否需要注册EventBus以获取文件服务器地址
     */
    protected boolean isNeed2GetFileServer() {
        return true;
    }

    @Override
    public void findID() {
        // 这里不用处理
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
    }

    @Override
    public void testGetNetStart() {
    }

    @Override
    public void testGetNetOver() {
    }

    /**
     * No footer by default; a non-null view is appended below the content.
     */
    public View getFootView() {
        return null;
    }
}
