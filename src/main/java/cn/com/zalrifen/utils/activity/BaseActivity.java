/*
 * Base screen for the app: it runs a fixed setup sequence of subclass hooks in onCreate and wires
 * a shared title bar's title, back button and "add" or "doing" button from intent extras. It
 * funnels finishing, toasts, the progress dialog and data callbacks through one ParentHandler
 * keyed by the int codes declared here. While the screen is shown it blocks system font scaling
 * and lets a long left-to-right fling close it. Broadcast receivers registered through
 * activityRegisterReceriver are tracked and unregistered in onDestroy, and pending handler
 * messages are dropped there too.
 */
package cn.com.zalrifen.utils.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.IllegalStateException_Adapter;
import cn.com.zalrifen.utils.R;
import cn.com.zalrifen.utils.Utils;
import cn.com.zalrifen.utils.WeakReferenceHandler;
import cn.com.zalrifen.utils.interfaces.ProgressDisMissCannotFinishActivity;
import cn.com.zalrifen.utils.receivers.ClearPreActivityReceiver;
import cn.com.zalrifen.utils.receivers.MyBroadCastReceiver;
import com.bririrel.jsx.supervise.views.CustomProgressDialog;

import com.github.zackratos.ultimatebar.UltimateBar;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 基础类，提供一些基础方法，并强制使用默认字体大小
 *
 */
@SuppressWarnings("unchecked")
public abstract class BaseActivity extends FragmentActivity implements ClearPreActivityReceiver.OnClearPreActivityListener {

    /**
     * Simple name of the runtime subclass, so log tags name the concrete screen.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Filled from the TITLE_ACTIVITY extra in onCreate or by setBaseTitle, and shown in
     * tv_title_allactivity.
     */
    String title;

    /**
     * 子类是否已经initView完成
     */
    protected boolean isInitViewComplete = false;

    /**
     * 是否已处理过第一次窗口焦点变化
     */
    private boolean isFirstWindowFocusChange = false;


    /**********************
     * 从左到右滑动的手势监听器
     *****************************/
    private GestureDetector mGestureDetector;// 手势检测器对象
    /**
     * Minimum rightward fling distance in pixels (e2.x minus e1.x) that closes the screen in
     * onFling.
     */
    public static final float defaultCloseMove_X = 600;// 默认滑动距离值
    /**
     * Largest vertical drift in pixels allowed for that closing fling.
     */
    public static final float defaultCloseMove_Y = 200;// 默认滑动距离值

    /**
     * Message codes handled in ParentHandler.WeakReferenceHandleMessage; each value must stay
     * distinct so the switch picks one case.
     */
    public static final int FINISHED = 3;
    public static final int SHOW_ALL_MESSAGE = 2;
    public static final int HIDE_PROGRESS = 1;
    public static final int SHOW_PROGRESSBAR = 0;
    public static final int SET_DATA = 7;
    public static final int PARAMETER_ERROR = 8;
    public static final int SET_IMAGE = 6;
    public static final int ALL_COMPLETE = 5;
    /**
     * Not a message type: passing it as arg1 lets SHOW_ALL_MESSAGE and SHOW_PROGRESSBAR through
     * even when isShowActivity is false.
     */
    public static final int ALL_ALLOW_SHOW_MSG = 10;
    public static final int HAD_NO_PERMISSION_WARNING = 11;
    public static final int CHANGE_PROGRESS_MESSAGE = 12;
    public static final int NO_PERMISSION = 13;

    public static final int GET_NET_SUCCESS = 200;
    /**
     * Intent extra key whose string becomes the title bar text.
     */
    public static final String TITLE_ACTIVITY = "title";

