/*
 * Builds a school detail screen as a row of tabs over a fragment container. initViewValuse reads
 * schoolID and showGroupID from the launching Intent and builds a radio group whose labels depend
 * on the user's permissions and on showGroupID. It then calls initFragments, which turns each
 * label into a fragment carrying schoolID and hands both to a FragmentTabAdapter. A tab-change
 * listener shows the two title icons only on the "接送" tab and calls destoryMyRelative on the other
 * of the "接送"/"教室" fragments. The icons open SchoolAllICActivity or start a name search in the
 * "接送" fragment, and pause and resume pass a hidden state to the current fragment.
 */
package com.bririrel.jsx.supervise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.activity.BaseActivity;
import cn.com.zalrifen.utils.adapters.FragmentTabAdapter;
import cn.com.zalrifen.utils.fragments.BaseFragment;

import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.SchoolAllICList;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.enums.PermissionsType;
import com.bririrel.jsx.supervise.fragment.MsgPostFragment;
import com.bririrel.jsx.supervise.fragment.MsgPostShowFragment;
import com.bririrel.jsx.supervise.fragment.ProgramPostFragment;
import com.bririrel.jsx.supervise.fragment.ProgramShowPostFragment;
import com.bririrel.jsx.supervise.fragment.RedHeartFragment;
import com.bririrel.jsx.supervise.fragment.SchoolInfo_BaseFragment;
import com.bririrel.jsx.supervise.fragment.SchoolInfo_BaseUseFragment;
import com.bririrel.jsx.supervise.fragment.SchoolInfo_CameraFragment;
import com.bririrel.jsx.supervise.fragment.SchoolInfo_CheckFragment;
import com.bririrel.jsx.supervise.fragment.SchoolInfo_MaintainFragment;
import com.bririrel.jsx.supervise.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 学校详细信息的界面
 */

public class SchoolDetailsInfoActivity extends BaseActivity {

    /**
     * ButterKnife.bind in initView fills these four fields, so they are null until then;
     * hslMsgpost receives the radio group built at runtime.
     */
    @BindView(R.id.hsl_msgpost) public HorizontalScrollView hslMsgpost;
    @BindView(R.id.iv_menu_schoolinfo    ) ImageView         iv_menu_schoolinfo   ;
    @BindView(R.id.iv_search_schoolinfo) ImageView iv_search_schoolinfo;
    @BindView(R.id.rl_title_schoolinfo    ) public       RelativeLayout rl_title_schoolinfo   ;

