/*
 * Swaps fragments in a single container as the buttons of a RadioGroup are checked. Fragments stay
 * added once visited, and only which one is shown changes. The constructor adds the first fragment
 * and then registers itself as the group's listener. On a check, the button's index among the
 * group's RadioButton children, with other child views skipped, selects the fragment at the same
 * index. A NullFragment in that slot is never shown and is only reported to the extra listener.
 * currentTab holds the shown index, and getCurrentFragment reads it.
 */
package com.bririrel.jsx.supervise.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.zalrifen.utils.fragments.BaseFragment;
import cn.com.zalrifen.utils.fragments.NullFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter<T extends Fragment> implements RadioGroup.OnCheckedChangeListener {

    /**
     * Id of the container view in which every fragment is added.
     */
    private int fragmentContentId; // Fragment内容容器
    private List<T> fragments; // 一个tab页面对应一个Fragment
    private RadioGroup rgs; // 底部Tab的RadioGroup
    private FragmentManager fragmentManager;
    private int currentTab; // 当前Tab页面索引
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    /**
     * 替换控件是FrameLayout
     */
    public FragmentTabAdapter(FragmentManager fragmentManager,
                              ArrayList<T> fragments, FrameLayout fl_content, RadioGroup rgs) {
        // The FrameLayout needs an id. Without one, getId returns View.NO_ID and that value
        // becomes the container id.
        this(fragmentManager, fragments, fl_content.getId(), rgs);

    }

    /**
     * 创建一个FragmentTabAdapter对象
     *
     * @param fragments
     *            必须是Fragment对象，否则无法适配
     * @param fragmentContentId
     *            Fragment容器ID。也就是上面提供的用来显示Fragment控件。
     * @param rgs
     *            RadioGroup对象，也就是底部有几个Rdiobutton
     */
    public FragmentTabAdapter(FragmentManager fragmentManager,
                              ArrayList<T> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentManager = fragmentManager;
        this.fragmentContentId = fragmentContentId;

        // fragments must not be empty; get(0) throws IndexOutOfBoundsException otherwise.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //添加到第一页
        if (!fragments.get(0).isAdded()) {
            // A BaseFragment supplies its own tag. Any other fragment is tagged with its index,
            // which is "0" for the first.
            if (fragments.get(0) instanceof  BaseFragment )
                ft.add(fragmentContentId, fragments.get(0),((BaseFragment) fragments.get(0)).getFragmentTag());
        else
            ft.add(fragmentContentId, fragments.get(0), "0");
            // commitAllowingStateLoss commits even after the activity's state is saved. A change
            // made at that point is lost if the state is later restored.
            ft.addToBackStack("0");
            ft.commitAllowingStateLoss();
        }
        // The listener is registered only after the first fragment has been queued.
        setIsCanChange(true);
    }

    /**
     * Passing false detaches the listener, so checks no longer switch pages until it is set again.
     */
    protected void setIsCanChange(boolean onCheckedChanged) {

        if (onCheckedChanged) {
            rgs.setOnCheckedChangeListener(this);
        } else {
            rgs.setOnCheckedChangeListener(null);
        }

    }

    /**
     * 移除所有
     */
    public void reMoveAll() {
        // After this call fragments is null. onCheckedChanged then returns early, while
        // addFragment and getCurrentFragment throw NullPointerException.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                transaction.remove(fragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
        if (fragments != null) {
            // The list is the caller's own ArrayList, stored by reference in the constructor, so
            // the caller's list is emptied too.
            fragments.removeAll(fragments);
        }
        fragments = null;
    }

    /**
     * 添加Fragment
     */
    public void addFragment(Fragment fragment) {
        // The cast is unchecked because of erasure. A fragment of another type only fails later,
        // with ClassCastException, where T is expected. The new fragment maps to the next
        // RadioButton index.
        fragments.add((T) fragment);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (fragments == null) {
            return;
        }

        // 实现界面的切换
        int count = 0;
        // count tracks the non-RadioButton children seen so far. Example: for children
        // [RadioButton, divider, RadioButton], checking the third child gives i = 2, count = 1, so
        // index 1.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            View childAt = rgs.getChildAt(i);

            if (!(childAt instanceof RadioButton)) {
                count++;
                continue;
            }

            if (rgs.getChildAt(i).getId() == checkedId) {
                int index = i-count;
                // Buttons with no matching fragment do nothing.
                if(index < fragments.size()){

                    Fragment fragment = fragments.get(index);
                    if (fragment instanceof NullFragment) {
                        if (onRgsExtraCheckedChangedListener != null) {
                            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group,checkedId, index, true);
                        }
                        continue;
                    }

                    FragmentTransaction ft = obtainFragmentTransaction(index);

                    // onPause and onResume are called directly on the fragments. A fragment not
                    // yet added gets its lifecycle from the transaction instead.
                    getCurrentFragment().onPause(); // 暂停当前tab
                    if (fragment.isAdded()) {
                        fragment.onResume(); // 启动目标tab的onResume()
                    } else {

                        if (fragment instanceof BaseFragment )
                            ft.add(fragmentContentId, fragment,((BaseFragment) fragment).getFragmentTag());
                        else
                            ft.add(fragmentContentId, fragment, "" + index);

                        // The back stack entry is named after the container id.
                        ft.addToBackStack(fragmentContentId +"");
                    }

                    // showTab updates currentTab before the extra listener is told about the
                    // switch.
                    showTab(index); // 显示目标tab
                    ft.commitAllowingStateLoss();
                    if (onRgsExtraCheckedChangedListener != null) {
                        onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group,checkedId ,index);
                    }
                    continue;
                }
            }
        }
    }



    /**
     * 切换tab
     */
    private void showTab(int idx) {
        // Each fragment gets its own transaction, committed separately. Only the fragment at idx
        // is shown and every other one is hidden. The index passed to obtainFragmentTransaction is
        // not used.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);

            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }

            ft.commitAllowingStateLoss();
        }

        currentTab = idx; // 更新目标tab为当前tab
    }

    /**
     * 获取一个FragmentTransaction
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        return fragmentManager.beginTransaction();

    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

/**
 * A class with empty methods, so a caller overrides only the overload it needs. The four-argument
 * form reports a NullFragment slot with isNull true. The three-argument form follows a real
 * switch.
 */
public  static class OnRgsExtraCheckedChangedListener{
	/**
	 *
	 * @param rgs				RadioGroup
	 * @param checkId		选择项的Id
	 * @param index			选择项的索引
	 * @param isNull		fragment 是否为NullFragment
	 */
	public void OnRgsExtraCheckedChanged(RadioGroup rgs,int checkId,int index,boolean isNull){}

	public void OnRgsExtraCheckedChanged(RadioGroup rgs,int checkId,int index){}
}

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }
}