    /**
     * Title-button modes read from the "titleButton" extra; 0, 1 and 2 match the case labels of
     * the switch in onCreate.
     */
    public static final int SENDRESTYPE_NOTHING = 0x00;
    public static final int SENDRESTYPE_ADD = 0x01;
    public static final int SENDRESTYPE_DOING = 0x02;
    /**
     * Intent extra key; a non-empty value forces SENDRESTYPE_DOING and becomes the text of the
     * doing button.
     */
    public static final String SENDRESTYPE_DOING_TITLE = "doing";
    /**
     * Created in onCreate before any other step, so every later hook can post to it.
     */
    public ParentHandler parentHandler;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs the hook once per instance; later focus changes only reach super.
        if (isFirstWindowFocusChange)
            return;
        isFirstWindowFocusChange = true;
        firstWindowFocusChangeDo();
    }

    /**
     * Hook for work needing a laid-out window, such as measuring views; empty here.
     */
    protected void firstWindowFocusChangeDo() {
    }

    @Override
    public void clearActivity() {
        ELog.i("activityRegisterReceriver", "clearActivity  " + this);
        // 关闭界面
        this.finish();
    }

    /**
     * 字体缩放不为1时恢复为默认配置，使字体大小不随系统设置变化
     */
    public Resources getResources() {
        // When fontScale is anything but 1 (for example 1.3 from a large system font), the shared
        // Resources are reset to a default Configuration, so text sizes ignore the system setting.
        Resources resource = super.getResources();
        if (resource.getConfiguration().fontScale != 1) {
            Configuration config = new Configuration();
            config.setToDefaults();
            resource.updateConfiguration(config, resource.getDisplayMetrics());
        }
        return resource;
    }

    /**
     * Receivers registered through activityRegisterReceriver, kept so onDestroy can unregister
     * each; a HashSet drops duplicate adds.
     */
    private HashSet<MyBroadCastReceiver<?>> broadcastReceivers;

    public void activityRegisterReceriver(MyBroadCastReceiver<?> receriver) {
        // Null is rejected before the add, so the set used by onDestroy never gets a null entry
        // from here.
        if (receriver == null)
            throw new NullPointerException("receiver is not allow NULL");
        broadcastReceivers.add(receriver);
        registerReceiver(receriver, receriver.getIntentFilter());
    }

    /**
     * True between onResume and onPause; ParentHandler uses it to skip toasts and progress dialogs
     * for a screen not in front.
     */
    protected boolean isShowActivity = false;

    @Override
    protected void onResume() {
        isShowActivity = true;
        super.onResume();
        // Subclass hook runs after super.onResume, every time the screen comes to the front.
        childResume();
    }

    /**
     * Lock shared by all three updateListView overloads around adapter.setVector.
     */
    final Object object = new Object();

    /**
     * 在UI线程中把数据更新到适配器
     */
    protected <T> void updateListView(
            final IllegalStateException_Adapter<T> adapter,
            final SparseArray<T> array, final Activity activity) {
        // Any null argument makes the call a silent no-op.
        if (adapter == null || array == null || activity == null) {
            return;
        }
        // Posted to the given activity's UI thread, which need not be this one.
        activity.runOnUiThread(() -> {
            Vector<T> vector = new Vector<T>();
            // Values are copied in keyAt order, which SparseArray keeps ascending: keys {5:a, 2:b}
            // give [b, a].
            for (int i = 0; i < array.size(); i++)
                vector.add(array.get(array.keyAt(i)));
            synchronized (object) {
                adapter.setVector(vector);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowActivity = false;
    }

    /**
     * 在UI线程中把数据更新到适配器
     */
    protected <T> void updateListView(
            final IllegalStateException_Adapter<T> adapter, final List<T> list,
            final Activity activity) {
        if (adapter == null || list == null || activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The list is copied, so later changes to it do not reach the adapter.
            Vector<T> vector = new Vector<T>(list);
            synchronized (object) {
                adapter.setVector(vector);
            }
        });
    }

    /**
     * 在UI线程中把数据更新到适配器
     */
    protected <T> void updateListView(
            final IllegalStateException_Adapter<T> adapter, final Vector<T> vector,
            final Activity activity) {
        if (adapter == null || vector == null || activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            synchronized (object) {
                // Unlike the other overloads, the caller's own Vector is passed on without a copy.
                adapter.setVector(vector);
            }
        });
    }

    /**
     * 显示当前细精度的等待框
     *
     */
    protected CustomProgressDialog mProgressDialog;

    private void hideProgressDialog() {
        try {
            ELog.i("SHOW_PROGRESSBAR", "mProgressDialog:" + mProgressDialog);
            // Only a dialog that is still showing is dismissed and cleared; the finally block
            // restores full window alpha even if dismiss throws.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.backgroundAlpha(this, 1f);
        }

    }

    /**
     * With no dialog open, a text change opens one with that text through SHOW_PROGRESSBAR;
     * otherwise only the shown text changes.
     */
    private void changeProgressMsg(String msg) {
        if (mProgressDialog == null) {
            EMessage.obtain(parentHandler, SHOW_PROGRESSBAR, msg);
        } else {
            mProgressDialog.setMsg(msg);
        }
    }

    private void showProgressDialog(String msg) {
        try {
            // Dims the window first; the finally block undoes this if no dialog ends up showing,
            // for instance when the screen is finishing or an exception is thrown.
            Utils.backgroundAlpha(this, 0.5f);// 0.0-1.0
            ELog.i("SHOW_PROGRESSBAR", "showProgressDialog:" + mProgressDialog);
            // If a dialog already exists nothing happens, so a new msg does not replace the shown
            // text; CHANGE_PROGRESS_MESSAGE is the path for that.
            if (mProgressDialog == null) {
                mProgressDialog = new CustomProgressDialog(this);
                // canceledOnTouchOutside = false
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog
                        .setOnDismissListener(dialog -> {
                            mProgressDialog = null;
                            Utils.backgroundAlpha(BaseActivity.this, 1f);
                        });
                // For screens marked ProgressDisMissCannotFinishActivity, cancelling the dialog
                // also closes the screen through finishByUI, unless isBeforeFinish returns false.
                if (this instanceof ProgressDisMissCannotFinishActivity) {
                    mProgressDialog
                            .setOnCancelListener(dialog -> {
                                Utils.backgroundAlpha(BaseActivity.this, 1f);
                                if (BaseActivity.this.isBeforeFinish()) {
                                    finishByUI();
                                }
                            });
                }

                // Null text falls back to the default loading text.
                if (msg == null)
                    msg = "正在加载...";
                mProgressDialog.setMsg(msg);
                if (!this.isFinishing())
                    mProgressDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mProgressDialog == null || !mProgressDialog.isShowing())
                Utils.backgroundAlpha(this, 1f);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the window.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        super.onDestroy();
        // Each receiver added through activityRegisterReceriver is unregistered, then the set is
        // emptied.
        Iterator<MyBroadCastReceiver<?>> iterator = broadcastReceivers.iterator();
        while (iterator.hasNext()) {
            MyBroadCastReceiver<?> receiver = iterator.next();
            if(receiver != null)
            unBaseActivityRegisterReceriver(receiver);
        }
        broadcastReceivers.clear();
        // Drops queued messages, so a pending FINISHED, toast or progress message does not run on
        // a destroyed screen.
        if (parentHandler != null)
            parentHandler.removeCallbacksAndMessages(null);
        mGestureDetector = null;
    }

    public void unBaseActivityRegisterReceriver(BroadcastReceiver receriver) {
        if (receriver != null) {
            unregisterReceiver(receriver);
        }
    }

    /**
     * Returns a color resource id, not a color; the bar setters below resolve it with
     * ContextCompat.getColor, and overrides must also return an id.
     */
    protected int getStatusBarColor() {
        return R.color.main_top_background;
    }


    protected void setStatusAndNavBar() {
        // Status and navigation bars both take the color from getStatusBarColor.
        UltimateBar.newColorBuilder()
                .statusColor(ContextCompat.getColor(getMyActivity(), getStatusBarColor()))
                .applyNav(true)
                .navColor(ContextCompat.getColor(getMyActivity(), getStatusBarColor()))
                .build(this).apply();
    }


    protected void defaultCanLanscapeStatusBar() {
        UltimateBar.newColorBuilder()
                .statusColor(ContextCompat.getColor(getMyActivity(), getStatusBarColor()))
                .applyNav(true)
                .navColor(ContextCompat.getColor(getMyActivity(), getStatusBarColor()))
                .build(this).apply();
        // After the colored bars, a second builder applies an immersion setup with
        // applyNav(false).
        UltimateBar.newImmersionBuilder()
                // 对于虚拟导航，是否应用导航透明
                .applyNav(false)
                .build(getMyActivity())
                .apply();
    }


    protected void defaultTranselateCanLanscapeStatusBar() {
        UltimateBar.newColorBuilder()
                .statusColor(ContextCompat.getColor(getMyActivity(), getStatusBarColor()))
                .applyNav(true)
                .navColor(ContextCompat.getColor(getMyActivity(), android.R.color.transparent))
                .build(this).apply();
        UltimateBar.newImmersionBuilder()
                // 对于虚拟导航，是否应用导航透明
                .applyNav(false)
                .build(getMyActivity())
                .apply();
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ELog.i("onCreateView", getClass().getSimpleName());
        isInitViewComplete = false;
        // The handler and receiver set are created before the isCanStartThisActivity check,
        // because onDestroy iterates broadcastReceivers and FINISHED needs parentHandler.
        parentHandler = new ParentHandler(this);
        broadcastReceivers = new HashSet<MyBroadCastReceiver<?>>();
        // A refused start posts FINISHED and returns, so none of the hooks below, the gesture
        // detector or the title bar setup run.
        if(!isCanStartThisActivity()){
            EMessage.obtain(parentHandler, FINISHED);
            return;
        }
        setStatusAndNavBar();
        // initView runs before findID and the other hooks, so subclasses must set their content
        // view there or the findViewById calls below return null.
        initView(savedInstanceState);// 初始化自定义视图
        mGestureDetector = new GestureDetector(this, new onMyGestureListener());


        // Registered through activityRegisterReceriver, so it is unregistered in onDestroy; when
        // it fires, clearActivity finishes this screen.
        activityRegisterReceriver(new ClearPreActivityReceiver(this));
        Intent intent = getIntent();
        title = intent.getStringExtra(TITLE_ACTIVITY);
        String doing = intent.getStringExtra(SENDRESTYPE_DOING_TITLE);
        // Hooks run in a fixed order: getValuseFromPreActivity, findID, initIntentValuse,
        // initViewValuse, setOnclick, then getDataFromNet.
        getValuseFromPreActivity(intent);
        findID();// 绑定ID
        initIntentValuse(getIntent());
        initViewValuse();// 初始化其他Layout的视图及值
        setOnclick();
        getDataFromNet();
        final TextView tv = (TextView) findViewById(R.id.tv_title_allactivity);
        if (title != null && tv != null)
            tv.setText(title);
        // 默认无状态0
        int titleButton = intent.getIntExtra("titleButton", SENDRESTYPE_NOTHING);
        // A non-empty "doing" extra overrides "titleButton": doing="保存" with titleButton=1 becomes
        // mode 2, which hides the add icon and shows the doing button with that text.
        if (!TextUtils.isEmpty(doing)) {
            titleButton = SENDRESTYPE_DOING;
        }
        final ImageView addThis = (ImageView) findViewById(R.id.iv_add_title);
        final TextView modifyOrSave = (TextView) findViewById(R.id.tv_doing_allactivity);
        // The title-button block runs only when the layout holds both views; a mode outside 0 to 2
        // leaves their visibility as it is.
        if (addThis != null && modifyOrSave != null) {
            if (!TextUtils.isEmpty(doing)) {
                modifyOrSave.setText(doing);
            }
            switch (titleButton) {
                case 0:
                    addThis.setVisibility(View.GONE);
                    modifyOrSave.setVisibility(View.GONE);
                    break;
                case 1:
                    addThis.setVisibility(View.VISIBLE);
                    modifyOrSave.setVisibility(View.GONE);
                    break;
                case 2:
                    addThis.setVisibility(View.GONE);
                    modifyOrSave.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // 普通状态白色，按下状态灰色
            modifyOrSave.setTextColor(new ColorStateList(new int[][]{
                    new int[]{-android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_pressed}},
                    new int[]{
                            getResources().getColor(
                                    android.R.color.white),
                            getResources().getColor(
                                    android.R.color.darker_gray)}));

            modifyOrSave.setOnClickListener(v -> {
                long endClickT = System.currentTimeMillis();
                ELog.i("setOnClickListener", "isNeedLimitClick=" + isNeedLimitClick() + ",endClickT - startClickT=" + (endClickT - startClickT));
                // With limiting on, a click acts only if more than CLICK_INTERVAL (5000 ms) passed
                // since the previous click on either button; startClickT moves even for skipped
                // clicks, so clicks at 0 ms, 3000 ms and 7000 ms act only on the first.
                if (!isNeedLimitClick() || endClickT - startClickT > CLICK_INTERVAL) {
                    ELog.i("setOnClickListener", "addNewThis");
                    addNewThis();
                }
                startClickT = endClickT;

            });

            addThis.setBackgroundDrawable(Utils.setStateListDrawable(this,
                    R.mipmap.add, R.mipmap.add_press));
            // Starting from 0 means the first click always passes, since the current time in
            // milliseconds is far above 5000.
            startClickT = 0;
            addThis.setOnClickListener(view -> {
                long endClickT = System.currentTimeMillis();

                if (!isNeedLimitClick() || endClickT
                        - startClickT > CLICK_INTERVAL) {
                    addNewThis();
                }
                startClickT = endClickT;
            });


        }

        final ImageView iv = (ImageView) findViewById(R.id.iv_back_titleaactivity);
        if (iv != null) {
            iv.setBackgroundDrawable(Utils.setStateListDrawable(this,
                    R.mipmap.back_arrw, R.mipmap.back_arrw_press));
            // The title back icon calls afterBack and then finishes directly, not through the
            // handler as the hardware back key does.
            iv.setOnClickListener(view -> {
                afterBack();
                if (isBeforeFinish()) {
                    finish();
                }

            });
        }
        // Set last, so it is true only once every setup step above has returned.
        isInitViewComplete = true;
    }

    /**
     * 判断是否需要控制连续点击事件
     *
     * @return true：控制，
     */
    protected boolean isNeedLimitClick() {
        // Default false: every click on the title buttons reaches addNewThis.
        return false;
    }

    /**
     * Called at the end of each onResume.
     */
    public abstract void childResume();

    public String getActivityTitle() {
        return title;
    }

    protected void setBaseTitle(final String title) {
        this.title = title;
        // Posted to the UI thread, so it may be called from any thread; it assumes the layout has
        // tv_title_allactivity.
        runOnUiThread(() -> ((TextView) findViewById(R.id.tv_title_allactivity))
                .setText(title));
    }

    protected void addNewThis() {
    }

    /**
     * back点击
     */
    protected void afterBack() {
    }

    /**
     * 是否允许开启本界面，false:不允许开启，直接finish掉；true：允许开启，默认为true
     */
    public boolean isCanStartThisActivity() {
        return true;
    }

    public void getValuseFromPreActivity(Intent intent) {

    }

    /**
     * Returning false keeps the screen open on the back key, the title back icon, and a cancelled
     * dialog in screens marked ProgressDisMissCannotFinishActivity.
     */
    public boolean isBeforeFinish() {
        return true;
    }

    /**
     * Minimum gap in milliseconds between acted-on title-button clicks when isNeedLimitClick is
     * true.
     */
    protected final long CLICK_INTERVAL = 5000;
    private long startClickT;

    protected BaseActivity getMyActivity() {
        return this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The subclass hook writes to outState before super saves the rest.
        onMySaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public abstract void onMySaveInstanceState(Bundle outState);

    /**
     * 初始化视图界面
     *
     * @param savedInstanceState
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 绑定ID
     */
    public void findID() {

    }

    public void initIntentValuse(Intent intent) {

    }

    public void initViewValuse() {

    }

    /**
     * 设置监听
     */
    public abstract void setOnclick();

    /**
     * 获取网络数据
     */
    public void getDataFromNet() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 交给手势检测器处理从左到右的滑动
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * 手势相关方法：
     */
    private class onMyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false from onDown means the detector does not claim the touch stream.
            return false;
        }

        // 用户按下触摸屏、快速移动后松开 由1个MotionEvent ACTION_DOWN,
        // 多个ACTION_MOVE, 1个ACTION_UP触发 参数：触发这个onFling的前一个MotionEvent
        // e1，触发这个onFling的MotionEvent e2，X轴每秒移动的像素，Y轴每秒移动的像素
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            boolean finish = false;
            if (e2 == null || e1 == null)
                return false;
            // x is the rightward distance and y the upward one: a fling from (100, 400) to (800,
            // 450) gives x=700 and y=-50, which passes 600 and 200 and closes the screen.
            float x = e2.getX() - e1.getX();
            float y = e1.getY() - e2.getY();
            if (x > defaultCloseMove_X && Math.abs(y) < defaultCloseMove_Y) {
                finish = true;
                finishByUI();
            }
            // A closing fling reports the event handled; any other fling is left to the default
            // listener.
            if (finish)
                return true;
            else
                return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; the screen closes only when isBeforeFinish allows it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBeforeFinish()) {
                finishByUI();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishByUI() {
        // Finishing goes through the handler, so it runs after messages already queued.
        EMessage.obtain(parentHandler, FINISHED);
    }



    /**
     * Static, so the handler does not hold the activity; WeakReferenceHandleMessage gets the
     * activity as its first argument.
     */
    private static class ParentHandler extends
            WeakReferenceHandler<BaseActivity> {

        ParentHandler(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void WeakReferenceHandleMessage(BaseActivity baseActivity,
                                               Message msg) {
            String obj;
            ELog.i("handleMessage", "msg.what=" + msg.what);
            switch (msg.what) {
                case SHOW_ALL_MESSAGE:
                    // Without ALL_ALLOW_SHOW_MSG in arg1, toasts for a screen not in front are
                    // dropped.
                    if (!baseActivity.isShowActivity && msg.arg1 != ALL_ALLOW_SHOW_MSG) {
                        return;
                    }
                    obj = (String) msg.obj;
                    if (!TextUtils.isEmpty(obj)) {
                        Toast.makeText(baseActivity, obj, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Empty or null text falls back to a network-failure message.
                        Toast.makeText(baseActivity, "网络连接失败，请稍后再试.", Toast.LENGTH_SHORT)
                                .show();
                    }
                    // Every toast from this case also closes the progress dialog.
                    baseActivity.parentHandler
                            .sendEmptyMessage(HIDE_PROGRESS);
                    break;
                case CHANGE_PROGRESS_MESSAGE:
                    String result = (String) (msg.obj);
                    baseActivity.changeProgressMsg(result);
                    break;
                case SHOW_PROGRESSBAR:
                    // Same front-of-screen gate as the toast case.
                    if (!baseActivity.isShowActivity && msg.arg1 != ALL_ALLOW_SHOW_MSG) {
                        return;
                    }
                    ELog.i("SHOW_PROGRESSBAR", "(String) msg.obj:" + msg.obj);
                    baseActivity.showProgressDialog((String) msg.obj);
                    break;
                case HIDE_PROGRESS:
                    ELog.i("SHOW_PROGRESSBAR", "HIDE_PROGRESS");
                    baseActivity.hideProgressDialog();
                    break;
                case FINISHED:
                    baseActivity.finish();
                    break;
                case SET_DATA:
                    BaseActivity activity = baseActivity.getMyActivity();
                    // SET_DATA and SET_IMAGE are dropped while the screen is finishing.
                    if (activity == null || activity.isFinishing())
                        return;
                    // A message without obj calls setData(); one with obj calls setData(Object).
                    if (msg.obj == null)
                        baseActivity.setData();
                    else
                        baseActivity.setData(msg.obj);
                    break;
                case PARAMETER_ERROR:
                    // The permission and parameter cases re-post as SHOW_ALL_MESSAGE with
                    // ALL_ALLOW_SHOW_MSG, so their text shows even when the screen is not in
                    // front.
                    EMessage.obtain(baseActivity.parentHandler, SHOW_ALL_MESSAGE, ALL_ALLOW_SHOW_MSG, "参数错误");
                    break;
                case SET_IMAGE:
                    activity = baseActivity.getMyActivity();
                    if (activity == null || activity.isFinishing())
                        return;
                    baseActivity.setImage();
                    break;
                case ALL_COMPLETE:
                    // ALL_COMPLETE posts FINISHED, so the screen closes one message later.
                    baseActivity.finishByUI();
                    break;
                case HAD_NO_PERMISSION_WARNING:
                    EMessage.obtain(baseActivity.parentHandler, SHOW_ALL_MESSAGE, ALL_ALLOW_SHOW_MSG, "没有权限");
                    break;
                case NO_PERMISSION:
                    EMessage.obtain(baseActivity.parentHandler, SHOW_ALL_MESSAGE, ALL_ALLOW_SHOW_MSG, "无法获取对应权限,请重试");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callbacks for SET_DATA and SET_IMAGE on the UI thread; empty by default.
     */
    protected void setData() {

    }

    protected void setData(Object data) {

    }

    protected void setImage() {
    }

}
