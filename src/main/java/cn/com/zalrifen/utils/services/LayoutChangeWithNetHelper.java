/*
 * Turns network-result callbacks into screen states. Results for the first page switch the
 * LayoutChangeWithNet overlay between loading, error, empty and success, while failures on later
 * pages only ask the listener to show a toast. A page counts as first when the page number is
 * below 2 and both roster IDs are empty (for testNull), or both empty or both set (for testNot200
 * and testSuccess). Success runs through ParentWitchNetHandler, which removes the overlay and then
 * asks the listener to build its views only while the activity or fragment can still take them.
 * destroy clears queued messages and the overlay and drops the listener, after which the callbacks
 * find null references and skip their work.
 */
package cn.com.zalrifen.utils.services;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.R;
import cn.com.zalrifen.utils.WeakReferenceHandler;
import cn.com.zalrifen.utils.activity.BaseActivityWithGetNet;
import cn.com.zalrifen.utils.domains.JustForResultCode;
import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;
import cn.com.zalrifen.utils.interfaces.OnLayoutChangeWithNetHelperListener;
import cn.com.zalrifen.utils.interfaces.OnTestJustForResultCodeListener;

public class LayoutChangeWithNetHelper<T extends JustForResultCode> implements OnTestJustForResultCodeListener<T> {
    static final int GETNET_DATA_FROM_NET_SUCCESS = 60;//从网络获取数据,成功的消息

    static final int UPDATA_LISTVIEW = 70;//数据重新刷新

    /**
     * Receives the success and refresh messages; WeakReferenceHandleMessage gets the helper
     * together with the message.
     */
    private ParentWitchNetHandler parentWitchNetHandler = new ParentWitchNetHandler(this);//主线程处理网络数据处理

    private LayoutChangeWithNet layoutChangeWithNet;//界面状态变更管理类,会自动适配当前界面状态,超时状态，没有网络状态，请求数据状态，请求成功(2种，获取数据成功想，获得数据失败)状态
    private OnLayoutChangeWithNetHelperListener<T> onLayoutChangeWithNetHelperListener;

    /**
     * When this is null or empty, testNot200 falls back to the default empty-state text.
     */
    private String is200WithOutDataMsg = null;//200并且没有数据的时候就调用这个错误信息
    public LayoutChangeWithNet getLayoutChangeWithNet() {
        return layoutChangeWithNet;
    }

    public void destroy() {

        if (parentWitchNetHandler != null) {
            // Removes queued success and refresh messages so they can't reach a closed screen.
            parentWitchNetHandler.removeCallbacksAndMessages(null);
        }

        if (layoutChangeWithNet != null) {
            layoutChangeWithNet.destory();
            layoutChangeWithNet = null;
        }

        onLayoutChangeWithNetHelperListener = null;
    }

    public LayoutChangeWithNetHelper(Context context ,OnLayoutChangeWithNetHelperListener<T> onLayoutChangeWithNetHelperListener ){
        this.onLayoutChangeWithNetHelperListener = onLayoutChangeWithNetHelperListener;
        layoutChangeWithNet = initNetLoadingView(context);
    }

    /**
     * 设置状态管理类
     * @param context
     * @return
     */
    private LayoutChangeWithNet initNetLoadingView(Context context){
        // The anonymous subclass forwards overlay taps in error or empty mode to the listener's
        // OnReLoading.
        LayoutChangeWithNet layoutChangeWithNet = new LayoutChangeWithNet(context) {
            @Override
            public void reloading() {
                if (onLayoutChangeWithNetHelperListener != null ) {
                    onLayoutChangeWithNetHelperListener.OnReLoading();
                }
            }
        };
        // With modes {0,1,2}, loading gets the launcher icon (never drawn, since loading shows the
        // progress bar), error gets net_result_error and empty gets net_result_empty.
        layoutChangeWithNet.setModeRess(new int[]{R.mipmap.ic_launcher,R.mipmap.net_result_error,R.mipmap.net_result_empty}, LayoutChangeWithNet.modes);
        return layoutChangeWithNet;
    }

