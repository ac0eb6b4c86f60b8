/*
 * Abstract base fragment that requires a BaseActivity host, runs a fixed series of subclass hooks
 * once the activity is created, and tracks receivers and a message handler so they can be released
 * in onDestroy. onAttach creates the receiver set and the handler, so registering receivers and
 * posting messages depend on attach having run first. onActivityCreated calls
 * isCanStartThisActivity, restoreBundleData, findID, setOnClick, initDataByArguments, initValues,
 * setValuesAfterInit and getDataFromNet, in that order. ParentHandler turns message codes into
 * toasts, into finishing the activity, or into setData and setImage calls, and skips the data
 * calls once the view is gone. Pause flags let an owner such as FragmentTabAdapter avoid pausing
 * or resuming a fragment twice.
 */
package cn.com.zalrifen.utils.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.IllegalStateException_Adapter;
import cn.com.zalrifen.utils.WeakReferenceHandler;
import cn.com.zalrifen.utils.activity.BaseActivity;
import cn.com.zalrifen.utils.interfaces.ProgressDisMissCannotFinishActivity;
import cn.com.zalrifen.utils.receivers.MyBroadCastReceiver;
import com.bririrel.jsx.supervise.views.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

/**
 * Fragment 基类, 封装了 BroadcastReceiver的注册和反注册
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Deprecated codes. HIDE_PROGRESS is still sent after SHOW_ALL_MESSAGE, but ParentHandler has
     * no case for either code.
     */
    @Deprecated
    public static final int SHOW_PROGRESSBAR = 0;
    @Deprecated
    public static final int HIDE_PROGRESS = 1;
    /**
     * Values of Message.what that ParentHandler dispatches on. SETDATA and SETIMAGE carry an
     * optional obj, which is passed to the one-argument setData or setImage.
     */
    public static final int SHOW_ALL_MESSAGE = 2;
    public static final int FINISH = 5;
    public static final int PARAMETER_ERROR = 6;
    public static final int SETIMAGE = 4;
    public static final int SETDATA = 3;

    private CustomProgressDialog mProgressDialog;
    /**
     * Host saved in onAttach; getMyActivity falls back to it when getActivity returns null.
     */
    BaseActivity activity;

    /**
     * True until the first onResume, which then fires onHiddenChanged(false) once so that
     * fragmentShow runs for the first display too.
     */
    private boolean isFristResume = true;
    /**
     * Set by an owner that paused this fragment itself, as FragmentTabAdapter.onPause does, so
     * that only those fragments are resumed later; onPause and onResume here leave it unchanged.
     */
    private boolean isPauseOperation = false;
    /**
     * True from onPause until the next onResume.
     */
    private boolean isPause = false;

    /**
     * True from onViewCreated until onDestroyView; ParentHandler skips setData and setImage while
     * it is false.
     */
    private boolean isHadView;
    public ParentHandler parentHandler;
     /**
      * Receivers registered through fragmentRegisterReceriver. Being a HashSet, registering the
      * same receiver twice keeps one entry. It is created in onAttach, so it is null before
      * attach.
      */
     private HashSet<MyBroadCastReceiver<?>> broadcastReceivers;


    public BaseFragment() {
    }

    /**
     * Tag used by FragmentTabAdapter when adding and finding this fragment. It is the simple class
     * name, so two instances of one class share a tag.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

//  resume时 才会执行这里, onHiddenChanged是专用于Fragment的生命周期
    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        if (isFristResume) {
            // 第一次resume时手动触发一次显示回调
            isFristResume = false;
            onHiddenChanged(false);
        }

    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPauseOperation() {
        return isPauseOperation;
    }

    public void setPauseOperation(boolean pauseOperation) {
        isPauseOperation = pauseOperation;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        ELog.i("BaseFragment", "onPause");

    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // hidden true means the fragment was just hidden; false means it was shown.
        if (hidden){
            fragmentHidden();
        }else {
            fragmentShow();
        }
    }


    /**
     * 当fragment隐藏的时候被调用, 不是用来刷新界面的
     */
    protected void fragmentHidden(){
        ELog.i("BaseFragmentHidden", "fragmentHidden" + "     tag :onHiddenChanged," + this.getClass().getSimpleName());
    }

    /**
     * 当Fragment再次显示的时候被调用, 不是用来刷新界面的
     */
    protected void fragmentShow(){
        ELog.i("BaseFragmentHidden","fragmentShow"+"     tag :onHiddenChanged,"+ this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every receiver registered here is unregistered from the host activity and the set is
        // emptied, so none stays registered after this fragment is destroyed.
        for (MyBroadCastReceiver<?> receiver : broadcastReceivers) {
            if (receiver != null) {
                unFragmentRegisterReceriver(receiver);
            }
        }
        broadcastReceivers.clear();
        // 清除消息队列
        if (parentHandler != null) {
            // Drops pending messages and callbacks, so none runs after destruction.
            parentHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 注册到当前Activity中
     */
    public void fragmentRegisterReceriver(MyBroadCastReceiver<?> receiver) {
        if (receiver == null) {
            throw new NullPointerException("receiver is not allow NULL");
        }
        // Stored before registering so that onDestroy can unregister it. Registration goes through
        // the host activity, using the receiver's own filter.
        broadcastReceivers.add(receiver);
        getMyActivity().registerReceiver(receiver, receiver.getIntentFilter());
    }

    private void unFragmentRegisterReceriver(BroadcastReceiver receiver) {
        if (receiver != null) {
            getMyActivity().unregisterReceiver(receiver);
        }
    }


    /**
     * onDestroyView销毁
     */
    @Override
    public void onDestroyView() {
        // Cleared so that ParentHandler stops calling setData and setImage once the view is gone.
        isHadView=false;
        super.onDestroyView();
    }

    /************************************************
     * 获取BaseActivity
     *
     ************************************************/
    protected BaseActivity getMyActivity() {
        // Prefers the live activity. When detached, it returns the one saved in onAttach, which is
        // null if attach never ran. A host that is not a BaseActivity throws.
        Activity a = getActivity();
        if (a == null) {
            return activity;
        }
        if (!(a instanceof cn.com.zalrifen.utils.activity.BaseActivity)) {
            throw new RuntimeException("getMyActivity is not BaseActivity");
        }

        return (cn.com.zalrifen.utils.activity.BaseActivity) a;

    }

    /**
     * 隐藏加载框
     */
    @Deprecated
    private void hideProgressDialog() {
        try {
            // Dismissed only while showing. The field is then reset, so showProgressDialog can
            // build a new dialog.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启progressDialog
     */
    @Deprecated
    private void showProgressDialog(String msg) {
        try {
            // At most one dialog exists: a second call while mProgressDialog is set returns at
            // once.
            if (getMyActivity() == null || mProgressDialog != null) {
                return;
            }
            mProgressDialog = new CustomProgressDialog(getMyActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Unless the host implements ProgressDisMissCannotFinishActivity, cancelling the
            // dialog finishes the activity; outside touches are disabled above, so they cannot
            // cancel it.
            if (!(getMyActivity() instanceof ProgressDisMissCannotFinishActivity)) {
                mProgressDialog.setOnCancelListener(dialog -> getMyActivity().finish());
            }

            // null gives a default loading text; an empty string is shown as is.
            if (msg == null) {
                mProgressDialog.setMsg("正在加载...");
            } else {
                mProgressDialog.setMsg(msg);
            }
            if (!getMyActivity().isFinishing()) {// 防止activity结束时崩的错误
                mProgressDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 绑定Activity, 并初始化广播集合和Handler
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects any host that is not a BaseActivity, so getMyActivity can cast later.
        if (!(activity instanceof cn.com.zalrifen.utils.activity.BaseActivity)) {
            throw new RuntimeException("onAttach is not BaseActivity");
        }
        this.activity = (BaseActivity) activity;
        // A new receiver set and handler are made on each attach; both must exist before
        // fragmentRegisterReceriver or onDestroy runs.
        this.broadcastReceivers = new HashSet<>();
        this.parentHandler = new BaseFragment.ParentHandler(BaseFragment.this);
    }

    /**
     * 实例化view，这个与setContentView是等价的
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @NonNull Bundle savedInstanceState) {
        // Delegates to the subclass's initView; BaseFragmentWithGetNet overrides this method to
        // wrap that view.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isHadView = true;

        ELog.i("onCreateView", getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ELog.i("FragmentCreate", "onAttach Activity is : "+ getMyActivity().getClass().getSimpleName() + " ---- Fragment is : " + getClass().getSimpleName());

        // 判断是否可以创建, 不可以则直接finish
        if (!isCanStartThisActivity()) {
            // When a subclass refuses to start, the host activity is finished and none of the
            // later hooks run.
            getMyActivity().finish();
            return;
        }

        // 恢复bundle所有数据
        if (savedInstanceState != null) {
            // On restore, the child fragment back stack is emptied before restoreBundleData runs.
            getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            restoreBundleData(savedInstanceState);
        }

        // 找到所有id并且初始化.
        findID();

        // 初始化需要注册的方法
        setOnClick();

        // 初始化从上一个Activity的到的数据
        Bundle bundle = getArguments();
        // The arguments hook is skipped when no arguments were set.
        if (null != bundle) {
            initDataByArguments(bundle);
        }

        // 初始化数据
        initValues();

        // 完成数据动态添加后, 进行删除, 等操作
        setValuesAfterInit();

        // 获取网络数据
        getDataFromNet();

    }

    /**
     * 当ListView的Adapter满足fragment才会更新
     */
    protected <T> void updateListView(final IllegalStateException_Adapter adapter, final ArrayList<T> arrayList, Activity activity) {
        // Any null argument makes this a no-op. Otherwise the list is set on the UI thread, under
        // the lock shared with the Vector overload.
        if (adapter == null || arrayList == null || activity == null) return;
        activity.runOnUiThread(() -> {
            synchronized (object) {
                adapter.setArrayList(arrayList);
            }
        });
    }

    /**
     * 当ListView的Adapter满足fragment才会更新
     */
    protected <T> void updateListView(final IllegalStateException_Adapter adapter, final Vector<T> vector, Activity activity) {
        // Same as the list overload, but passes a Vector.
        if (adapter == null || vector == null || activity == null) return;
        activity.runOnUiThread(() -> {
            synchronized (object) {
                adapter.setVector(vector);
            }
        });
    }

    /**
     * Lock shared by both updateListView overloads, so the two never set adapter data at the same
     * time.
     */
    final Object object = new Object();

    /**
     * 是否需要创建某个Activity，可以根据是否存在必要的数据或者是否登录等等
     */
    protected boolean isCanStartThisActivity() {
        // Allows the start by default; returning false makes onActivityCreated finish the host.
        return true;
    }

    /**
     * 从Bundle中恢复数据
     */
    protected void restoreBundleData(Bundle savedInstanceState) {

    }

    /**
     * 获取传递进来的数据
     */
    protected void initDataByArguments(Bundle bundle) {

    }


    /**
     * 实例化 view，这个与setContentView是等价的
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 找到所有的id进行注册
     */
    @Deprecated
    public void findID() {
    }

    /**
     * 设置所有点击事件
     */
    public abstract void setOnClick();

    /**
     * 初始化一些数据，比如静态数据
     */
    public void initValues() {
    }

    /**
     * 获取网络数据, 比如一些和网络需要交互的信息, 可以直接写这个方法
     */
    protected void getDataFromNet() {
    }


    /**
     * 初始化的数据填充完成后,需要处理的操作, 比如添加了布局,需要获取数据
     */
    protected void setValuesAfterInit() {

    }


    /**
     * Overloads called by ParentHandler: the no-argument form when msg.obj is null, the other with
     * msg.obj.
     */
    protected void setData(){

    }

    protected void setData(Object data){

    }

    protected void setImage(){

    }


    protected void setImage(Object data){

    }


    /**
     * Dispatches codes posted to parentHandler, receiving the fragment from WeakReferenceHandler
     * as object.
     */
    private static class ParentHandler extends WeakReferenceHandler<BaseFragment> {

        ParentHandler(BaseFragment baseFragment) {
            super(baseFragment);
        }

        @Override
        public void WeakReferenceHandleMessage(BaseFragment object, Message msg) {
            switch (msg.what) {
                case SHOW_ALL_MESSAGE:
                    String message = (String) msg.obj;
                    // A null or empty text falls back to a network-failure toast; HIDE_PROGRESS is
                    // then sent, which this switch does not handle.
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(object.getMyActivity(), message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(object.getMyActivity(), "网络连接失败，请稍后再试.", Toast.LENGTH_SHORT).show();
                    }
                    object.parentHandler.sendEmptyMessage(HIDE_PROGRESS);
                    break;
                case FINISH:
                    object.getMyActivity().finish();
                    break;
                case SETIMAGE:
                    BaseActivity baseActivity=object.getMyActivity();
                    // Skipped when the activity is null or finishing, or when the view doesn't
                    // exist, so setImage only runs while there is a view.
                    if (baseActivity==null||baseActivity.isFinishing()){
                        return;
                    }
                    if (!object.isHadView){
                        return;
                    }
                    if (msg.obj==null) {
                        object.setImage();
                    } else {
                        object.setImage(msg.obj);
                    }
                    break;
                case SETDATA:
                    // Same guards as SETIMAGE.
                    BaseActivity myActivity=object.getMyActivity();
                    if (myActivity==null||myActivity.isFinishing()){
                        return;
                    }
                    if (!object.isHadView){
                        return;
                    }
                    if (msg.obj==null) {
                        object.setData();
                    } else {
                        object.setData(msg.obj);
                    }
                    break;
                case PARAMETER_ERROR:
                    // Passes SHOW_ALL_MESSAGE and a parameter-error text to EMessage.obtain with
                    // this fragment's handler.
                    EMessage.obtain(object.parentHandler,SHOW_ALL_MESSAGE,"参数错误");
                    break;

            }

        }
    }

}
