/*
 * A TextView whose background is filled from the left in proportion to a progress fraction and
 * outlined with a 1px border, both in red or green.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

import com.bririrel.jsx.supervise.R;

public class MyTextWithProgress extends TextView {
    private float progress;
    private Paint mPaint;
    private int sroke_width = 1;

    /**
     * @param context
     * @param progress 进度值
     * @param redIfNoLess 进度条是否为红色
     */
    public MyTextWithProgress(Context context, float progress, boolean redIfNoLess) {
        super(context);
        // Values above 1 are capped, so the fill never goes past the view's width.
        this.progress = progress > 1 ?  1f : progress;
        mPaint = new Paint();
        if (redIfNoLess) {
            mPaint.setColor(context.getResources().getColor(R.color.report_progress_red));
        } else {
            mPaint.setColor(context.getResources().getColor(R.color.report_progress_green));
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The fill is drawn before the text so the text stays on top. Example: width 200 and
        // progress 0.25 fill the first 50px.
        canvas.drawRect(new RectF(0, 0, getWidth() * progress, getHeight()), mPaint);
        super.onDraw(canvas);
        // The four border lines are inset by the stroke width on the right and bottom edges, so
        // they stay inside the view's bounds.
        canvas.drawLine(0, 0, getWidth() - sroke_width, 0, mPaint);
        canvas.drawLine(0, 0, 0, getHeight() - sroke_width, mPaint);
        canvas.drawLine(getWidth() - sroke_width, 0, getWidth() - sroke_width, getHeight() -
                sroke_width, mPaint);
        canvas.drawLine(0, getHeight() - sroke_width, getWidth() - sroke_width, getHeight() -
                sroke_width, mPaint);
    }
}
