/*
 * A ListView whose pull-to-refresh header and load-more footer are driven by its own touch and
 * scroll callbacks. init adds a header TextView of zero height and a footer TextView. onTouchEvent
 * resizes the header through updateHeaderHeight and, on release, calls startRefresh or
 * startLoadMore. onScrollStateChanged can also call startLoadMore. The mRefreshing and mLoading
 * flags block repeat calls until stopRefresh or stopLoadMore clears them, so the listener must end
 * every refresh and load this way.
 */
package cn.com.zalrifen.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView with pull-to-refresh and load-more. Pulling the list down from its top past the
 * header's height and letting go calls onRefresh; reaching the last row (scrolling to it, pulling
 * up at the bottom, or tapping the footer) calls onLoadMore. Each runs once until onLoad
 * (stopRefresh / stopLoadMore) ends it. Both are off until enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this before it changes the header height, so a 90 px drag opens
     * the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListener;

    private TextView mHeaderContent;
    private TextView mFooterContent;
    /**
     * A header taller than this on release starts a refresh, and the header is held at this height
     * while the refresh runs.
     */
    private int mHeaderReadyHeight;

    private boolean mEnablePullRefresh;
    private boolean mEnablePullLoad;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Set during a gesture when the finger moves up while the last row is shown, and checked on
     * release.
     */
    private boolean mPullUp;
    /**
     * -1 means no gesture is being tracked.
     */
    private float mLastY = -1;
    private String mLastRefreshTime;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The view listens to its own scrolling; another setOnScrollListener call would replace
        // this and end idle-scroll loading.
        super.setOnScrollListener(this);
        int padding = dp(context, 10);
        mHeaderReadyHeight = dp(context, 60);

        LinearLayout header = new LinearLayout(context);
        mHeaderContent = new TextView(context);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A height of 0 keeps the header hidden; pulling changes only this height.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // With a header and footer, getAdapter returns the wrapping adapter, so its count includes
        // both rows. With 10 items the count is 12, and isAtLastRow becomes true once position 11,
        // the footer, is visible.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterContent = new TextView(context);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterContent.setPadding(padding, padding, padding, padding);
        mFooterContent.setText("查看更多");
        mFooterContent.setVisibility(GONE);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) setHeaderHeight(0);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Clearing mLoading drops any load-more still marked as running, so the next one can
        // start.
        mLoading = false;
        mFooterContent.setText("查看更多");
        mFooterContent.setVisibility(enable ? VISIBLE : GONE);
    }

    /** ends a refresh: the header closes */
    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            // The time is recorded only when a refresh actually ran, and later hints show it.
            mLastRefreshTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        }
        setHeaderHeight(0);
    }

    /** ends a load-more: the footer is ready for the next one */
    public void stopLoadMore() {
        mLoading = false;
        mFooterContent.setText("查看更多");
    }

    /** ends a refresh and a load-more alike */
    public void onLoad() {
        stopRefresh();
        stopLoadMore();
    }

    private void startRefresh() {
        if (mRefreshing || !mEnablePullRefresh) return;
        mRefreshing = true;
        mHeaderContent.setText("正在刷新...");
        setHeaderHeight(mHeaderReadyHeight);
        if (mListener != null) mListener.onRefresh();
    }

    private void startLoadMore() {
        // A load-more cannot start while a refresh is running.
        if (mLoading || mRefreshing || !mEnablePullLoad) return;
        mLoading = true;
        mFooterContent.setText("正在加载...");
        if (mListener != null) mListener.onLoadMore();
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Clamped so that pushing up past a closed header leaves it at 0.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates, so a 1.5 px move (0.83 after dividing) leaves the height unchanged.
        int height = mHeaderContent.getLayoutParams().height + (int) delta;
        setHeaderHeight(height);
        if (!mRefreshing) {
            // Uses the same threshold as the release test, so the hint matches what letting go
            // will do.
            String hint = height > mHeaderReadyHeight ? "松开刷新数据" : "下拉刷新";
            mHeaderContent.setText(mLastRefreshTime == null ? hint : hint + "\n上次更新: " + mLastRefreshTime);
        }
    }

    private boolean isAtLastRow() {
        return getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event seen may not be ACTION_DOWN, so the last position is seeded here to
        // avoid a jump.
        if (mLastY == -1) mLastY = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows only at the top of the list. An already open header also
                // accepts upward moves, which shrink it.
                if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderContent.getLayoutParams().height > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    // once the header shows, the touch is a pull: the list drops it, so that letting go opens no row
                    if (mHeaderContent.getLayoutParams().height > 0)
                        super.onTouchEvent(MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), 0));
                    // Consuming the move stops the list from scrolling while the header is being
                    // pulled.
                    return true;
                }
                if (deltaY < 0 && isAtLastRow()) mPullUp = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // While a refresh runs, the header is not reset.
                if (!mRefreshing) {
                    if (mHeaderContent.getLayoutParams().height > mHeaderReadyHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // Rechecked on release in case the list scrolled away from the last row after the
                // pull.
                if (mPullUp && isAtLastRow()) startLoadMore();
                mPullUp = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Requiring a first visible position above 0 keeps a list that fits on one screen from
        // loading each time scrolling goes idle.
        if (scrollState == SCROLL_STATE_IDLE && isAtLastRow() && getFirstVisiblePosition() > 0) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
