/*
 * Shows a horizontal row of category tabs, each tab backed by one child list fragment. The base
 * network step calls getPlatformType, which requests the category list on a worker thread.
 * testSuccess2 stores the parsed PlatformList, and getDataFromNetSuccess2InitView then builds one
 * radio button and one Live or Post child fragment per category and hands them to
 * FragmentTabAdapter. curItemFragment follows the checked tab, so getPlatformSearchDomain reports
 * that tab's search conditions. onActivityResult forwards a returned search to the child whose
 * category ID matches.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.adapters.FragmentTabAdapter;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.PlatformList;
import com.bririrel.jsx.supervise.domain.PlatformSearchDomain;
import com.bririrel.jsx.supervise.domain.PlatformTypeDomain;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场界面
 */
public class PlatformFragment extends BaseFragmentWithGetNet<PlatformList> {
    /**
     * ButterKnife binding made in initView and released in onDestroy; it clears hsl_msgpost.
     */
    Unbinder unbinder;
    @BindView(R.id.hsl_msgpost)
    HorizontalScrollView hsl_msgpost;

    /**
     * Stays null until testSuccess2 stores the parsed response, and initTypeLayout reads it, so it
     * must be set before the views are built.
     */
    private PlatformList platformList;
    /**
     * Set to child 0 when the tabs are built and replaced on every tab change; while it is null,
     * getPlatformSearchDomain returns null.
     */
    private PlatformItemFragment curItemFragment = null;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plateform, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The generated binding throws IllegalStateException on a second unbind, so this must run
        // only once per initView.
        unbinder.unbind();
    }

    @Override
    protected void getDataFromNet() {
        super.getDataFromNet();
        getPlatformType();
    }

    /**
     * 获取广场数据
     */
    private void getPlatformType() {
        // The request runs on the pool thread, and its result arrives through
        // layoutChangeWithNetHelper rather than being returned here.
        UtilsTheadPool.runThead(() -> {
            // Builds the PostApiV2/ListCategory URL with the current user token as
            // ValidationToken.
            String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
                    new String[]{"PostApiV2", "ListCategory"},
                    new String[]{"ValidationToken"},
                    new String[]{MyApplication.getUserToken()});
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(getMyActivity(), url,
                    PlatformList.class, layoutChangeWithNetHelper);
        });
    }

    @Override
    public void findID() {

    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 991 that carry a PlatformSearchDomain extra are routed;
        // everything else stops after the base call.
        if (requestCode == 991
                && data != null
                && data.hasExtra(PlatformSearchDomain.class.getSimpleName())) {
            PlatformSearchDomain newPlatformSearchDomain =
                    (PlatformSearchDomain) data.getSerializableExtra(PlatformSearchDomain.class.getSimpleName());
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                // Each child is cast to PlatformItemFragment, so the child manager is expected to
                // hold only the tab fragments added by initTypeLayout.
                PlatformItemFragment fragment = (PlatformItemFragment) fragments.get(i);
                PlatformSearchDomain oldPlatformSearchDomain = fragment.getPlatformSearchDomain();
                // The first child whose category ID equals the returned one gets the result and
                // the loop ends; if no child matches, the result is dropped.
                if (newPlatformSearchDomain.getPlatformTypeDomain().getCategoryID() ==
                        oldPlatformSearchDomain.getPlatformTypeDomain().getCategoryID()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }

        }
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        initTypeLayout();
    }

    /**
     * 初始化分类选项卡及对应的子界面
     */
    private void initTypeLayout() {
        RadioGroup rg_type = new RadioGroup(getMyActivity());
        rg_type.setOrientation(LinearLayout.HORIZONTAL);

        // An empty or missing list returns before the group is added, so hsl_msgpost stays empty
        // and no child fragments are created.
        ArrayList<PlatformTypeDomain> list = platformList.getList();
        if (list == null || list.size() == 0) return;
        // The first pass adds up the minimum width each tab's name needs; that total and the tab
        // count go to Tools.getRadioSwitchDiff, whose result feeds every tab's width in the second
        // pass.
        int sumWidth = 0;
        for (PlatformTypeDomain platformTypeDomain : list) {
            int nameLength = platformTypeDomain.getNameLenght();
            int oneItemMinWidth = Tools.getOneRadioSwitchW(getMyActivity(),nameLength);
            sumWidth+=oneItemMinWidth;
        }
        ArrayList<PlatformItemFragment> baseFragments = new ArrayList<>();
        int diff = Tools.getRadioSwitchDiff(getMyActivity(),sumWidth,list.size());
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = (RadioButton) View.inflate(getMyActivity(),
                    R.layout.radiobutton_main_select, null);
            PlatformTypeDomain platformTypeDomain = list.get(i);
            // Button IDs equal list indexes, so with three categories the IDs are 0, 1 and 2 and
            // match positions in baseFragments.
            radioButton.setId(i);
            radioButton.setText(platformTypeDomain.getName());
            radioButton.setPadding(
                    radioButton.getPaddingLeft(),
                    radioButton.getPaddingTop(),
                    radioButton.getPaddingRight(),
                    radioButton.getPaddingBottom());
            // Only the first tab starts checked, which matches curItemFragment being set to child
            // 0 below.
            radioButton.setChecked(i == 0);
            int oneItemMinWidth = Tools.getRadioSwitchW(getMyActivity(),platformTypeDomain.getNameLenght(),diff);
            // A zero width from Tools.getRadioSwitchW falls back to WRAP_CONTENT for that tab.
            if(oneItemMinWidth!=0){
                rg_type.addView(radioButton, new ViewGroup.LayoutParams(
                        oneItemMinWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }else {
                rg_type.addView(radioButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A category whose type is 2 gets a Live child; every other type gets a Post child.
            boolean isLive = platformTypeDomain.getType() == 2;
            PlatformItemFragment itemFragment;
            if (isLive) {
                itemFragment = new PlatformItemFragment_Live();
            } else {
                itemFragment = new PlatformItemFragment_Post();
            }
            Bundle args = new Bundle();
            // PlatformItemFragment.initValues reads the category back under this same key and
            // throws if it is missing.
            args.putSerializable(PlatformTypeDomain.class.getSimpleName(), platformTypeDomain);
            itemFragment.setArguments(args);
            baseFragments.add(itemFragment);
        }
        Tools.setRadioButtonTextSizeByGroupWithOtherText(getMyActivity(), rg_type);

        // baseFragments has one entry per category, and the earlier return leaves at least one
        // here.
        if (baseFragments.size() != 0) {
            curItemFragment = baseFragments.get(0);
        }

        hsl_msgpost.addView(rg_type, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getChildFragmentManager(),
                baseFragments, R.id.fl_platform, rg_type);
        fragmentTabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup group, int checkedId, int index) {
                super.OnRgsExtraCheckedChanged(group, checkedId, index);
                // index selects from baseFragments, which keeps curItemFragment in step with the
                // checked tab; text sizes are reapplied after each change.
                curItemFragment = baseFragments.get(index);
                Tools.setRadioButtonTextSizeByGroupWithOtherText(getMyActivity(), group);
            }
        });
    }

    public PlatformSearchDomain getPlatformSearchDomain() {
        if (curItemFragment == null) return null;
        return curItemFragment.getPlatformSearchDomain();
    }

    @Override
    public boolean isHadData(PlatformList platformList) {
        // A missing or empty list counts as no data.
        return platformList.getList() != null && platformList.getList().size() != 0;
    }

    @Override
    public void testSuccess2(PlatformList platformList, String urlTest, String result, int pageIndex) {
        // Only stores the result; the tabs are built later in initTypeLayout.
        this.platformList = platformList;
    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {

    }


}
