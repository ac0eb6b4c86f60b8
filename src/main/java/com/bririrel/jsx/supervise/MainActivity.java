/*
 * Runs a five-tab home screen: each radio button maps to one fragment, FragmentTabAdapter swaps
 * them into one container, and the header title, map icon and search icon follow the checked tab.
 * Fragment instances and the tab index go into the saved Bundle, and initFragments reuses any
 * restored instance instead of creating a new one. At start it fetches the file server address,
 * stores it on the user and posts it sticky through EventBus, which triggers a check for a pending
 * log upload. On a pool thread it also compares the installed version name with the server's.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsAboutSystem;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.UtilsSPWriteRead;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.Utils_net;
import cn.com.zalrifen.utils.activity.BaseActivity;
import cn.com.zalrifen.utils.adapters.FragmentTabAdapter;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.receivers.ClearPreActivityReceiver;

import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.OneVersions;
import com.bririrel.jsx.supervise.domain.PlatformSearchDomain;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.domain.VersionBean;
import com.bririrel.jsx.supervise.fragment.AllSchools_BaseFragment;
import com.bririrel.jsx.supervise.fragment.MineFragment;
import com.bririrel.jsx.supervise.fragment.MsgPostFragment;
import com.bririrel.jsx.supervise.fragment.PlatformFragment;
import com.bririrel.jsx.supervise.fragment.ProgramPostFragment;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.interfaces.Const_Arrays;
import com.bririrel.jsx.supervise.receiver.SchoolConditionChangeReceiver;
import com.bririrel.jsx.supervise.tools.ShowInputTextMsgBox;
import com.bririrel.jsx.supervise.tools.ShowWarningMsgBox;
import com.bririrel.jsx.supervise.tools.Tools;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Set when initView receives a saved state, so initViewValuse skips initFragments and the
     * fragment set is built from onRestoreInstanceState instead.
     */
    private boolean isHadBundleData = false;

    /**
     * One instance per tab; each stays null until initFragments creates it or initView recovers it
     * from the saved Bundle.
     */
    private MsgPostFragment msgPostFragment;
    private ProgramPostFragment programPostFragment;
    private AllSchools_BaseFragment allSchools_baseFragment;
    private PlatformFragment platformFragment;
    private MineFragment mineFragment;

    @BindView(R.id.rb_1_main) RadioButton rb1Main;
    @BindView(R.id.rb_2_main) RadioButton rb2Main;
    @BindView(R.id.rb_3_main) RadioButton rb3Main;
    @BindView(R.id.rb_4_main) RadioButton rb4Main;
    @BindView(R.id.rb_5_main) RadioButton rb5Main;
    @BindView(R.id.rg_main) RadioGroup radioGroup;
    @BindView(R.id.iv_loca_main) ImageView ivLocaMain;
    @BindView(R.id.iv_search_main) ImageView ivSearchMain;
    @BindView(R.id.ll_menu_main) LinearLayout llMenuMain;
    @BindView(R.id.tv_title_main) TextView tv_title_main;

    /**
     * Radio button IDs in tab order; rbIDs[curIndex] gives the checked button, e.g. curIndex 2
     * gives rb_3_main, the all-schools tab.
     */
    private int[] rbIDs = new int[]{
            R.id.rb_1_main, R.id.rb_2_main, R.id.rb_3_main, R.id.rb_4_main, R.id.rb_5_main,
    };
    /**
     * Zero-based tab index, saved under "save_data_index" and updated by the tab listener.
     */
    int curIndex = 0;
    /**
     * ID of the checked radio button; the search click handler branches on it.
     */
    int curRadioID;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Non-null only when the activity is recreated; each fragment is read under its simple
        // class name, the same key onMySaveInstanceState wrote, and any not found is created fresh
        // by initFragments.
        if (savedInstanceState != null) {
            isHadBundleData = true;
            FragmentManager fragmentManager = getSupportFragmentManager();
            msgPostFragment = (MsgPostFragment) fragmentManager.getFragment(savedInstanceState,
                    MsgPostFragment.class.getSimpleName());

            programPostFragment = (ProgramPostFragment) fragmentManager.getFragment(savedInstanceState,
                    ProgramPostFragment.class.getSimpleName());

            allSchools_baseFragment = (AllSchools_BaseFragment) fragmentManager.getFragment(savedInstanceState,
                    AllSchools_BaseFragment.class.getSimpleName());

            platformFragment = (PlatformFragment) fragmentManager.getFragment(savedInstanceState,
                    PlatformFragment.class.getSimpleName());

            mineFragment = (MineFragment) fragmentManager.getFragment(savedInstanceState,
                    MineFragment.class.getSimpleName());

            // Falls back to the first tab when no index was saved.
            curIndex = savedInstanceState.getInt("save_data_index", 0);
        }
        // The layout must be set before ButterKnife.bind, because the binding looks up every view
        // in the window's decor view.
        setContentView(R.layout.activity_main_sup);
        ButterKnife.bind(this);
    }

    @Override
    public void childResume() {
    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {
        // Only fragments currently added are stored, since putFragment needs a fragment held by
        // this manager; the keys match the ones read in initView.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (msgPostFragment != null && msgPostFragment.isAdded())
            fragmentManager.putFragment(outState, MsgPostFragment.class.getSimpleName(), msgPostFragment);

        if (programPostFragment != null && programPostFragment.isAdded())
            fragmentManager.putFragment(outState, ProgramPostFragment.class.getSimpleName(), programPostFragment);

        if (allSchools_baseFragment != null && allSchools_baseFragment.isAdded())
            fragmentManager.putFragment(outState, AllSchools_BaseFragment.class.getSimpleName(), allSchools_baseFragment);

        if (platformFragment != null && platformFragment.isAdded())
            fragmentManager.putFragment(outState, PlatformFragment.class.getSimpleName(), platformFragment);

        if (mineFragment != null && mineFragment.isAdded())
            fragmentManager.putFragment(outState, MineFragment.class.getSimpleName(), mineFragment);

        outState.putInt("save_data_index", curIndex);//这句代码保存
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so initFragments
        // rebuilds the tabs with no leftover transactions.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        initFragments();
    }

    @Override
    public void setOnclick() {
        final MainActivity activity = MainActivity.this;
        ivLocaMain.setOnClickListener(v -> {
            // The map screen gets its title through the "title" extra.
            Intent intent = new Intent(activity, SchoolsMapActivity.class);
            intent.putExtra("title", "地图");
            activity.startActivity(intent);
        });

        ivSearchMain.setOnClickListener(v -> {
            if (activity.curRadioID == R.id.rb_3_main) {//所有学校
                // The fragment is found by a tag equal to its simple class name; if none is
                // attached, the click does nothing.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(AllSchools_BaseFragment.class.getSimpleName());
                if (!(fragment instanceof AllSchools_BaseFragment)) {
                    return;
                }
                AllSchools_BaseFragment schoolsBaseFragment =
                        (AllSchools_BaseFragment) fragment;
                // The dialog is prefilled with the current keywords; confirm broadcasts the
                // "keyWords" condition with the typed text, while the second button broadcasts the
                // same condition without a keyWords extra.
                ShowInputTextMsgBox.show3Button(activity, "请输入搜索关键字", null,
                        schoolsBaseFragment.getKeyWords(), "确定", "看全部", "取消"
                        , text -> {//确定
                            // The broadcast action is the receiver class's canonical name, so only
                            // receivers registered for that action receive it.
                            Intent intent = new Intent(SchoolConditionChangeReceiver.class.getCanonicalName());
                            intent.putExtra("conditionType", "keyWords");
                            intent.putExtra("keyWords", text);
                            activity.sendBroadcast(intent);
                        }, (dialogInterface, i) -> {//看全部
                            Intent intent = new Intent(SchoolConditionChangeReceiver.class.getCanonicalName());
                            intent.putExtra("conditionType", "keyWords");
                            activity.sendBroadcast(intent);
                        });
            } else if (activity.curRadioID == R.id.rb_4_main) {//公共平台
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(PlatformFragment.class.getSimpleName());
                if (fragment instanceof PlatformFragment) {
                    PlatformFragment platformFragment = (PlatformFragment) fragment;
                    PlatformSearchDomain domain = platformFragment.getPlatformSearchDomain();
                    // Search opens only when the platform fragment has a search domain; request
                    // code 991 is what onActivityResult uses to send the result back to that
                    // fragment.
                    if (domain != null) {
                        Intent intent = new Intent(activity, SearchPostPlatformActivity.class);
                        intent.putExtra(PlatformSearchDomain.class.getSimpleName(), domain);
                        intent.putExtra("title", "搜索");
                        activity.startActivityForResult(intent, 991);
                    }
                }
            }

        });

    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();

        // setCompoundDrawables draws each icon at the bounds it already has, so all five share one
        // 35dp square, e.g. 105px at density 3.
        int lenWH = UtilsPic.Dp2Px(this, 35);
        Rect rect = new Rect(0, 0, lenWH, lenWH);
        Drawable msg = Tools.getDrawableWithRect(this, R.drawable.main7_select_msg, rect);
        Drawable program = Tools.getDrawableWithRect(this, R.drawable.main7_select_program, rect);
        Drawable school = Tools.getDrawableWithRect(this, R.drawable.main7_select_allschools, rect);
        Drawable allpost = Tools.getDrawableWithRect(this, R.drawable.main7_select_allpost, rect);
        Drawable mine = Tools.getDrawableWithRect(this, R.drawable.main7_select_mine, rect);
        rb1Main.setCompoundDrawables(null, msg, null, null);
        // Each button's text comes from Const_Arrays.mainTitle at its position in rbIDs, the same
        // index initFragments uses for the header title.
        rb1Main.setText(Const_Arrays.mainTitle[0]);
        rb2Main.setCompoundDrawables(null, program, null, null);
        rb2Main.setText(Const_Arrays.mainTitle[1]);
        rb3Main.setCompoundDrawables(null, school, null, null);
        rb3Main.setText(Const_Arrays.mainTitle[2]);
        rb4Main.setCompoundDrawables(null, allpost, null, null);
        rb4Main.setText(Const_Arrays.mainTitle[3]);
        rb5Main.setCompoundDrawables(null, mine, null, null);
        rb5Main.setText(Const_Arrays.mainTitle[4]);

        if (!isHadBundleData) {
            initFragments();
        }
        llMenuMain.setVisibility(View.GONE);

        // Registration comes before the sticky post, and because the subscriber is sticky it still
        // receives an address posted earlier.
        EventBus.getDefault().register(this);
        Utils_net.getFileServerAddr(this, addr -> {
            // When the user check fails, the address is neither stored nor posted, so the log
            // upload check is not triggered.
            CheckUser userCheck = MyApplication.checkUser2();
            if (userCheck.isCanUse() == false) return;
            User user = userCheck.getUser();
            user.setFileServerAddr(addr.getIpAddress());
            EventBus.getDefault().postSticky(addr);
        });
        checkUpdata();
    }

    @Override
    protected void onDestroy() {
        // Unregisters to balance the register call in initViewValuse.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the thread that posted the address; the address itself is unused and only triggers
     * the log upload check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void todoEventBusForGetFileServer(FileServerAddr addr) {
        checkNeedUpdataLog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 991 is the request code from the platform search; the result goes to the platform
        // fragment found by its class-name tag.
        if (requestCode == 991) {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(PlatformFragment.class.getSimpleName());
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Creates only the fragments that are still null, keeping restored ones, and adds them in the
     * same order as rbIDs; the adapter starts on curIndex. For the header row, index 2 shows the
     * map and search icons, index 3 shows only search, and any other index hides the row.
     */
    private void initFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (msgPostFragment == null)
            msgPostFragment = new MsgPostFragment();
        fragments.add(msgPostFragment);

        if (programPostFragment == null)
            programPostFragment = new ProgramPostFragment();
        fragments.add(programPostFragment);

        if (allSchools_baseFragment == null)
            allSchools_baseFragment = new AllSchools_BaseFragment();
        fragments.add(allSchools_baseFragment);

        if (platformFragment == null)
            platformFragment = new PlatformFragment();
        fragments.add(platformFragment);

        if (mineFragment == null)
            mineFragment = new MineFragment();
        fragments.add(mineFragment);

        // E.g. after restoring curIndex 3, curRadioID becomes rb_4_main, so the search icon takes
        // the platform branch.
        curRadioID = rbIDs[curIndex];
        if (curIndex == 2) {
            llMenuMain.setVisibility(View.VISIBLE);
            ivLocaMain.setVisibility(View.VISIBLE);
            ivSearchMain.setVisibility(View.VISIBLE);
        } else if (curIndex == 3) {
            llMenuMain.setVisibility(View.VISIBLE);
            ivLocaMain.setVisibility(View.GONE);
            ivSearchMain.setVisibility(View.VISIBLE);
        } else {
            llMenuMain.setVisibility(View.GONE);
        }
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(),
                fragments, R.id.fl_v_all, radioGroup, curIndex);
        tv_title_main.setText(Const_Arrays.mainTitle[curIndex]);
        final MainActivity activity = MainActivity.this;
        // Applies the same header rules as above, but keyed by checkedId, on the UI thread. It
        // also updates curIndex and curRadioID so that saved state and the search handler follow
        // the selected tab.
        adapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(final RadioGroup group, final int checkedId, final int index) {
                super.OnRgsExtraCheckedChanged(group, checkedId, index);

                activity.runOnUiThread(() -> {
                    View view = group.findViewById(checkedId);
                    if (view instanceof RadioButton) {
                        RadioButton rb = (RadioButton) view;
                        tv_title_main.setText(rb.getText().toString());
                    }
                    activity.curIndex = index;
                    activity.curRadioID = checkedId;
                    if (checkedId == R.id.rb_4_main) {
                        llMenuMain.setVisibility(View.VISIBLE);
                        ivLocaMain.setVisibility(View.GONE);
                        ivSearchMain.setVisibility(View.VISIBLE);
                    } else if (checkedId == R.id.rb_3_main) {
                        llMenuMain.setVisibility(View.VISIBLE);
                        ivLocaMain.setVisibility(View.VISIBLE);
                        ivSearchMain.setVisibility(View.VISIBLE);
                    } else {
                        llMenuMain.setVisibility(View.GONE);
                    }

                });
            }
        });
    }

    /**
     * Back presses counted within the current three-second window; the timer resets it to 0.
     */
    private int keyBackClickCount = 0;

    // Back must be pressed twice within 3 seconds to exit
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Post-increment: the first press reads 0, shows a toast and starts a one-shot 3000 ms
            // timer that resets the count and cancels itself. The second press reads 1, broadcasts
            // the ClearPreActivityReceiver action and finishes. Further presses in the window
            // match no case but are still consumed.
            switch (keyBackClickCount++) {
                case 0:
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            keyBackClickCount = 0;
                            timer.cancel();
                        }
                    }, 3000);
                    break;
                case 1:
                    Intent intent = new Intent(ClearPreActivityReceiver.class.getCanonicalName());
                    sendBroadcast(intent);
                    finish();
                    break;
            }
            return true;
        }
        // Back key-up events and all other keys go through the normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    private void checkNeedUpdataLog() {
        // Reads the boolean "log_updata_needupdata" from the "log_updata" preferences; the log is
        // uploaded only when it is true.
        boolean needUpload = (boolean) UtilsSPWriteRead.readInfoFromSP(this, "log_updata", "log_updata_needupdata",
                UtilsSPWriteRead.TYPE_SP_WRITE.BOOLEAN);
        if (needUpload) {
            Tools.uploadLog(this);
        }
    }

    /**
     * Filled by checkUpdata on a pool thread and read by setImage to show the update dialog.
     */
    String versionName;
    VersionBean version;

    @Override
    protected void setImage() {
        super.setImage();
        ShowWarningMsgBox.showUpdataApp(this, versionName, version);
    }

    /**
     * 检查系统版本号,更新检查
     */
    protected void checkUpdata() {
        final MainActivity curActivity = this;
        // Queries GMApi/CheckUpdate with PlatformID=1 and parses the JSON into OneVersions. It
        // returns silently on an unusable user, a null response or a result code other than 200.
        UtilsTheadPool.runThead(() -> {
            String urlPath = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
                    new String[]{"GMApi", "CheckUpdate"},
                    new String[]{"PlatformID"}, new String[]{"1"});
            OneVersions oneVersions = new Tools_Object().getObjectFromNetGson(urlPath, OneVersions.class);
            CheckUser userCheck = MyApplication.checkUser2();
            if (userCheck.isCanUse() == false) return;
            User user = userCheck.getUser();
            if (oneVersions == null || oneVersions.getResultCode(curActivity) != 200)
                return;
            user.setVersion(oneVersions.getVersion());//保存
            curActivity.versionName = UtilsAboutSystem.getVersionName(curActivity);
            curActivity.version = oneVersions.getVersion();
            // Exact string equality decides the update, e.g. installed "1.2.0" against server
            // "1.2.1" differs and raises message 6; any difference counts, including an older
            // server version.
            if (!curActivity.versionName.equals(curActivity.version.getVersion())) {
                EMessage.obtain(parentHandler, 6);
            }
        });
    }
}
