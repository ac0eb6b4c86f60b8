/*
 * Manages an overlay on a caller-supplied FrameLayout: a progress block while loading, a
 * configured image for error or empty, and no overlay on success. The public state and error-text
 * calls only hand a message to MyHandler, which applies the change. The container must be set
 * before a data view is added or any state is applied, because both paths use it directly.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.WeakReferenceHandler;

import com.bririrel.jsx.supervise.R;

/**
 * 在容器上显示覆盖层，处理以下情况 <br/>
 * Loading的设定<br/>
 * 数据Error情况处理<br/>
 * 空数据设定<br/>
 * <br/>
 * 使用前先调用setActivityContainerView设置容器，再用setActivityDataView添加数据View
 */
public abstract class LayoutChangeWithNet {

	ViewGroup container;
	private MyHandler mHandler = new MyHandler(this);

	private static final int mode_default = -1;
	static final int mode_loading = 0;
	static final int mode_error = 1;
	static final int mode_empty = 2;
	static final int mode_success = 3;

	private static final int MODE_CHANGE = 1;// 模式改变
	private static final int SET_ERROR_MSG = 2;// 设置错误信息msg

	/**
	 * Excludes mode_success, which removes the overlay instead of showing an image.
	 */
	public static final int modes[] = new int[] { mode_loading,
			mode_error, mode_empty };
	/**
	 * Indexed by mode value, with slots for modes 0 to 3; the handler reads only the error and
	 * empty entries.
	 */
	private int Ress[] = new int[4];

	private TextView tv_errormsg_overly;
	private ImageView imageView2Res;
	private LinearLayout ll_overlay;
	private LinearLayout ll_pb_overlay;
	private LinearLayout ll_img_overlay;

	/**
	 * Starts at -1, which matches no real mode, so the first mode message is never skipped as a
	 * repeat.
	 */
	private int curMode = mode_default;
	private boolean isCanReLoading = true;
	private final float marginB = (float) 0.618;

	/**
	 * 配置mode所对应的图片资源
	 * 
	 * @param modeRess
	 *            以mode为下标取出的资源
	 * @param mode
	 *            LayoutChangeWithNet.modes中的mode
	 */
	public void setModeRess(int modeRess[], int mode[]) {

		if (modeRess.length != mode.length)
			throw new RuntimeException("ress.length != mode.length");
		for (int i = 0; i < mode.length; i++) {
			checkModes(mode[i]);
			// modeRess is read at index mode[i], not i; e.g. modes {0,1,2} with three resources
			// store Ress[0]=modeRess[0], Ress[1]=modeRess[1], Ress[2]=modeRess[2].
			setModesRes(modeRess[mode[i]], mode[i]);
		}
	}

	private void setModesRes(int res, int mode) {
		checkModes(mode);
		Ress[mode] = res;
	}

	/**
	 * 检查mode是否合法
	 * 
	 * @param model
	 */
	private void checkModes(int model) {

		if (model != mode_empty && model != mode_error && model != mode_loading
				&& model != mode_success)
			throw new RuntimeException("mode is error");
	}

	public void loading() {
		// The mode is passed as the message's arg1, where the handler reads and checks it.
		EMessage.obtain(mHandler, MODE_CHANGE, mode_loading);
	}

	public void netError() {
		EMessage.obtain(mHandler, MODE_CHANGE, mode_error);
	}

	public void success() {
		EMessage.obtain(mHandler, MODE_CHANGE, mode_success);
	}

	public void empty() {
		EMessage.obtain(mHandler, MODE_CHANGE, mode_empty);
	}

	/**
	 * 如果在mode为error或empty时点击覆盖层 回调此方法
	 */
	public abstract void reloading();

	/**
	 * 设置errormsg
	 * 
	 * @param errormeg
	 */
	public void setErrorMsg(String errormeg) {
		// The text is passed as the message object and cast back to String in the handler.
		EMessage.obtain(mHandler, SET_ERROR_MSG, errormeg);
	}

