/*
 * Overlay that covers a container with a loading spinner, an error image or an empty image, and
 * removes itself on success. The public mode calls (loading, netError, empty, success,
 * setErrorMsg) only hand a message to MyHandler, which changes the views. So
 * setActivityContainerView must be called before the first mode change, and setModeRess should
 * have set an image for each mode. Subclasses supply reloading, which a tap on the overlay
 * triggers in error and empty modes; destory drops pending messages.
 */
package cn.com.zalrifen.utils.services;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.R;

import java.lang.ref.WeakReference;

public abstract class LayoutChangeWithNet {

    /**
     *成功的模式
     */
    static final int mode_success = 3;

    /**
     *出错的模式
     */
    static final int mode_error = 1;

    /**
     *没有数据的模式
     */
    static final int mode_empty = 2;

    /**
     *加载中的模式
     */
    static final int mode_loading = 0;

    /**
     * 状态模式
     */
    public static final int[] modes = {
            mode_loading,
            mode_error,
            mode_empty
    };

    /**
     * -1 matches no mode, so the first mode change is never skipped as unchanged.
     */
    private static final int mode_default = -1;


    private static final int SET_ERROR_MSG = 2;

    private static final int MODE_CHANGE = 1;

    /**
     * Image resource per mode, indexed by the mode value itself (0 to 3); only the error and empty
     * entries are read by the handler.
     */
    private int[] Ress = new int[4];

    private MyHandler mHandler = new MyHandler(this);
    /**
     * The last mode applied by the handler; only the handler writes it.
     */
    private int curMode = mode_default;

    private LinearLayout ll_pb_overlay;

    private LinearLayout ll_img_overlay;

    private ImageView imageView2Res;

    private LinearLayout ll_overlay;

    private boolean isCanReLoading = true;

    private TextView tv_errormsg_overly;

    ViewGroup container;

    LayoutChangeWithNet(Context context){
        View view = View.inflate(context, R.layout.activity_overlay, null);
        ll_pb_overlay = (LinearLayout) view.findViewById(R.id.ll_pb_overlay);
        ll_img_overlay = (LinearLayout) view.findViewById(R.id.ll_img_overlay);
        imageView2Res = (ImageView) view.findViewById(R.id.iv_overlay);
        ll_overlay = (LinearLayout)view. findViewById(R.id.ll_overlay);
        tv_errormsg_overly = (TextView)view. findViewById(R.id.tv_errormsg_overly);

        //图片背景设为白色
        imageView2Res.setBackgroundColor(Color.WHITE);

        // UNSPECIFIED specs give the wrapped heights of the views before they are attached
        // anywhere.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        ll_img_overlay.measure(w, h);
        int img_height = ll_img_overlay.getMeasuredHeight();
        ll_overlay.measure(w,h);
        int sum_height = ll_overlay.getMeasuredHeight();
        //设置图片的位置
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_img_overlay.getLayoutParams();
        // Bottom margin is 0.618 of the overlay height minus half the block height (integer
        // division); for an overlay of 1000 px and an image block of 100 px that is 618 - 50 =
        // 568.
        params.setMargins(0,0,0,(int)(0.618f * sum_height- img_height/2));
        ll_img_overlay.setLayoutParams(params);

        ll_pb_overlay.measure(w,h);
        int pb_height = ll_pb_overlay.getMeasuredHeight();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ll_pb_overlay.getLayoutParams();
        //设置进度条的位置
        params2.setMargins(0,0,0,(int)(0.618f * sum_height- pb_height/2));
        ll_pb_overlay.setLayoutParams(params2);
    }