    //当网络获取远程数据的时候,数据为空时调用的方法
    @Override
    public void testNull(String maxRosterID,String minRosterID,int lastPageMun, boolean isNeed) {
        // Only a first page (both IDs empty, page 0 or 1) switches the overlay to the error state;
        // otherwise the listener gets a toast call with null text.
        if(TextUtils.isEmpty(maxRosterID)&&TextUtils.isEmpty(minRosterID)&&lastPageMun<2){
            getDataFromNetError(isNeed);
        }else {
            if (onLayoutChangeWithNetHelperListener != null) {
                onLayoutChangeWithNetHelperListener.showErrorMsgWithToast(null);
            }
        }
    }

    //当网络获取远程数据的时候,数据code非200或数据为null调用的方法
    @Override
    public void testNot200(T result,String maxRosterID,String minRosterID,int lastPageMun) {
        ELog.i("testNot200",""+result);
        ELog.i("testNot200","maxID :"+maxRosterID+",minID :"+minRosterID+",pageIndex :"+lastPageMun);
        // Example: a result with code 500 and message m, IDs null and null, and page 1 shows m on
        // the overlay; the same result with only maxRosterID set goes to the toast branch instead.
        if (TextUtils.isEmpty(maxRosterID) == TextUtils.isEmpty(minRosterID) && lastPageMun < 2) {
            ELog.i("testNot200","....1");
            // A non-200 result gives its own message; otherwise is200WithOutDataMsg is used, or
            // the default text when that is empty.
            getDataFromNetDataEmpty(result != null && result.getResultCode() != 200 ? result.getMessage() : TextUtils.isEmpty(is200WithOutDataMsg)? "没有找到任何内容" :is200WithOutDataMsg);
            //界面显示没有数据
        } else {
            ELog.i("testNot200","....2 "+this.onLayoutChangeWithNetHelperListener);
            if (this.onLayoutChangeWithNetHelperListener != null) {
                this.onLayoutChangeWithNetHelperListener.showErrorMsgWithToast(result != null ? result.getMessage() : "");
            }
        }
    }

    public void setIs200WithOutDataMsg(String is200WithOutDataMsg) {
        this.is200WithOutDataMsg = is200WithOutDataMsg;
    }

    //当数据获取成功
    @Override
    public void testSuccess(T t,String maxRosterID,String minRosterID,int lastPageMun) {
        // The listener decides whether t holds data; when it does, it receives the result first
        // and then the success message is queued.
        if ( onLayoutChangeWithNetHelperListener != null&& onLayoutChangeWithNetHelperListener.isHadData(t) ) {
            onLayoutChangeWithNetHelperListener.testSuccess2(t,maxRosterID,minRosterID,lastPageMun);
            this.getDataFromNetSuccess();
        }else {
            // No data on a first page falls through to the empty state via test200Null; no data on
            // a later page changes nothing.
            if(TextUtils.isEmpty(maxRosterID) == TextUtils.isEmpty(minRosterID) && lastPageMun < 2){
                test200Null(t,maxRosterID,minRosterID,lastPageMun);
            }
        }
    }

    @Override
    public void test200Null(T t,String maxRosterID,String minRosterID,int lastPageMun) {
        // A 200 result with no data takes the same empty-or-toast choice; because its code is 200,
        // the empty state shows the custom or default text, not result.getMessage().
        testNot200(t,maxRosterID,minRosterID,lastPageMun);
    }

    //网络请求结束
    @Override
    public void testGetNetOver() {
        if(onLayoutChangeWithNetHelperListener!=null){
            this.onLayoutChangeWithNetHelperListener.testGetNetOver();
        }
    }

    @Override
    public void testGetNetStart() {
        if(onLayoutChangeWithNetHelperListener!=null){
            this.onLayoutChangeWithNetHelperListener.testGetNetStart();
        }
    }