	/**
	 * 创建覆盖层并按高度比例设置其中内容的位置
	 * 
	 * @param context
	 */
	protected LayoutChangeWithNet(Context context) {

		View views = View.inflate(context, R.layout.activity_overlay, null);
		ll_pb_overlay = (LinearLayout) views.findViewById(R.id.ll_pb_overlay);
		ll_img_overlay = (LinearLayout) views
				.findViewById(R.id.ll_img_overlay);
		imageView2Res = (ImageView) views.findViewById(R.id.iv_overlay);
		ll_overlay = (LinearLayout) views.findViewById(R.id.ll_overlay);
		tv_errormsg_overly = (TextView) views
				.findViewById(R.id.tv_errormsg_overly);
		imageView2Res.setBackgroundColor(Color.WHITE);

		int w = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        
        // Measured with unspecified specs because the views are not attached yet, which gives
        // their natural heights.
        ll_img_overlay.measure(w, h);
        int img_h = ll_img_overlay.getMeasuredHeight();
        
        ll_overlay.measure(w, h);
        int _h = ll_overlay.getMeasuredHeight();
        
		LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) ll_img_overlay.getLayoutParams();
        
		float _height = (float) (_h * marginB);
        // The bottom margin is the overlay height times 0.618 minus half the block height; e.g. an
        // overlay of 400 px and a block of 100 px give 247.2 - 50 = 197.2, truncated to 197.
        l.setMargins(0, 0, 0, (int) (_height - img_h / 2));
        ll_img_overlay.setLayoutParams(l);
		
        ll_pb_overlay.measure(w, h);
        int pb_h = ll_pb_overlay.getMeasuredHeight();
        LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) ll_pb_overlay.getLayoutParams();
        l1.setMargins(0, 0, 0, (int) (_height - pb_h / 2));
        ll_pb_overlay.setLayoutParams(l1);
	}

	public void setActivityDataView(final View dataView) {
		// The handler appends the overlay after this view, so in the FrameLayout the overlay draws
		// on top of the data.
		container.addView(dataView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setActivityContainerView(FrameLayout container) {
		this.container = container;
		// This clears the container, so the data view must be added after this call.
		container.removeAllViews();
	}

	public View getContainer() {
		return container;
	}

	private static class MyHandler extends WeakReferenceHandler<LayoutChangeWithNet>{

		MyHandler(LayoutChangeWithNet t) {
			super(t);
		}

		@Override
		public void WeakReferenceHandleMessage(final LayoutChangeWithNet t, Message msg) {

			switch (msg.what) {
			case MODE_CHANGE:

				int mode = msg.arg1;
				t.checkModes(mode);
				// A repeated mode returns early and leaves the overlay, its visibility and its
				// click listener unchanged.
				if (t.curMode == mode)
					return;
				else
					t.curMode = mode;
				
				//success
				if (t.curMode == mode_success) {
					
					//移除覆盖层
					t.container.removeView(t.ll_overlay);
					
				} else {

					// The overlay is added only when it has no parent, so switching between
					// loading, error and empty reuses one overlay.
					if (t.ll_overlay.getParent() == null) {
						//添加覆盖层
						t.container.addView(t.ll_overlay, new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					}
					
					switch (t.curMode) {
					case mode_loading:

						t.ll_img_overlay.setVisibility(View.GONE);
						t.ll_pb_overlay.setVisibility(View.VISIBLE);
						break;
					case mode_error:
					case mode_empty:

						t.imageView2Res.setImageResource(t.Ress[t.curMode]);
						t.ll_img_overlay.setVisibility(View.VISIBLE);
						t.ll_pb_overlay.setVisibility(View.GONE);
						break;
					default:
						break;
					}

					// Only error and empty make the overlay clickable; loading clears the
					// listener, so taps during a load do not call reloading.
					if (t.isCanReLoading
							&& (t.curMode == mode_error || t.curMode == mode_empty)) {

						t.ll_overlay.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								t.reloading();
							}
						});

					} else {

						t.ll_overlay.setOnClickListener(null);
					}
				}
				
				break;
			case SET_ERROR_MSG:

				t.tv_errormsg_overly.setText((String) msg.obj);
				break;
			default:
				break;
			}
		}
	}
}
