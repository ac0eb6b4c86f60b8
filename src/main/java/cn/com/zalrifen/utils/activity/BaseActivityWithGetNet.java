/*
 * Base screen that builds its content from a shared container layout and lets
 * LayoutChangeWithNetHelper swap between loading and data views. initView inflates the container,
 * puts the title view at index 0 and an optional small title at index 1, gives the helper the
 * frame and the subclass's data view, then sets the container as content. BaseActivity's onCreate
 * calls getDataFromNet after initView, which starts the helper's load; OnReLoading repeats it, and
 * errors become toasts through parentHandler. When isNeed2GetFileServer is true, the screen
 * subscribes on EventBus for sticky FileServerAddr events between initViewValuse and onDestroy.
 */
package cn.com.zalrifen.utils.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.R;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.domains.JustForResultCode;
import cn.com.zalrifen.utils.interfaces.OnLayoutChangeWithNetHelperListener;
import cn.com.zalrifen.utils.services.LayoutChangeWithNetHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivityWithGetNet<T extends JustForResultCode>
        extends BaseActivity
        implements
        OnLayoutChangeWithNetHelperListener<T> {

    protected LayoutChangeWithNetHelper<T> layoutChangeWithNetHelper;

    LinearLayout ll_container;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created first because every later step in initView reaches the helper through
        // getLayoutChangeWithNet.
        layoutChangeWithNetHelper = new LayoutChangeWithNetHelper<T>(this, this);
        ELog.i("testNot200", "getResultForDoing...initView....layoutChangeWithNetHelper:" + layoutChangeWithNetHelper);

        View rootView = View.inflate(this, R.layout.activity_container, null);
        ll_container = (LinearLayout) rootView.findViewById(R.id.ll_container);
        if (isNeedTitle()) {
            // Index 0 keeps the title above the frame; the small title goes at index 1, just under
            // it.
            ll_container.addView(getTitleView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (isNeedSmallTitle()) {
                View smallTitle = getSmallTitle();
                // A subclass that returns true from isNeedSmallTitle must also return a view from
                // getSmallTitle.
                if (smallTitle == null) {
                    throw new RuntimeException("smallTitle is not allow null");
                }
                ll_container.addView(smallTitle, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        ll_container.setFitsSystemWindows(isNeedFitsSystemWindows());
        FrameLayout activityContainerView = (FrameLayout) rootView.findViewById(R.id.fl_container);

        // The helper gets the frame before the data view is built, so initViewWithNet runs with
        // the frame already set.
        layoutChangeWithNetHelper.getLayoutChangeWithNet().setActivityContainerView(activityContainerView);
        View activityDataView = initViewWithNet(savedInstanceState);
        layoutChangeWithNetHelper.getLayoutChangeWithNet().setActivityDataView(activityDataView);
        // The default afterInitView sets ll_container as content; overrides that skip super must
        // set a content view themselves.
        afterInitView();

    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();
        if (isNeed2GetFileServer()) {
            // Sticky subscription: a FileServerAddr posted before this point is still delivered
            // here.
            EventBus.getDefault().register(this);
        }
    }

    protected boolean isNeed2GetFileServer() {
        return true;
    }

    @Override
    public boolean isNeedTitle() {
        return true;
    }

    protected View getSmallTitle() {
        return null;
    }

    protected boolean isNeedSmallTitle() {
        return false;
    }

    protected boolean isNeedFitsSystemWindows() {
        return true;
    }

    protected abstract View initViewWithNet(Bundle savedInstanceState);

    @Override
    public View getTitleView() {
        return View.inflate(getMyActivity(), R.layout.title_activity, null);
    }


    @Override
    protected void firstWindowFocusChangeDo() {
        super.firstWindowFocusChangeDo();
        // Runs once the window has focus; the title's height is set to the title_height dimension.
        LinearLayout ll_allactivitytitle = (LinearLayout) findViewById(R.id.ll_allactivitytitle);
        if (ll_allactivitytitle != null) {
            ViewGroup.LayoutParams layoutParams = ll_allactivitytitle.getLayoutParams();
            layoutParams.height = getTitleViewHeight();
            ll_allactivitytitle.setLayoutParams(layoutParams);
        }
    }

    protected int getTitleViewHeight() {
        return (int) getResources().getDimension(R.dimen.title_height);
    }

    @Override
    protected void onDestroy() {
        // The helper is destroyed and cleared after super.onDestroy, so later getDataFromNet calls
        // skip it.
        super.onDestroy();
        if (layoutChangeWithNetHelper != null) {
            layoutChangeWithNetHelper.destroy();
            layoutChangeWithNetHelper = null;
        }
        // Gated by the same method as the register call, so isNeed2GetFileServer must return the
        // same value both times.
        if (isNeed2GetFileServer()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void childResume() {

    }

    protected void afterInitView() {
        setContentView(ll_container);
    }

    @Override
    public void findID() {

    }

    @Override
    public void getDataFromNet() {
        super.getDataFromNet();
        // Starts the helper's network load; it is a no-op once the helper is gone.
        if (layoutChangeWithNetHelper != null) {
            layoutChangeWithNetHelper.getDataFromNetStart();
        }
    }

    @Override
    public void testGetNetStart() {

    }

    @Override
    public void testGetNetOver() {

    }

    @Override
    public void getDataFromNetSuccess2InitView() {

    }

    @Override
    public void OnReLoading() {
        // Reload retries by calling getDataFromNet again.
        getDataFromNet();
    }

    @Override
    public void showErrorMsgWithToast(String msg) {
        // Errors become SHOW_ALL_MESSAGE without ALL_ALLOW_SHOW_MSG, so they show only while the
        // screen is in front and also close the progress dialog.
        EMessage.obtain(parentHandler, SHOW_ALL_MESSAGE, msg);
    }

    protected abstract void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr);

    /**
     * POSTING runs the handler on the poster's thread, which may not be the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void todoEventBusForGetFileServer(FileServerAddr fileServerAddr) {
        upDataListByGetFileServerSuccess(fileServerAddr);
    }

}
