/*
 * Binds a RadioGroup to a list of fragments, so that checking the n-th RadioButton shows the n-th
 * fragment inside one container view. The constructor checks the starting button, adds its
 * fragment and only then registers itself as the group's check listener. Later checks go through
 * onCheckedChanged, which adds the target fragment on first use; showTab then hides the current
 * fragment, shows the target and moves currentTab. Children of the group that are not RadioButtons
 * are skipped when mapping buttons to fragments, and NullFragment entries only notify the extra
 * listener. onPause and onResume pass the host's lifecycle to every fragment, using each
 * fragment's pause flags so no fragment is paused or resumed twice.
 */
package cn.com.zalrifen.utils.adapters;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.R;
import cn.com.zalrifen.utils.fragments.BaseFragment;
import cn.com.zalrifen.utils.fragments.NullFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * This class makes it easy to wrap a RadioGroup as a tab view.
 */
public class FragmentTabAdapter<T extends BaseFragment> implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab fragments in button order: index i matches the i-th RadioButton child of rgs, not the
     * i-th child view.
     */
    private List<T> fragments;
    private RadioGroup rgs;
    private FragmentManager fragmentManager;
    /**
     * Id of the container view that every tab fragment is added into.
     */
    private int fragmentContentId;
    /**
     * Index into fragments of the tab now shown. showTab reads it as the tab to hide, and
     * obtainFragmentTransaction compares the target index against it to pick the slide direction.
     */
    private int currentTab;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;


    public FragmentTabAdapter(FragmentManager fragmentManager, List<T> fragments,
                              FrameLayout fragmentContent, RadioGroup rgs) {
        // Only the layout's id is kept; fragments are added to the container by that id.
        this(fragmentManager, fragments, fragmentContent.getId(), rgs);
    }

    public FragmentTabAdapter(FragmentManager fragmentManager, List<T> fragments,
                              @IdRes int fragmentContentId, RadioGroup rgs) {
        this(fragmentManager, fragments, fragmentContentId, rgs, false);

    }

    public FragmentTabAdapter(FragmentManager fragmentManager, List<T> fragments,
                              @IdRes int fragmentContentId, RadioGroup rgs, boolean isSelectLast) {
        // isSelectLast picks the last fragment as the start tab, otherwise index 0. For example,
        // with 4 fragments the start index is 3. An empty list gives -1 here, but the main
        // constructor only reads the index when the list is non-empty.
        this(fragmentManager, fragments, fragmentContentId, rgs, isSelectLast ? (fragments.size() - 1)
                : 0);
    }

    public FragmentTabAdapter(FragmentManager fragmentManager, List<T> fragments,
                              @IdRes int fragmentContentId, RadioGroup rgs, int currentTab) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentManager = fragmentManager;
        this.fragmentContentId = fragmentContentId;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // With an empty list nothing is checked or added and currentTab stays 0, but the listener
        // is still registered at the end.
        if (fragments.size() > 0) {
            // currentTab must be a valid index into fragments, or get throws.
            BaseFragment fragment = fragments.get(currentTab);
            this.currentTab = currentTab;
            // Counts only RadioButton children, so other views between the buttons don't shift the
            // mapping. For example, children [RadioButton, divider View, RadioButton] with
            // currentTab 1 check the third child.
            int checkedIndex = 0;
            for (int i = 0, len = rgs.getChildCount(); i < len; i++) {
                View child = rgs.getChildAt(i);
                if (child instanceof RadioButton) {
                    if (checkedIndex == currentTab) {
                        ((RadioButton) child).setChecked(true);
                        break;
                    }
                    checkedIndex++;
                }
            }
            // The start fragment is added only when it isn't already attached. A fragment already
            // registered under the same tag is removed in the same transaction, so the tag stays
            // unique.
            if (!fragment.isAdded()) {
                // 先判断Fragment是否已经添加, 如果已经添加了就不要再添加了.
                Fragment castFragment = fragmentManager.findFragmentByTag(fragment.getFragmentTag());
                // 已存在相同tag的Fragment时先将其移除
                if (castFragment != null) {
                    ft.remove(castFragment);
                }
                String tag = fragment.getFragmentTag();
                ft.add(fragmentContentId, fragment, tag);
                // The fragment goes on the back stack under its tag. State loss is allowed, so the
                // commit does not throw if the host has already saved its state.
                ft.addToBackStack(tag);
                ft.commitAllowingStateLoss();
            }
        }
        // Registered after the initial setChecked, so checking the start button does not run
        // onCheckedChanged and switch tabs a second time.
        setIsCanChange(true);
    }

    /**
     * Attaches or detaches this adapter as the group's check listener; while detached, checking a
     * button switches no fragment.
     */
    private void setIsCanChange(boolean isCanChange) {
        if (isCanChange) {
            this.rgs.setOnCheckedChangeListener(this);
        } else {

            this.rgs.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Appends a tab. Its button must be the next RadioButton in the group for onCheckedChanged to
     * map a check to it.
     */
    public void addFragment(T fragment) {
        fragments.add(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (fragments == null) {
            return;
        }
        // count holds how many non-RadioButton children came before, so i - count is the fragment
        // index. For example, checking the button at child 3 after one divider gives index 2.
        int count = 0;
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (!(rgs.getChildAt(i) instanceof RadioButton)) {
                count++;
            } else if (rgs.getChildAt(i).getId() == checkedId) {
                int index = i - count;
                // A checked button with no matching fragment is ignored.
                if (index < fragments.size()) {
                    BaseFragment fragment = fragments.get(index);
                    // A NullFragment is a placeholder tab. Nothing is shown or hidden and
                    // currentTab is unchanged; only the four-argument callback fires, with true.
                    if (fragment instanceof NullFragment) {
                        if (onRgsExtraCheckedChangedListener != null) {
                            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, index, true);
                        }
                    } else {
                        // The animation is chosen by comparing index with currentTab, before
                        // showTab changes currentTab.
                        FragmentTransaction ft = obtainFragmentTransaction(index);

                        // The shown fragment's onPause is called directly, as is the target's
                        // onResume when the target was already added; a newly added fragment gets
                        // its lifecycle from the add instead.
                        getCurrentFragment().onPause(); // hide, 暂停当前的.
                        if (fragment.isAdded()) {
                            fragment.onResume(); // show, 打开现在的.
                        } else {

                            String tag = fragment.getFragmentTag();
                            ft.add(fragmentContentId, fragment, tag);
                            ft.addToBackStack(tag);
                        }
                        // showTab commits its own hide/show transaction before the add held in ft
                        // is committed.
                        showTab(index); // 每一次切换tab
                        ft.commitAllowingStateLoss();

                        if (onRgsExtraCheckedChangedListener != null) {
                            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, index);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the fragment at currentTab and shows the one at idx in a separate animated
     * transaction, then makes idx current. If idx equals currentTab, the same fragment is hidden
     * and then shown.
     */
    private void showTab(int idx) {
        FragmentTransaction ft = obtainFragmentTransaction(idx);
        BaseFragment showFragment = fragments.get(idx);
        BaseFragment hideFragment = fragments.get(currentTab);
        ft.hide(hideFragment).show(showFragment).commit();
        currentTab = idx; // 更新目标tab为当前tab
    }

    /**
     * 获取一个带动画的FragmentTransaction
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        // Moving to a lower index uses the right-to-left enter pair; an equal or higher index uses
        // the left-to-right pair. For example, going from tab 2 to tab 0 takes the first branch.
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // 设置切换动画
        if (index < currentTab) {
            ft.setCustomAnimations(R.anim.enter_right2left, R.anim.out_left2right);
        } else {
            ft.setCustomAnimations(R.anim.enter_left2right, R.anim.out_right2left);
        }

        return ft;
    }

    /**
     * Returns the fragment at currentTab; throws on an empty list.
     */
    public BaseFragment getCurrentFragment() {
        return fragments.get(currentTab);
    }


    /**
     * Fragment点击事件监听型
     */
    public static class OnRgsExtraCheckedChangedListener {
        /**
         * Both callbacks are empty by default, so a subclass overrides only the one it needs. The
         * four-argument form fires for NullFragment tabs; the three-argument form fires after a
         * normal switch.
         */
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId, int index, boolean isNullFragment) {
        }

        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId, int index) {
        }
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    public void onPause() {
        if (fragments == null) {
            return;
        }
        // A fragment is paused only once. isPause skips fragments already paused, and
        // setPauseOperation(true) records that this adapter did the pausing.
        for (T baseFragment : fragments) {
            if (baseFragment != null) {
                ELog.i("BaseFragment", "....onPause=" + baseFragment.getFragmentTag() + "\nbaseFragment.isPause()=" + baseFragment.isPause());
                if (!baseFragment.isPause()) {
                    // 防止重复暂停
                    baseFragment.onPause();
                    baseFragment.setPauseOperation(true);
                }

            }
        }

    }

    public void onResume() {
        if (fragments == null) {
            return;
        }
        for (T baseFragment : fragments) {
            if (baseFragment != null) {
                ELog.i("BaseFragment", "....onResume=" + baseFragment.getFragmentTag() + "\nbaseFragment.isPause()=" + baseFragment.isPause() +
                        "\nbaseFragment.isPauseOperation()=" + baseFragment.isPauseOperation());
                // Only fragments that are paused and were paused by onPause here are resumed. A
                // tab paused by onCheckedChanged has isPauseOperation false and stays paused.
                if (baseFragment.isPause() && baseFragment.isPauseOperation()) {
                    // 只有处于暂停状态的才回复
                    baseFragment.onResume();
                    baseFragment.setPauseOperation(false);
                }

            }
        }
    }

    /**
     * Empties the list and removes the buttons and both listeners. After this, getCurrentFragment
     * throws on the empty list.
     */
    public void destory() {
        fragments.clear();
        onRgsExtraCheckedChangedListener = null;
        rgs.removeAllViews();
        rgs.setOnCheckedChangeListener(null);
    }
}
