/*
 * Gives PullToRefreshBase a GridView built from the outer view's attributes. It decides whether
 * the top or bottom edge is reached by looking at the grid's first and last visible children
 * against its padding.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView with pull to refresh (down) and pull to load (up).
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The grid takes the layout's attributes (columns, spacing, ...); the id, padding and
     * background stay on this outer view.
     */
    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        gridView.setId(View.NO_ID);
        gridView.setPadding(0, 0, 0, 0);
        gridView.setBackground(null);
        return gridView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        GridView grid = getRefreshableView();
        if (grid.getCount() == 0 || grid.getChildCount() == 0) return true;
        // Comparing the first child's top with the top padding keeps a partly scrolled first row
        // from counting as the top.
        return grid.getFirstVisiblePosition() == 0 && grid.getChildAt(0).getTop() >= grid.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        GridView grid = getRefreshableView();
        int count = grid.getCount();
        if (count == 0 || grid.getChildCount() == 0) return false;
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // Both checks are needed: the last item must be among the visible ones, and its bottom
        // must lie within the padded height.
        return grid.getLastVisiblePosition() == count - 1
                && last.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
    }
}
