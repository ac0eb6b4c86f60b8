/*
 * Builds a horizontally scrolling row of radio-button tabs for school statistics, and swaps a
 * child SchoolsInfoFragment beneath it for the checked tab. initValues creates the buttons in up
 * to four groups: header, other counts, pay (only with the query_pay permission) and maintenance.
 * Each button is tagged with a type and a starting DESC order, then initValues calls
 * initFragments. initFragments hands the button group and a fragment list in the same order to
 * FragmentTabAdapter. When a tab is checked, the listener updates curInfoFragment, CurTag and the
 * arrow icons. Clicking the current tab again flips its order and broadcasts the change under
 * SchoolConditionChangeReceiver's canonical name.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.adapters.FragmentTabAdapter;
import cn.com.zalrifen.utils.fragments.BaseFragment;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.enums.PermissionsType;
import com.bririrel.jsx.supervise.interfaces.Const_IntentKeys;
import com.bririrel.jsx.supervise.receiver.SchoolConditionChangeReceiver;
import com.bririrel.jsx.supervise.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class AllSchools_BaseFragment extends BaseFragment {



    Unbinder unbinder;
    /**
     * Built in code by initValues rather than inflated, and placed inside hslMsgpost once all its
     * buttons are added.
     */
    RadioGroup radioGroup;
    @BindView(R.id.hsl_msgpost)
    HorizontalScrollView hslMsgpost;

    /**
     * Type tag of the checked tab, read from R.id.rb_tag_tag; it stays 2 until the first
     * checked-change callback.
     */
    private int CurTag = 2;// 当前是看什么

    // 记录学校列表fragment
    private SchoolsInfoFragment curInfoFragment;

    /**
     * Button whose next click flips the sort order; it is set up front for the first header
     * button, otherwise by the first click on a newly checked tab.
     */
    private RadioButton curRadioButton;
    /**
     * Last checked button, kept so its icon can be redrawn as unchecked when another tab is
     * checked.
     */
    private RadioButton preRadioButton;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schoolsinfo_sup,
                container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void initValues() {
        // The group is created before the user check, but an unusable user makes the method return
        // before any button or fragment exists.
        radioGroup = new RadioGroup(getMyActivity());
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        CheckUser checkUser = MyApplication.checkUser2();
        if (!checkUser.isCanUse()) return;

        User user = checkUser.getUser();

        //先检测权限
        boolean hadCheckPay = user.isHadThatPermission(PermissionsType.query_pay);

        //!!!获取所有数组的总个数，从而分配标签宽度
        int totalNum = 0, totalW = 0;
        // totalW adds up a per-label width for every names_2 entry and, with query_pay, every
        // names_pay entry. getRadioSwitchDiff turns that sum and count into orW, the value each
        // button's width is computed from.
        for (String name : Const_IntentKeys.names_2) {
            totalW += Tools.getOneRadioSwitchW(getMyActivity(), name.length());
        }
        totalNum += Const_IntentKeys.names_2.length;
        if (hadCheckPay) {
            for (String name : Const_IntentKeys.names_pay) {
                totalW += Tools.getOneRadioSwitchW(getMyActivity(), name.length());
            }
            totalNum += Const_IntentKeys.names_pay.length;
        }
        int orW = Tools.getRadioSwitchDiff(getMyActivity(), totalW, totalNum);

        //header
        for (int i = 0; i < Const_IntentKeys.ids_1.length; i++) {
            // Header buttons take their text from the start of names_2 and their type from tags_3;
            // only the first one starts checked.
            RadioButton rb = (RadioButton) View.inflate(getMyActivity(), R.layout.radiobutton_main_select, null);
            // The first header button starts out checked: it is the first preRadioButton and the
            // current one, so a click on it already flips the order, as on any current tab.
            if (i == 0) setCurOnRadioButtonClick(preRadioButton = curRadioButton = rb);
            rb.setId(Const_IntentKeys.ids_1[i]);
            rb.setText(Const_IntentKeys.names_2[i]);
            // Doubles the left padding, so every later getPaddingLeft call on this button sees the
            // doubled value.
            rb.setPadding(rb.getPaddingLeft() * 2, rb.getPaddingTop(), rb.getPaddingRight(), rb.getPaddingBottom());
            rb.setTag(R.id.rb_tag_tag, Const_IntentKeys.tags_3[i]);//标识类型
            rb.setTag(R.id.rb_tag_order, "DESC");//标识顺序
            rb.setChecked(i == 0);//默认开启第一个
            updateOrderIcon(rb);

            //给本身设定宽度
            int rbW = Tools.getRadioSwitchW(getMyActivity(), Const_IntentKeys.names_2[i].length(), orW);
            //注意在orientation为vertical下width没用的
            rbW += rb.getPaddingLeft() * 3;//width也要把padding的宽加回来啊

            // Example: with a layout left padding of 6 px, setPadding makes it 12 px, so rbW gains
            // 36 px on top of getRadioSwitchW's result.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(rbW, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioGroup.addView(rb, lp);
        }

        // 其余统计项，名称接在header之后
        for (int i = 0; i < Const_IntentKeys.ids_2.length; i++) {
            // These labels continue in names_2 from index ids_1.length, so names_2 must hold at
            // least ids_1.length + ids_2.length entries. None of these buttons start checked.
            RadioButton rb = (RadioButton) View.inflate(getMyActivity(), R.layout.radiobutton_main_select, null);
            rb.setId(Const_IntentKeys.ids_2[i]);
            rb.setPadding(rb.getPaddingLeft() * 2, rb.getPaddingTop(), rb.getPaddingRight(), rb.getPaddingBottom());
            rb.setText(Const_IntentKeys.names_2[Const_IntentKeys.ids_1.length + i]);
            rb.setTag(R.id.rb_tag_tag, Const_IntentKeys.tags_2[i]);
            rb.setTag(R.id.rb_tag_order, "DESC");
            updateOrderIcon(rb);

            //给本身设定宽度
            int rbW = Tools.getRadioSwitchW(getMyActivity(), Const_IntentKeys.names_2[Const_IntentKeys.ids_1.length + i].length(), orW);
            //注意在orientation为vertical下width没用的
            rbW += rb.getPaddingLeft() * 3;//width也要把padding的宽加回来啊

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(rbW, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioGroup.addView(rb, lp);
        }

        // Same query_pay check as the one that adds pay fragments in initFragments, so buttons and
        // fragments stay in step.
        if (hadCheckPay) {
            //缴费
            for (int i = 0; i < Const_IntentKeys.ids_pay.length; i++) {
                RadioButton rb = (RadioButton) View.inflate(getMyActivity(), R.layout.radiobutton_main_select, null);
                rb.setId(Const_IntentKeys.ids_pay[i]);
                rb.setPadding(rb.getPaddingLeft() * 2, rb.getPaddingTop(), rb.getPaddingRight(), rb.getPaddingBottom());
                rb.setText(Const_IntentKeys.names_pay[i]);
                rb.setTag(R.id.rb_tag_tag, Const_IntentKeys.tags_pay[i]);
                rb.setTag(R.id.rb_tag_order, "DESC");
                updateOrderIcon(rb);

                //给本身设定宽度
                int rbW = Tools.getRadioSwitchW(getMyActivity(), Const_IntentKeys.names_pay[i].length(), orW);
                //注意在orientation为vertical下width没用的
                rbW += rb.getPaddingLeft() * 3;//width也要把padding的宽加回来啊

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(rbW, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioGroup.addView(rb, lp);
            }
        }

        // 运维
        for (int i = 0; i < Const_IntentKeys.ids_maintain.length; i++) {
            // Maintenance buttons are added last, matching the two maintenance fragments at the
            // end of the fragment list.
            RadioButton rb = (RadioButton) View.inflate(getMyActivity(), R.layout.radiobutton_main_select, null);
            rb.setId(Const_IntentKeys.ids_maintain[i]);
            rb.setPadding(rb.getPaddingLeft() * 2, rb.getPaddingTop(), rb.getPaddingRight(), rb.getPaddingBottom());
            rb.setText(Const_IntentKeys.names_maintain[i]);
            rb.setTag(R.id.rb_tag_tag, Const_IntentKeys.tags_maintain[i]);
            rb.setTag(R.id.rb_tag_order, "DESC");
            updateOrderIcon(rb);

            //给本身设定宽度
            int rbW = Tools.getRadioSwitchW(getMyActivity(), Const_IntentKeys.names_maintain[i].length(), orW);
            //注意在orientation为vertical下width没用的
            rbW += rb.getPaddingLeft() * 3;//width也要把padding的宽加回来啊

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(rbW, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioGroup.addView(rb, lp);
        }
        // Attached only after every button is in the group; the WRAP_CONTENT width lets the row
        // grow wider than the scroll view.
        hslMsgpost.addView(radioGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //初始化fragment，形成view
        initFragments(radioGroup);


        //添加标签点击监听,因为是在adapter里处理，所以在adapter里添加


        //设置字体大小
        Tools.setRadioButtonTextSizeByGroupWithOtherText(getMyActivity(), radioGroup);
    }

    private void initFragments(RadioGroup radioGroup) {
        CheckUser checkUser = MyApplication.checkUser2();
        // With an unusable user, no fragments or adapter are created, and curInfoFragment stays
        // null.
        if (!checkUser.isCanUse()) return;
        User user = checkUser.getUser();
        // Order matters here: the tab callback picks fragments.get(index), so entries follow the
        // order in which initValues added the buttons.
        final List<SchoolsInfoFragment> fragments = new ArrayList<>();
        // The first fragment becomes curInfoFragment right away, matching the first header button,
        // which starts checked.
        SchoolsInfoFragment firstFragment = new SchoolsInfoFragment_Check();
        fragments.add(curInfoFragment = firstFragment);
        fragments.add(new SchoolsInfoFragment_UseDayCount());//使用天数
        fragments.add(new SchoolsInfoFragment_Post());
        fragments.add(new SchoolsInfoFragment_Live());
        fragments.add(new SchoolsInfoFragment_Student());
        fragments.add(new SchoolsInfoFragment_Teacher());
        fragments.add(new SchoolsInfoFragment_Camera());
        fragments.add(new SchoolsInfoFragment_Average());//平均
        fragments.add(new SchoolsInfoFragment_IC());
        if (user.isHadThatPermission(PermissionsType.query_pay)) {//缴费
            // Four separate SchoolsInfoFragment_PayRate objects fill four consecutive slots in the
            // list.
            fragments.add(new SchoolsInfoFragment_PayRate());
            fragments.add(new SchoolsInfoFragment_PayRate());
            fragments.add(new SchoolsInfoFragment_PayRate());
            fragments.add(new SchoolsInfoFragment_PayRate());
        }
        fragments.add(new SchoolsInfoFragment_MaintainCamera());//运维
        fragments.add(new SchoolsInfoFragment_MaintainIC());//运维

        // The adapter gets the fragment list, the container R.id.fl_v_all and the group; this
        // class's own per-tab work runs in the extra listener set next.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, R.id.fl_v_all, radioGroup);
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup group, int checkedId, int index) {
                super.OnRgsExtraCheckedChanged(group, checkedId, index);
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                // Set from the index even when the button lookup below returns null, so
                // getKeyWords follows the shown fragment.
                curInfoFragment = fragments.get(index);

                if (button != null) {
                    // The type tag must be an Integer, or this cast throws.
                    CurTag = (int) button.getTag(R.id.rb_tag_tag);
                    // Every tab gets the reorder click handler when it is checked.
                    setCurOnRadioButtonClick(button);//设置onClick
                    updateOrderIcon(button);

                    //恢复前一个button的样式
                    if (preRadioButton != null) updateOrderIcon(preRadioButton);
                    preRadioButton = button;
                }
                Tools.setRadioButtonTextSizeByGroupWithOtherText(getMyActivity(), group);
            }
        });
    }


    /**
     * 设置当前选中的RadioButton,再次点击的操作
     *
     * @param button
     */
    private void setCurOnRadioButtonClick(final RadioButton button) {
        // A click on a button that is not curRadioButton only records it, and later clicks on it
        // flip the order. Example with tag DESC: the first click records the button, the second
        // broadcasts and stores ASC, and the third goes back to DESC.
        button.setOnClickListener(v -> {
            if (curRadioButton != null && curRadioButton.equals(button)) {
                //和上次一样切换排序
                String orderName = (String) button.getTag(R.id.rb_tag_order);
                String newName;
                // Any stored value other than DESC counts as ASC, so the toggle only ever produces
                // these two strings.
                if (orderName.equals("DESC")) {
                    newName = "ASC";
                } else {
                    newName = "DESC";
                }
                //发广播
                Intent updateIntent = new Intent(SchoolConditionChangeReceiver.class.getCanonicalName());
                updateIntent.putExtra("conditionType", "order");
                updateIntent.putExtra("tag", (int) button.getTag(R.id.rb_tag_tag));
                updateIntent.putExtra("order", newName);
                getMyActivity().sendBroadcast(updateIntent);
                // Stored before updateOrderIcon so the arrow drawn next matches the order just
                // sent.
                button.setTag(R.id.rb_tag_order, newName);

                updateOrderIcon(button);
            } else {
                curRadioButton = button;
            }
        });
    }

    /**
     * Work is posted to the UI thread. A checked button gets the DESC or ASC arrow from its order
     * tag. An unchecked one gets a white ColorDrawable with the same 10 dp bounds, so a 10 dp slot
     * on its right is kept either way.
     */
    private void updateOrderIcon(final RadioButton b) {
        //在其他线程（非main时要使用runOnUiThread方法)
        getMyActivity().runOnUiThread(() -> {
            String orderName1 = (String) b.getTag(R.id.rb_tag_order);
            Drawable drawable = null;
            Rect rect = new Rect(0, 0, UtilsPic.Dp2Px(getMyActivity(), 10.0F), UtilsPic.Dp2Px(getMyActivity(), 10.0F));
            if(b.isChecked()) {
                int id = 0;
                if (orderName1.equals("DESC")) {
                    id = R.mipmap.desc_school;
                } else {
                    id = R.mipmap.asc_school;
                }
                drawable = getResources().getDrawable(id);
            }else {
                drawable = new ColorDrawable(Color.WHITE);
            }
            drawable.setBounds(rect);
            b.setCompoundDrawables(null, null, drawable, null);
        });
    }

    /**
     * Lets outside callers read CurTag, which is 2 before any tab change.
     */
    public int getTypeTag() {
        return CurTag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Needs initFragments to have run; before that, or after a failed user check, curInfoFragment
     * is null.
     */
    public String getKeyWords() {
        return curInfoFragment.getPostCondition.getKeyWords();
    }
}
