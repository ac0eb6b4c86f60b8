/*
 * Tracks whether a child has asked this pager not to intercept touches. For events with more than
 * one pointer, it lifts that request while dispatching so the pager can take part in handling the
 * event. It then sets the request again, so the child's choice still holds.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 用于解决ViewPager中含有ViewPager在二指操作时，
 * 只有外层ViewPager在滚动的问题.
 * <p>
 * 该类中含有2个构造方法，需要在布局文件中指明包名
 */
public class MutipleTouchViewPager extends ViewPager {


    /**
     * Last value passed to requestDisallowInterceptTouchEvent, recorded so dispatchTouchEvent
     * knows whether to lift it.
     */
    private boolean mIsDisallowIntercept = false;


    public MutipleTouchViewPager(Context context) {
        super(context);
    }

    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Single-pointer events, and events where interception is already allowed, pass through
        // unchanged.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handle = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handle;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
