/*
 * Shows a vertical stack in code: a header text, the subclass's scrolling view and a footer text,
 * with both edges at zero height at first. onInterceptTouchEvent claims a gesture once the finger
 * passes the touch slop while the subclass reports its top (pulling down) or bottom (pulling up)
 * edge is reached. After that, onTouchEvent grows the matching edge and sets its label. On release
 * past actDistance it holds the edge open, enters STATE_REFRESHING and calls the listener. While
 * refreshing no gesture is claimed, until onRefreshComplete resets the state and collapses both
 * edges.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling view with pull gestures: pulled down at its top far enough and released, it shows
 * "正在刷新..." and calls OnRefreshListener.onRefresh; pulled up at its bottom, onLoading. The
 * owner ends either state with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        /** Pulled down at the top. */
        void onRefresh();

        /** Pulled up at the bottom. */
        void onLoading();
    }

    /**
     * RESET is idle, PULLING means an edge shows below actDistance, RELEASE_TO_ACT means at or
     * past it, and REFRESHING means the edge is held open until onRefreshComplete.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_ACT = 2;
    private static final int STATE_REFRESHING = 3;
    /** The finger moves twice as far as the header grows. */
    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    /** Pull needed to act on release, 60dp. */
    private final int actDistance;

    private OnRefreshListener onRefreshListener;
    private int state = STATE_RESET;
    private boolean pullingDown;
    private boolean isBeingDragged;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Rounded to the nearest pixel: density 2.0 gives 120px, density 1.5 gives 90px.
        actDistance = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        headerView = newEdgeView(context);
        footerView = newEdgeView(context);
        // Runs inside the base constructor, before any subclass field initializers, so an
        // implementation must not rely on its own fields.
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 hides the edge until setEdgeHeight changes lp.height; the middle view's weight
        // 1 takes all the remaining space.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView newEdgeView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /** The view that scrolls, made once from the layout's attributes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row at its top. */
    protected abstract boolean isReadyForPullDown();

    /** True when the view shows its last row at its bottom. */
    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Ends a refresh or loading and hides its header or footer. */
    public void onRefreshComplete() {
        state = STATE_RESET;
        setEdgeHeight(headerView, 0);
        setEdgeHeight(footerView, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves every touch to the children while a refresh or load is
        // pending.
        if (state == STATE_REFRESHING) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // A positive dy means the finger moved down; each direction counts only if the
                // subclass says that edge is reached.
                if (dy > touchSlop && isReadyForPullDown()) {
                    // The current Y becomes the new origin, so the edge starts growing from zero
                    // instead of jumping by the slop.
                    startDrag(true, event.getY());
                } else if (dy < -touchSlop && isReadyForPullUp()) {
                    startDrag(false, event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, which gets ACTION_CANCEL,
        // and later events go to onTouchEvent.
        return isBeingDragged;
    }

    private void startDrag(boolean down, float y) {
        isBeingDragged = true;
        pullingDown = down;
        initialY = y;
        state = STATE_PULLING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Declines any gesture that onInterceptTouchEvent did not claim.
        if (!isBeingDragged) return false;
        TextView edge = pullingDown ? headerView : footerView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Both directions give a positive pull: with initialY 300 and the finger at 500
                // pulling down, (500-300)/2 = 100px, below a 120px actDistance, so the state stays
                // PULLING.
                float pulled = (pullingDown ? event.getY() - initialY : initialY - event.getY()) / FRICTION;
                // Moving back past the origin gives a negative pull, which is clamped to a hidden
                // edge.
                int height = Math.max(0, (int) pulled);
                state = height >= actDistance ? STATE_RELEASE_TO_ACT : STATE_PULLING;
                edge.setText(state == STATE_RELEASE_TO_ACT ? "松开刷新" : (pullingDown ? "下拉刷新" : "上拉加载"));
                setEdgeHeight(edge, height);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                // A release below the threshold goes through onRefreshComplete, which collapses
                // both edges and resets the state.
                if (state == STATE_RELEASE_TO_ACT) {
                    state = STATE_REFRESHING;
                    edge.setText(pullingDown ? "正在刷新..." : "正在加载...");
                    // Holds the edge at exactly the act distance while the owner works.
                    setEdgeHeight(edge, actDistance);
                    // Without a listener the state still stays REFRESHING, so pulls stay off until
                    // onRefreshComplete is called.
                    if (onRefreshListener != null) {
                        if (pullingDown) onRefreshListener.onRefresh();
                        else onRefreshListener.onLoading();
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
        }
        // Other actions of a claimed gesture, such as extra pointers, are consumed without effect.
        return true;
    }

    private void setEdgeHeight(View edge, int height) {
        // The cast holds because each edge was added with LinearLayout params in the constructor;
        // the params are only set again when the height changes, which avoids needless layout
        // passes.
        LayoutParams lp = (LayoutParams) edge.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            edge.setLayoutParams(lp);
        }
    }
}