    //更新数据后自动刷新
    public void updataListView(){
        // Queues only the refresh step and leaves the overlay mode as it is.
        EMessage.obtain(parentWitchNetHandler,UPDATA_LISTVIEW);
    }

    //消息线程同意调用决定所有更新过程
    private static class ParentWitchNetHandler extends WeakReferenceHandler<LayoutChangeWithNetHelper> {

        ParentWitchNetHandler(LayoutChangeWithNetHelper layoutChangeWithNetHelper) {
            super(layoutChangeWithNetHelper);
        }

        @Override
        public void WeakReferenceHandleMessage(LayoutChangeWithNetHelper layoutChangeWithNetHelper, Message msg) {
            switch (msg.what) {
                // Success removes the overlay first, then queues a refresh so the views are built
                // after the mode change.
                case GETNET_DATA_FROM_NET_SUCCESS:
                    if ( layoutChangeWithNetHelper.layoutChangeWithNet != null) {
                        layoutChangeWithNetHelper.layoutChangeWithNet.success();
                    }
                    //切换成功后刷新界面
                    EMessage.obtain(layoutChangeWithNetHelper.parentWitchNetHandler, UPDATA_LISTVIEW);

                    break;
                case UPDATA_LISTVIEW:
                    if (layoutChangeWithNetHelper.onLayoutChangeWithNetHelperListener != null ) {
                        // Views are built only if the activity isn't finishing or the fragment's
                        // view exists; listeners of any other type never get this call.
                        if(layoutChangeWithNetHelper.onLayoutChangeWithNetHelperListener instanceof BaseActivityWithGetNet){
                            if(!((BaseActivityWithGetNet)layoutChangeWithNetHelper.onLayoutChangeWithNetHelperListener).isFinishing()){
                                layoutChangeWithNetHelper.onLayoutChangeWithNetHelperListener.getDataFromNetSuccess2InitView();
                            }
                        }else if(layoutChangeWithNetHelper.onLayoutChangeWithNetHelperListener instanceof BaseFragmentWithGetNet){
                            if(((BaseFragmentWithGetNet)layoutChangeWithNetHelper.onLayoutChangeWithNetHelperListener).isCreateView()){
                                layoutChangeWithNetHelper.onLayoutChangeWithNetHelperListener.getDataFromNetSuccess2InitView();
                            }
                        }
                    }
                    break;
            }
        }
    }

    public void testSuccessWithOutNet(){
        // Runs the success path with no result: null IDs and page 0 count as a first page, so if
        // isHadData(null) is false the overlay shows the empty state with the custom or default
        // text.
        testSuccess(null,null,null,0);
    }

    //数据获取完成
    public void getDataFromNetSuccess() {
        EMessage.obtain(parentWitchNetHandler, GETNET_DATA_FROM_NET_SUCCESS);
    }

    /**
     * 当数据为空的时候
     */
    public void getDataFromNetDataEmpty(String errorMsg) {
        ELog.i("testNot200","....msg:"+errorMsg+",layoutChangeWithNet :"+layoutChangeWithNet);
        if (layoutChangeWithNet != null) {
            {
                // The empty mode is queued before the text; since the handler blanks the text only
                // in error mode, this message is shown.
                layoutChangeWithNet.empty();
                layoutChangeWithNet.setErrorMsg(errorMsg);
            }
        }
    }

    /**
     * 从网络获取数据失败
     */
    private void getDataFromNetError(boolean isNeed) {
        // isNeed only controls the toast; the overlay switches to the error state either way.
        if(isNeed &&onLayoutChangeWithNetHelperListener!=null){
            this.onLayoutChangeWithNetHelperListener.showErrorMsgWithToast(null);
        }
        if(layoutChangeWithNet!=null)layoutChangeWithNet.netError();
    }

    /**
     * 界面开始获取数据的时候
     */
    public void getDataFromNetStart() {
        // Shows the spinner; call this before the request so the later result replaces it.
        if (layoutChangeWithNet != null) {
            layoutChangeWithNet.loading();
        }
    }
}
