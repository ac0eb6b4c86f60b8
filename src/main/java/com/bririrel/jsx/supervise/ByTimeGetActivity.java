/*
 * Base for screens that show data by year and month: a year spinner above a horizontal strip of
 * month buttons, each button paired with a fragment shown in fl_all. getDataFromNet calls the
 * subclass's getTimes. Handling an INIT_LAYOUT message whose obj is an ArrayList of ConditionBean
 * runs initLayout, which fills the spinner and sends YEAR_CHANGED for the last year in the list.
 * Each YEAR_CHANGED runs initItems, which rebuilds the month buttons and fragments for that year.
 * All of this layout work happens in MyHandler.handleMessage.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.activity.BaseActivityWithGetNet;
import com.bririrel.jsx.supervise.adapters.FragmentTabAdapter;
import cn.com.zalrifen.utils.domains.FileServerAddr;

import com.bririrel.jsx.supervise.adapters.MySpinnerAdapter;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.PostAndLiveMixDomains;
import com.bririrel.jsx.supervise.domain.TimeOfPost;
import com.bririrel.jsx.supervise.fragment.ByTimeGetFragment;
import com.bririrel.jsx.supervise.fragment.ByTime_GetPostAlive_RedHeart_Fragment;
import com.bririrel.jsx.supervise.tools.Tools;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ByTimeGetActivity<T extends JustForResultCodeSup>
        extends BaseActivityWithGetNet<T> {
    /**
     * Protected so subclasses can send it. The message obj must be an ArrayList of
     * TimeOfPost.ConditionBean, because handleMessage casts it without a check.
     */
    protected static final int INIT_LAYOUT = 2;
    /**
     * The message obj must be a TimeOfPost.ConditionBean.
     */
    private static final int YEAR_CHANGED = 1;
    @BindView(R.id.sp_year_bypost)
    Spinner sp_year_bypost;
    @BindView(R.id.hsl_msgpost)
    HorizontalScrollView hslMsgpost;
    protected MyHandler mHandler;
    String curYear;

    @Override
    protected View initViewWithNet(Bundle savedInstanceState) {
        // A Handler built with no arguments is tied to the current thread's Looper, so its
        // messages are handled on the thread running initViewWithNet.
        mHandler = new MyHandler(this);
        curYear = new SimpleDateFormat("yyyy").format(new Date());
        return View.inflate(this, R.layout.activity_bytime_getpost, null);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        ButterKnife.bind(this);
    }

    @Override
    public void getDataFromNet() {
        super.getDataFromNet();
        getTimes();
    }

    public abstract void getTimes();

    private void initLayout(final ArrayList<TimeOfPost.ConditionBean> conditionBeans) {
        sp_year_bypost.setAdapter(new MySpinnerAdapter(conditionBeans, this));
        // The last entry is the one shown first. conditionBeans must not be empty, or size() - 1
        // is -1. The listener is attached only after this call, so the same last entry is sent
        // explicitly at the end of the method.
        sp_year_bypost.setSelection(conditionBeans.size() - 1, true);
        sp_year_bypost.setPadding(0, 0, UtilsPic.Dp2Px(this, 10), 0);
        sp_year_bypost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen ConditionBean goes to the handler, which runs initItems for it.
                EMessage.obtain(mHandler, YEAR_CHANGED, parent.getAdapter().getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        TimeOfPost.ConditionBean conditionBean = conditionBeans.get(conditionBeans.size() - 1);
        EMessage.obtain(mHandler, YEAR_CHANGED, conditionBean);
    }

    private void initItems(TimeOfPost.ConditionBean conditionBean) {
        ELog.i("initItems", "conditionBean=" + conditionBean + ",isCurYear=" + false);
        RadioGroup rg = null;
        // An existing RadioGroup in the scroll view is reused and emptied, so switching years does
        // not add a second group.
        if (hslMsgpost.getChildCount() != 0) {
            rg = (RadioGroup) hslMsgpost.getChildAt(0);
            rg.removeAllViews();
        }
        int padding18 = UtilsPic.Dp2Px(this, 20);
        int paddingV = UtilsPic.Dp2Px(this, 0);

        if (rg == null) {
            rg = new RadioGroup(this);
            hslMsgpost.addView(rg);
        }

        // The previous year's fragment views are cleared from the container before the new months
        // are set up.
        FrameLayout fl = (FrameLayout) findViewById(R.id.fl_all);
        fl.removeAllViews();

        rg.setOrientation(RadioGroup.HORIZONTAL);

        List<Integer> months = conditionBean.getMonth();
        ArrayList<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < months.size(); i++) {
            // 添加标识
            RadioButton radioButton = (RadioButton) View.inflate(this, R.layout.radiobutton_main_select, null);
            // Button ids are the month positions, and only position 0 starts checked. For example,
            // months 3, 4 and 5 give buttons with ids 0, 1 and 2, labelled 3, 4 and 5, with the
            // first one selected.
            radioButton.setId(i);
            radioButton.setText(months.get(i) + "");
            radioButton.setPadding(padding18, paddingV, padding18, paddingV);
            radioButton.setChecked(i == 0);
            rg.addView(radioButton);

            ByTimeGetFragment<PostAndLiveMixDomains> postAndLiveFragment = null;
            Bundle args = new Bundle();
            args.putSerializable(TimeOfPost.ConditionBeanOneMonth.class.getSimpleName(), new TimeOfPost.ConditionBeanOneMonth(conditionBean.getYear(), months.get(i)));

            // Only type 6 creates a fragment. A missing extra (-1) or any other value instead
            // sends messages 2, with the error text, and 3 to parentHandler, once for each month
            // because this runs inside the loop.
            int type = getIntent().getIntExtra("BY_TIME_TYPE", -1);
            switch (type) {
                default:
                    EMessage.obtain(parentHandler, 2, "BY_TIME_TYPE is error " + type);
                    EMessage.obtain(parentHandler, 3);
                    break;
                case 6:
                    postAndLiveFragment = new ByTime_GetPostAlive_RedHeart_Fragment();
                    // teacherID is 0 when the intent has no such extra.
                    args.putInt("teacherID", getIntent().getIntExtra("teacherID", 0));
                    break;
            }

            // type is the same on every pass, so either every month gets a fragment or none does.
            if (postAndLiveFragment != null) {
                postAndLiveFragment.setArguments(args);
                fragments.add(postAndLiveFragment);
            }
        }

        EMessage.obtain(parentHandler, 7, false);
        // With no fragments the buttons get no tab wiring and fl_all stays empty.
        if (fragments.size() != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hslMsgpost.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            hslMsgpost.setLayoutParams(layoutParams);

            Tools.setRadioButtonTextSizeByGroupWithOtherText(this, rg, "月");
            // FragmentTabAdapter pairs the checked button in rg with the fragment at the same
            // position in fl_all. The listener reapplies the text sizing with the month suffix
            // after each change.
            new FragmentTabAdapter<Fragment>(getSupportFragmentManager(), fragments, R.id.fl_all, rg)
                    .setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
                        @Override
                        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                            super.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
                            Tools.setRadioButtonTextSizeByGroupWithOtherText(ByTimeGetActivity.this, radioGroup, "月");
                        }
                    });

        }
    }

    @Override
    protected void setData(Object data) {
        super.setData(data);
        // data must be a Boolean, which the cast unboxes. false scrolls the month strip to its
        // left end and true to its right end.
        boolean isUp = (boolean) data;
        if (!isUp) hslMsgpost.fullScroll(View.FOCUS_LEFT);
        else hslMsgpost.fullScroll(View.FOCUS_RIGHT);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void childResume() {

    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {

    }

    /**
     * The handler is static and holds the activity only through a weak reference, so pending
     * messages do not keep a finished activity alive. Once the activity has been collected,
     * messages are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ByTimeGetActivity> weakReference;

        MyHandler(ByTimeGetActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ByTimeGetActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case YEAR_CHANGED:
                    TimeOfPost.ConditionBean conditionBean = (TimeOfPost.ConditionBean) msg.obj;
                    activity.initItems(conditionBean);
                    break;
                case INIT_LAYOUT:
                    ArrayList<TimeOfPost.ConditionBean> conditionBeans = (ArrayList<TimeOfPost.ConditionBean>) msg.obj;
                    activity.initLayout(conditionBeans);
                    break;
            }
        }
    }
}
