/*
 * Shows a search form for platforms, filled from a PlatformSearchDomain that the calling screen
 * passes in the intent, and sends the edited object back as the result. getValuseFromPreActivity
 * reads the object. initViewValuse fills a category picker from its child categories, a
 * single-choice sort picker from the shared Const_IntentKeys.sort list, and the keyword box. The
 * search button runs searchByCondition, which copies the trimmed keywords and the checked sort
 * entry into the same object and finishes with result code 991.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.domain.PlatformSearchDomain;
import com.bririrel.jsx.supervise.domain.PlatformTypeDomain;
import com.bririrel.jsx.supervise.domain.ShowDomain;
import com.bririrel.jsx.supervise.interfaces.Const_IntentKeys;
import com.bririrel.jsx.supervise.views.MoreCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台搜索界面
 *
 */

public class SearchPostPlatformActivity extends BaseActivity {
    @BindView(R.id.et_keywords_searchplate)
    EditText etKeywordsSearchplate;
    @BindView(R.id.mcb_1_searchplate)
    MoreCheckBox mcb1Searchplate;
    @BindView(R.id.mcb_2_searchplate)
    MoreCheckBox mcb2Searchplate;

    /**
     * Null until getValuseFromPreActivity runs. It is edited in place and put back into the result
     * intent, so only keywords and order type differ from what came in.
     */
    PlatformSearchDomain platformSearchDomain;//上一个页面传入的一个PlatformSearchDomain对象


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_searchplat);
        ButterKnife.bind(this);
    }

    @Override
    public void childResume() {

    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    public void getValuseFromPreActivity(Intent intent) {
        super.getValuseFromPreActivity(intent);
        platformSearchDomain = (PlatformSearchDomain) intent.getSerializableExtra(PlatformSearchDomain.class.getSimpleName());
    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();

        // Needs getValuseFromPreActivity to have run first; a missing extra leaves
        // platformSearchDomain null and this line throws.
        PlatformTypeDomain ptd = platformSearchDomain.getPlatformTypeDomain();
        ArrayList<PlatformTypeDomain> ptds = ptd.getChildCategorys();

        mcb1Searchplate.setMainTitle("[ " + ptd.getName() + " ] 分类");
        mcb1Searchplate.setNum_row(3);
        mcb1Searchplate.setShowDomains(ptds);

        mcb2Searchplate.setMainTitle("[ " + ptd.getName() + " ] 排序");
        mcb2Searchplate.setNum_row(3);
        mcb2Searchplate.setSingleChoice(true);
        int orderType = platformSearchDomain.getOrderType();
        // Const_IntentKeys.sort is a static list shared with every other user of it, so setting
        // checked flags here changes it for them too. For example, orderType 2 checks only the
        // entry whose category ID is 2 and clears all the rest.
        List<ShowDomain> sort = Const_IntentKeys.sort;
        for (int i = 0; i < sort.size(); i++) {
            ShowDomain sd = sort.get(i);
            sd.setChecked(sd.getCategoryID() == orderType);
        }
        mcb2Searchplate.setShowDomains(sort);

        //给搜索的控件设置参数

        if (!TextUtils.isEmpty(platformSearchDomain.getKeyWords()))
            etKeywordsSearchplate.setText(platformSearchDomain.getKeyWords());
        else
            etKeywordsSearchplate.setHint("搜索关键字");
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized here to
        // a 25 dp square before it is placed at the left of the box.
        Drawable drawable = getResources().getDrawable(R.mipmap.bg_icon_searchplatform);
        int dp2Px = UtilsPic.Dp2Px(this, 25.0F);
        drawable.setBounds(0, 0, dp2Px, dp2Px);
        etKeywordsSearchplate.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick(R.id.btn_search_searchplate)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search_searchplate:
                searchByCondition();
                break;
        }
    }

    private void searchByCondition() {

        Intent i = new Intent();
        // An empty box gives an empty string here, not null.
        platformSearchDomain.setKeyWords(etKeywordsSearchplate.getText().toString().trim());

        // The first checked entry wins; if none is checked, the order type that came in is kept.
        List<ShowDomain> sort = Const_IntentKeys.sort;
        for (ShowDomain s:sort) {
            if (s.isChecked()){
                platformSearchDomain.setOrderType(s.getCategoryID());
                break;
            }
        }
        ELog.i("setOnItemClickListener", "..." + platformSearchDomain.getOrderType());
        i.putExtra(PlatformSearchDomain.class.getSimpleName(), platformSearchDomain);
        // The caller receives the edited object under the same key it used to pass it in.
        setResult(991, i);
        finish();
    }
}