    /**
     * Defaults to 0 when the Intent has no extra, and is copied into every tab fragment's
     * arguments.
     */
    private int        schoolID     = 0;
    private FragmentTabAdapter<BaseFragment> tabAdapter;
    private RadioGroup radioGroup;
    /**
     * A nonzero value adds the two "展示" tabs and is passed to their fragments as an argument.
     */
    private int showGroupID=0;
    /**
     * Set by onPause so that onResume un-hides the current fragment only after a real pause, not
     * on the first resume.
     */
    private boolean isPause=false;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_schooldetailsinfo);
        // Must run before initViewValuse, which adds views to hslMsgpost and hides the icons.
        ButterKnife.bind(this);
    }

    @Override
    public void initViewValuse() {
        Intent intent = getIntent();
        schoolID = intent.getIntExtra("schoolID", 0);
        showGroupID = intent.getIntExtra("showGroupID", 0);
        ELog.i("initViewValues", "showGroupID="+showGroupID);
        radioGroup=new RadioGroup(this);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        CheckUser checkUser = MyApplication.checkUser2();
        // When the user check fails, no buttons or fragments are built and tabAdapter stays null,
        // which onPause and onResume guard against.
        if(!checkUser.isCanUse()) return;
        User user = checkUser.getUser();
        boolean pMaintain = user.isHadThatPermission(PermissionsType.maintain);
        boolean check_liveness = user.isHadThatPermission(PermissionsType.check_liveness);
        ArrayList<String> radioNames = new ArrayList<>();
        // Tab order is the base labels in array order, without the liveness tab when that
        // permission is missing, then the show tabs, then maintain. Example: a maintain user
        // without check_liveness and showGroupID 0 gets 6 + 1 = 7 tabs.
        for(String tag : names){
            if(tag.equals(TAG_CHECKLIVENESS) && !check_liveness) continue;
            radioNames.add(tag);
        }
        if(showGroupID!=0)
            radioNames.addAll(Arrays.asList(names_show));
        if(pMaintain)
            radioNames.addAll(Arrays.asList(names_maintain));
        // The summed widths let getRadioSwitchDiff derive one adjustment, diff, which each
        // button's width then uses together with its label length.
        int allTextLength=0;
        for(String text:radioNames){
            allTextLength+= Tools.getOneRadioSwitchW(this, text.length());
        }
        int diff = Tools.getRadioSwitchDiff(this, allTextLength, radioNames.size());
        for(int index=0;index<radioNames.size();index++){
            RadioButton radioButton = (RadioButton) View.inflate(this, R.layout.radiobutton_main_select, null);
            // ids has 10 entries, and the most tabs possible is 7 + 2 + 1 = 10, so a new label
            // also needs a new id here.
            radioButton.setId(ids[index]);
            radioButton.setText(radioNames.get(index));
            // Only the first button starts checked.
            radioButton.setChecked(index == 0);
            int lp_w = Tools.getRadioSwitchW(this, radioNames.get(index).length(), diff);
            radioGroup.addView(radioButton, new ViewGroup.LayoutParams(lp_w, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Tools.setRadioButtonTextSizeByGroupWithOtherText(this, radioGroup);
        hslMsgpost.addView(radioGroup);

        iv_menu_schoolinfo.setVisibility(View.GONE);
        iv_search_schoolinfo.setVisibility(View.GONE);
        // initFragments reads the buttons' text, so it has to run after the group is filled.
        initFragments();
    }

    @Override
    public void childResume() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tabAdapter != null){
            // Signals the visible fragment that it is being hidden, so it can react to the pause
            // as it would to a tab switch.
            tabAdapter.getCurrentFragment().onHiddenChanged(true);
        }
        isPause=true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tabAdapter != null){
            if (isPause) {
                tabAdapter.getCurrentFragment().onHiddenChanged(false);
            }
        }
        isPause=false;
    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    /**
     * Ids are assigned to buttons by position, not by label.
     */
    private int[] ids={R.id.rb_1_schoolinfo, R.id.rb_2_schoolinfo, R.id.rb_3_schoolinfo,
            R.id.rb_4_schoolinfo, R.id.rb_5_schoolinfo, R.id.rb_6_schoolinfo, R.id.rb_7_schoolinfo,
            R.id.rb_8_schoolinfo, R.id.rb_9_schoolinfo, R.id.rb_10_schoolinfo};
    /**
     * A final String field set from a literal is a constant, which is why it can also serve as a
     * switch case in getFragmentByTag.
     */
    private final String TAG_CHECKLIVENESS = "活跃度";
    private final String[] names = new String[]{"概况", TAG_CHECKLIVENESS, "美文", "节目", "接送", "教室", "红榜"};
    private final String[] names_show = new String[]{"美文展示", "节目展示"};
    private final String[] names_maintain = new String[]{"维护"};

    /**
     * Creates a new fragment for a tab label. Any label missing from the cases throws, so the
     * label arrays and these cases must change together. "红榜" gets isCanClikcIn set to true, and
     * both show tabs get showGroupID.
     */
    private BaseFragment getFragmentByTag(String tag){
        switch (tag){
            default:
                throw new RuntimeException("error tag");
            case "概况":
                return new SchoolInfo_BaseFragment();//园所基本信息
            case TAG_CHECKLIVENESS:
                return new SchoolInfo_BaseUseFragment();//园所活跃度、使用率
            case "美文":
                return new MsgPostFragment();//园所美文
            case "节目":
                return new ProgramPostFragment();//节目展示
            case "接送":
                return new SchoolInfo_CheckFragment();//学生接送
            case "教室":
                return new SchoolInfo_CameraFragment();//教室实时画面
            case "红榜":
                Bundle bundle=new Bundle();
                bundle.putBoolean("isCanClikcIn", true);
                RedHeartFragment redHeartFragment = new RedHeartFragment();
                redHeartFragment.setArguments(bundle);
                return redHeartFragment;
            case "美文展示":
                Bundle b2=new Bundle();
                b2.putInt("showGroupID", showGroupID);
                MsgPostShowFragment msgPostShowFragment = new MsgPostShowFragment();
                msgPostShowFragment.setArguments(b2);
                return msgPostShowFragment;
            case "节目展示":
                Bundle b3=new Bundle();
                b3.putInt("showGroupID", showGroupID);
                ProgramShowPostFragment programShowPostFragment = new ProgramShowPostFragment();
                programShowPostFragment.setArguments(b3);
                return programShowPostFragment;
            case "维护":
                return new SchoolInfo_MaintainFragment();
        }
    }

    /**
     * 往布局中依次添加fragment
     */
    private void initFragments() {
        // Shared arguments merged into every fragment. putAll adds schoolID while keeping any keys
        // a fragment was already given, such as showGroupID.
        Bundle bundle = new Bundle();
        bundle.putInt("schoolID", schoolID);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        int childCount = radioGroup.getChildCount();
        for(int index=0;index<childCount;index++){
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
            // The trimmed button text is the lookup key for getFragmentByTag.
            String tag = radioButton.getText().toString().trim();
            BaseFragment fragmentByTag = getFragmentByTag(tag);
            fragments.add(fragmentByTag);
        }
        for(int index = 0; index<fragments.size(); index++){
            BaseFragment fragment = fragments.get(index);
            Bundle f_b = fragment.getArguments();
            if(f_b==null){
                f_b = new Bundle();
                fragment.setArguments(f_b);
            }
            f_b.putAll(bundle);
        }

        // Fragment positions match button positions because both lists come from the same child
        // order.
        tabAdapter = new FragmentTabAdapter<BaseFragment>(getSupportFragmentManager(), fragments, R.id.fl_v_all, radioGroup);
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                super.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
                String radioName = radioButton.getText().toString().trim();

                // Only these two labels change the icons or touch another fragment; every other
                // tab hides both icons.
                boolean isCheckTab = "接送".equals(radioName);
                boolean isCameraTab="教室".equals(radioName);

                iv_menu_schoolinfo.setVisibility(isCheckTab ? View.VISIBLE : View.GONE);
                iv_search_schoolinfo.setVisibility(isCheckTab ? View.VISIBLE : View.GONE);
                // Entering "接送" calls destoryMyRelative on the fragment tagged
                // SchoolInfo_CameraFragment, and entering "教室" does the same for
                // SchoolInfo_CheckFragment. Nothing is called if no fragment carries that tag.
                if(isCheckTab){
                    Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("SchoolInfo_CameraFragment");
                    if(fragmentByTag!=null && fragmentByTag instanceof  SchoolInfo_CameraFragment){
                        ((SchoolInfo_CameraFragment)fragmentByTag).destoryMyRelative();
                    }
                }else if(isCameraTab){
                    Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("SchoolInfo_CheckFragment");
                    if(fragmentByTag!=null && fragmentByTag instanceof  SchoolInfo_CheckFragment){
                        ((SchoolInfo_CheckFragment)fragmentByTag).destoryMyRelative();
                    }
                }
                // Text sizes are applied again after each check change.
                Tools.setRadioButtonTextSizeByGroupWithOtherText(SchoolDetailsInfoActivity.this, radioGroup);
            }
        });

    }

    @Override
    public void setOnclick() {
        // The lambdas use m to refer to the activity as the Context and view owner.
        final SchoolDetailsInfoActivity m = this;
        iv_menu_schoolinfo.setOnClickListener((v) -> {
            Intent intent = new Intent(m, SchoolAllICActivity.class);
            SchoolAllICList schoolAllICList=null;
            // The IC list is attached only when the "接送" fragment exists and returns a non-null
            // list. The title comes from tv_title_allactivity, and schoolID is always passed,
            // under request code 100.
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("SchoolInfo_CheckFragment");
            if(fragmentByTag!=null && fragmentByTag instanceof SchoolInfo_CheckFragment){
                SchoolInfo_CheckFragment f = (SchoolInfo_CheckFragment) fragmentByTag;
                schoolAllICList = f.getSchoolAllICList();
                if(schoolAllICList!=null)
                    intent.putExtra(SchoolAllICList.class.getSimpleName(), schoolAllICList);
            }
            TextView view = (TextView) m.findViewById(R.id.tv_title_allactivity);
            intent.putExtra("title", view.getText());
            intent.putExtra("schoolID", schoolID);
            startActivityForResult(intent, 100);
        });

        iv_search_schoolinfo.setOnClickListener((v)->{
            // The class's simple name is the same string as the literal tag used elsewhere.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SchoolInfo_CheckFragment.class.getSimpleName());
            if(fragment!=null && fragment instanceof SchoolInfo_CheckFragment){
                SchoolInfo_CheckFragment check = (SchoolInfo_CheckFragment) fragment;
                check.searchCheckByName();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment tagged SchoolInfo_CheckFragment only for result
        // code 100 with non-null data; RESULT_OK and other codes are ignored here.
        if(resultCode!= Activity.RESULT_OK && data!=null) {
            if(resultCode== 100) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("SchoolInfo_CheckFragment");
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
