package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsText;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.SchoolDetailsInfoActivity;
import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.domain.GetPostCondition;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.SchoolDomain;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.interfaces.OnSchoolConditionChangeListener;
import com.bririrel.jsx.supervise.receiver.SchoolConditionChangeReceiver;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Base list of schools, fetched page by page from GMApi/GetSchoolList. Subclasses supply the
 * adapter, an optional header view and the response class T, and turn each T into a SchoolList
 * through getDataComplete2Organize.
 */
public abstract class SchoolsInfoFragment<T extends JustForResultCodeSup> extends BaseFragmentWithGetNet<T> implements XListView.IXListViewListener, OnSchoolConditionChangeListener {
    @BindView(R.id.xlv_v_layout)
    XListView xlvVLayout;
    SchoolsInfoAdapter schoolsInfoAdapter;
    Unbinder unbinder;

    AllSchools_BaseFragment allSchools_baseFragment;
    /**
     * Rows currently shown. Each row carries the page it came from, so onRefresh and onLoadMore
     * can work out the neighbouring page from the first or last row.
     */
    SchoolList schoolList = new SchoolList();
    /**
     * Keyword of the request whose reply is awaited or handled. The subclasses' response handlers
     * pass it back in so the result can be compared with the stored keyword.
     */
    protected String paddingKeyWords;
    GetPostCondition getPostCondition;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_v_xlistview, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Keyword and sort changes from the filter UI reach this fragment through this receiver.
        fragmentRegisterReceriver(new SchoolConditionChangeReceiver(this));
        return view;
    }

    @Override
    public String getFragmentTag() {
        return super.getFragmentTag();
    }

    @Override
    public void findID() {

    }

    @Override
    protected void setImage() {
        super.setImage();
        xlvVLayout.onLoad();
    }

    /**
     * Ignored unless this fragment's type matches the parent's current type tag and the keyword
     * really changed. Clearing the keyword counts as a change only when one is currently set. Any
     * change is kept at once and restarts the list at page 1, as an order change does, so words
     * that match nothing can still be cleared.
     */
    @Override
    public void onConditionChange_KeyWords(String keyWorlds) {
        if (getParentFragment() instanceof AllSchools_BaseFragment) {
            allSchools_baseFragment = (AllSchools_BaseFragment) getParentFragment();
            int typeTag = allSchools_baseFragment.getTypeTag();
            if (getPostCondition.getType() != typeTag) return;
            if (!TextUtils.isEmpty(keyWorlds)) {
                if (keyWorlds.equals(getPostCondition.getKeyWords())) return;
            } else {
                if (TextUtils.isEmpty(getPostCondition.getKeyWords())) return;
            }
            getPostCondition.setKeyWords(keyWorlds);
            schoolList.getList().clear();
            getDataFromNetByTag(1, keyWorlds);

        }
    }

    @Override
    public void onConditionChange_Sort(int type, String order) {
        if (type == getPostCondition.getType() && !getPostCondition.getOrder().equals(order)) {
            getPostCondition.setOrder(order);
            schoolList.getList().clear();
            getDataFromNetByTag(1, getPostCondition.getKeyWords());
        }
    }

    /** SETDATA, sent by sortList in the subclasses that sort the rows themselves: shows the new order. */
    @Override
    protected void setData() {
        super.setData();
        updateListView(schoolsInfoAdapter, schoolList.getList(), getMyActivity());
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        if (null == schoolsInfoAdapter || null == xlvVLayout.getAdapter()) {
            schoolsInfoAdapter = initAdapter();
            View headView = addHeadView();
            if (null != headView) xlvVLayout.addHeaderView(headView);
            xlvVLayout.setAdapter(schoolsInfoAdapter);
        }
        if (null != schoolsInfoAdapter)
            updateListView(schoolsInfoAdapter, schoolList.getList(), getMyActivity());
    }

    @Override
    public void getDataFromNet() {
        super.getDataFromNet();
        getDataFromNetByTag(1, null);
    }

    @Override
    public void setOnClick() {
        xlvVLayout.setPullRefreshEnable(true);
        xlvVLayout.setPullLoadEnable(true);
        xlvVLayout.setXListViewListener(this);
        xlvVLayout.setOnItemClickListener((parent, view, position, id) -> {
            // The list's own adapter is used so positions include the header. A header position
            // yields null, which the check below skips.
            Object object = xlvVLayout.getAdapter().getItem(position);
            SchoolDomain schoolDomain = (SchoolDomain) object;
            if (null != schoolDomain) {
                Intent intent = new Intent(getMyActivity(), SchoolDetailsInfoActivity.class);
                intent.putExtra("title", schoolDomain.getDisplayName());
                intent.putExtra("schoolID", schoolDomain.getUserID());
                intent.putExtra("showGroupID", schoolDomain.getShowGroupID());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {

    }

    protected abstract SchoolsInfoAdapter initAdapter();

    protected abstract View addHeadView();

    protected abstract Class<T> getChildDomainClass();

    // Hook for subclasses to reorder schoolList after new data arrives.
    protected void sortList() {
    }

    /**
     * Runs on a pool thread. Type 1 sends getNONOrder() instead of the chosen order. The keyword
     * is appended URL-encoded and only when non-empty.
     */
    protected void getDataFromNetByTag(int pageNum, String keyWorlds) {
        UtilsTheadPool.runThead(() -> {

            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{
                    "GMApi", "GetSchoolList"
            }, new String[]{"OrderTypeID", "OrderBy", "PageSize", "PageNumber"}, new String[]{
                    "" + getPostCondition.getType(), (getPostCondition.getType() != 1) ? getPostCondition.getOrder() : getPostCondition.getNONOrder(), "" + getPostCondition.getPageSize(), "" + pageNum
            }, MyApplication.getUserLoginToken());
            StringBuilder sb = new StringBuilder(url);

            if (!TextUtils.isEmpty(keyWorlds)) {
                sb.append("&Keyword=");
                sb.append(URLEncoder.encode(keyWorlds));
            }
            // The reply is handled on this thread and reads paddingKeyWords, so one request at a
            // time holds it until its reply is handled.
            synchronized (this) {
                paddingKeyWords = keyWorlds;
                ToolsObjectWithNet toolsObjectWithNet = new ToolsObjectWithNet();
                toolsObjectWithNet.getObjectFromNetGsonWithTest_PageIndex(getMyActivity(), sb.toString(), pageNum, getChildDomainClass(), layoutChangeWithNetHelper);
            }
            EMessage.obtain(parentHandler, 4);
        });

    }

    /**
     * Rows are stamped with pageNum and added to the list, which a key-word or order change has
     * already emptied: before the current rows when pageNum precedes the first row's page, else
     * after them, and sortList may reorder them; an empty response adds nothing. Only a late
     * reply to other key words than the stored ones replaces the list and stores its words.
     */
    protected void getDataComplete2Organize(SchoolList list, int pageNum, String keyWorlds) {
        if (null == list.getList() || list.getList().size() == 0) {
            return;
        }

        String preWorlds = getPostCondition.getKeyWords();
        for (int i = 0; i < list.getList().size(); i++) {
            list.getList().get(i).setPageNum(pageNum);
        }
        if (!UtilsText.isCommentStrIncludeNull(preWorlds, keyWorlds)) {
            schoolList.setList(list.getList());
            getPostCondition.setKeyWords(keyWorlds);
        } else if (!schoolList.getList().isEmpty() && pageNum < schoolList.getList().get(0).getPageNum()) {
            schoolList.getList().addAll(0, list.getList());
        } else {

            schoolList.getList().addAll(list.getList());
        }

        schoolList.setSummary(list.getSummary());
        sortList();
    }

    @Override
    public void initValues() {
        super.initValues();
        if (getParentFragment() instanceof AllSchools_BaseFragment) {
            allSchools_baseFragment = (AllSchools_BaseFragment) getParentFragment();
            int typeTag = allSchools_baseFragment.getTypeTag();
            // Types 14 and 15 request up to 10000 rows in a single page, so paging is switched off
            // for them in onRefresh and onLoadMore. getPostCondition is only created when the
            // parent is an AllSchools_BaseFragment.
            getPostCondition = new GetPostCondition(typeTag, "DESC", 20);
            getPostCondition.setPageSize(isDoSpecial() ? 10000 : 20);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Pull-down fetches the page before the first row's page; for example, a first row from page 3
     * requests page 2. Nothing is fetched once page 1 is reached, and nothing at all when the list
     * is empty; the indicator is stopped in both cases.
     */
    @Override
    public void onRefresh() {
        if (isDoSpecial()) {
            EMessage.obtain(parentHandler, 4);
            return;
        }
        ArrayList<SchoolDomain> klist = schoolList.getList();
        if (null == klist || klist.size() == 0) {
            EMessage.obtain(parentHandler, 4);
            return;
        }
        int pageNum = klist.get(0).getPageNum() - 1;
        if (pageNum < 1) {
            EMessage.obtain(parentHandler, 4);
            return;
        }
        getDataFromNetByTag(pageNum, getPostCondition.getKeyWords());
    }


    @Override
    public void onLoadMore() {

        if (isDoSpecial()) {
            EMessage.obtain(parentHandler, 4);
            return;
        }
        ArrayList<SchoolDomain> klist = schoolList.getList();
        if (null == klist || klist.size() == 0) {
            EMessage.obtain(parentHandler, 4);
            return;
        }

        // Requests the page after the last row's page; for example, a last row from page 4
        // requests page 5.
        int pageNum = klist.get(klist.size() - 1).getPageNum() + 1;
        getDataFromNetByTag(pageNum, getPostCondition.getKeyWords());
    }

    /**
     * Types fetched as one large page without paging.
     */
    private boolean isDoSpecial() {
        return (getPostCondition.getType() == 14 || getPostCondition.getType() == 15);
    }
}