    public void destory(){
        if(mHandler!=null){
            // Clears every queued mode and text change so none runs after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setActivityDataView(View view){
        // In a FrameLayout, children added later draw on top, so the overlay the handler adds
        // afterwards covers this data view.
        container.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setActivityContainerView(FrameLayout container){
        this.container = container;
        // Removing all children also detaches a previous overlay, so its parent becomes null and
        // the handler adds it again on the next non-success mode.
        this.container.removeAllViews();
    }

    public View getContainer(){
        return  container;
    }
    public void setErrorMsg(String errorMsg){
        // The handler reads the text from obj and sets an empty string while the current mode is
        // error, so the message shows only in the other modes.
        EMessage.obtain(mHandler,  SET_ERROR_MSG, errorMsg);
    }

    public void setModeRess(int[] ress,int[] mode){
        // Each value in mode is used as an index into both ress and Ress, so ress needs an entry
        // at every listed mode value; with modes {0,1,2}, ress[1] becomes the error image.
        if(ress.length!=mode.length){
            throw new RuntimeException("ress.length != mode.length");
        }

        for (int i : mode) {
            checkModes(i);
            setModesRes(ress[i],i);
        }
    }

    private void setModesRes(int res,int mode){
        checkModes(mode);
        this.Ress[mode] = res;
    }

    private void checkModes(int i){
        // Only the four mode values pass; any other value throws a RuntimeException.
        switch (i) {
            case mode_empty:
            case mode_error:
            case mode_loading:
            case mode_success:
               return;
            default:
                throw new RuntimeException("mode is error");
        }
    }

    public abstract void reloading();

    /**
     * 切换成Loading模式
     */
    public void loading() {
        // The mode goes in arg1, which is where the handler reads it.
        EMessage.obtain(mHandler, MODE_CHANGE, mode_loading);
    }

    /**
     * 切换成Error模式
     */
    public void netError() {
        EMessage.obtain(mHandler, MODE_CHANGE, mode_error);
    }

    /**
     * 切换成Success模式
     */
    public void success() {
        EMessage.obtain(mHandler, MODE_CHANGE, mode_success);
    }

    /**
     * 切换成Empty模式
     */
    public void empty() {
        EMessage.obtain(mHandler, MODE_CHANGE, mode_empty);
    }

    /**
     * Holds the overlay weakly, so queued messages don't keep it alive; a message that arrives
     * after it is collected is dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<LayoutChangeWithNet> weakReference;

        MyHandler(LayoutChangeWithNet weakReference) {
            this.weakReference = new WeakReference<LayoutChangeWithNet>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LayoutChangeWithNet layoutChangeWithNet = weakReference.get();
            if(layoutChangeWithNet ==null)return;
            switch (msg.what) {

                case SET_ERROR_MSG:
                    layoutChangeWithNet.tv_errormsg_overly.setText(layoutChangeWithNet.curMode == mode_error ? "" : (String)msg.obj);
                    break;

                case MODE_CHANGE:
                    int mode = msg.arg1;
                    layoutChangeWithNet.checkModes(mode);
                    // Repeating the current mode returns at once, so repeated calls don't rebuild
                    // the views or the click listener.
                    if(layoutChangeWithNet.curMode==mode){
                         return;
                    }
                    layoutChangeWithNet.curMode = mode;
                    if(layoutChangeWithNet.curMode == mode_success){
                        //成功时移除遮罩层
                        layoutChangeWithNet.container.removeView(layoutChangeWithNet.ll_overlay);
                    }else{//如果不是显示数据的界面直接显示
                        // Adds the overlay only when it is detached, because adding a view that
                        // already has a parent throws.
                        if(layoutChangeWithNet.ll_overlay.getParent()==null){
                            layoutChangeWithNet.container.addView(layoutChangeWithNet.ll_overlay,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                        }

                        switch (layoutChangeWithNet.curMode) {

                            case mode_loading:
                                layoutChangeWithNet.ll_img_overlay.setVisibility(View.GONE);
                                layoutChangeWithNet.ll_pb_overlay.setVisibility(View.VISIBLE);
                                break;

                            case mode_empty:
                            case mode_error:
                                // Error and empty show the image stored for that mode and hide the
                                // progress bar.
                                layoutChangeWithNet.imageView2Res.setImageResource(layoutChangeWithNet.Ress[layoutChangeWithNet.curMode]);
                                layoutChangeWithNet.ll_img_overlay.setVisibility(View.VISIBLE);
                                layoutChangeWithNet.ll_pb_overlay.setVisibility(View.GONE);
                                break;

                            default:
                                break;
                        }

                        // A tap reloads only in error or empty mode and only while isCanReLoading
                        // is true; in loading mode the listener is removed.
                        if (!layoutChangeWithNet.isCanReLoading || !(layoutChangeWithNet.curMode == mode_error || layoutChangeWithNet.curMode == mode_empty)) {
                            layoutChangeWithNet.ll_overlay.setOnClickListener(null);
                        } else {
                            layoutChangeWithNet.ll_overlay.setOnClickListener(v -> layoutChangeWithNet.reloading());
                        }
                    }
                    break;
            }

        }
    }

}
