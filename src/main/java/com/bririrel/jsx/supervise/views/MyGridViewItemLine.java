/*
 * A GridView that reports its full content height, like MyGridView, and draws gray cell divider
 * lines over its children after they are drawn. The column count comes from the grid width divided
 * by the first cell's width, and the lines drawn around each cell depend on its place in the grid.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import cn.com.zalrifen.utils.UtilsPic;

public class MyGridViewItemLine extends GridView {
    private Context context;

    public MyGridViewItemLine(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    public MyGridViewItemLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int column = 0;// 列数
        View cellView = getChildAt(0);//获得cell
        // Nothing is drawn when the grid has no children.
        if (null == cellView) return;

        // Example: a grid 300px wide with 100px cells gives 3 columns.
        column = getWidth() / cellView.getWidth();//计算列数
        int childCount = getChildCount();
        // Number of cells in a partly filled last row. With 3 columns and 7 children it is 1.
        int row = childCount % column;//判断最后一行需要划的线数
        Paint paint = new Paint();
        paint.setStrokeWidth(UtilsPic.Px2Dp(context, 2.0F));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#c6c6c6"));
        //循环上的竖线、下的横线
        for (int i = 0; i < childCount; i++) {
            View item = getChildAt(i);
            // Cells that end a row get a bottom line and a right line. With 3 columns these are
            // indexes 2 and 5.
            if ((i + 1) % column == 0) {
                canvas.drawLine(item.getLeft(), item.getBottom(), item.getRight(), item.getBottom(),
                        paint);//下面横线
                canvas.drawLine(item.getRight(), item.getTop(), item.getRight(), item.getBottom(),
                        paint);
            } else if ((i + 1) > (childCount - (childCount % column))) {
                // Cells in the partly filled last row get only a right line. With 7 children and 3
                // columns this is index 6, since 7 is greater than 7 - 1.
                canvas.drawLine(item.getRight(), item.getTop(), item.getRight(), item.getBottom(),
                        paint);
            } else {
                canvas.drawLine(item.getRight(), item.getTop(), item.getRight(), item.getBottom(),
                        paint);
                canvas.drawLine(item.getLeft(), item.getBottom(), item.getRight(), item.getBottom(),
                        paint);
            }
        }
        //循环剩余的横线
        if (row != 0) {
            // Draws column - row more vertical lines in the empty slots after the last cell, each
            // one cell width further right. With 3 columns and 1 leftover cell that gives 2 lines.
            for (int j = 0; j < column - row; j++) {
                View lastChildView = getChildAt(childCount - 1);
                canvas.drawLine(lastChildView.getRight() + lastChildView.getWidth() * j, lastChildView
                                .getTop(),
                        lastChildView.getRight() + lastChildView.getWidth() * j,
                        lastChildView.getBottom(), paint);
            }
        }
    }
}
