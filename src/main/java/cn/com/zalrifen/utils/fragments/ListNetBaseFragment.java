/*
 * List fragment that uses an XListView as its data view, collects items in datas, and pushes them
 * into a subclass-supplied adapter after each successful load or file server update.
 * Pull-to-refresh and load-more stay off unless isNotNeedRefresh returns false; in that case
 * onRefresh and onLoadMore must be overridden, because the defaults throw.
 */
package cn.com.zalrifen.utils.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalrifen.utils.MyBaseAdapter;
import cn.com.zalrifen.utils.R;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.domains.JustForResultCode;
import cn.com.zalrifen.utils.views.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView Fragment
 */
public abstract class ListNetBaseFragment<E, T extends JustForResultCode> extends BaseFragmentWithGetNet<T> implements XListView.IXListViewListener {

    private XListView xListView;
    /**
     * Items build up through setDatas until clearAllData; the same list object is handed to the
     * adapter on each update.
     */
    private ArrayList<E> datas = new ArrayList<>();
    private MyBaseAdapter<E> myBaseAdapter;


    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {
        // Skipped until the adapter exists and there is data, so an event that arrives before the
        // first load does nothing.
        if (myBaseAdapter != null && datas.size() != 0) {
            updateListView(myBaseAdapter, datas, getMyActivity());
        }
    }

    @Override
    public void onRefresh() {
        throw new IllegalArgumentException("not Override onRefresh");
    }

    @Override
    public void onLoadMore() {
        throw new IllegalArgumentException("not Override onLoadMore");
    }


    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        // The adapter is created once and set on the list once, then refreshed with datas on every
        // successful load.
        if (myBaseAdapter == null) {
            myBaseAdapter = getMyBaseAdapter();
        }
        if (xListView.getAdapter() == null) {
            xListView.setAdapter(myBaseAdapter);
        }

        updateListView(myBaseAdapter, datas, getMyActivity());
    }

    /**
     * 设置list数据
     */
    protected void setDatas(List<E> datas) {
        // Appends rather than replaces; call clearAllData first to replace the list.
        this.datas.addAll(datas);
    }

    protected void clearAllData() {
        this.datas.clear();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        xListView = (XListView) View.inflate(getMyActivity(), R.layout.item_xlv, null);
        return xListView;
    }

    @Override
    public void setOnClick() {
        // 默认都不支持
        // 请重写isNotNeedRefresh, 返回false才会开启下拉刷新和加载更多
        if (isNotNeedRefresh()) {
            xListView.setPullLoadEnable(false);
            xListView.setPullRefreshEnable(false);
        } else {
            xListView.setPullLoadEnable(true);
            xListView.setPullRefreshEnable(true);
            xListView.setXListViewListener(this);
        }


        // The item is taken from the list's adapter by the raw click position and cast to E
        // without a check.
        xListView.setOnItemClickListener((parent, view, position, id) -> OnItemClick((E) xListView.getAdapter().getItem(position), position));
    }

    /**
     * 是否不需要下拉刷新和加载更多的功能
     */
    protected boolean isNotNeedRefresh() {
        return true;
    }

    protected abstract void OnItemClick(E item, int position);

    protected abstract MyBaseAdapter<E> getMyBaseAdapter();

}
