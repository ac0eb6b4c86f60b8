/*
 * Draws a circular outline with water filling it up to a level, and a text in its center. The
 * setters store a value and invalidate. startWave posts a Runnable that moves the wave's phase
 * every 40ms and invalidates; stopWave removes it. Detaching stops the loop but keeps isWaving, so
 * attaching again restarts it. onDraw works out all geometry again from the current size and
 * padding on each frame.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with water up to a level (0..1), with a moving wave on top and a text
 * (the percentage) in the middle.
 */
public class WaterWaveView extends View {
    /**
     * 40ms per frame is 25 frames per second.
     */
    private static final long FRAME_MS = 40;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    private float mWateLevel;
    private String drawText = "";
    /** Phase of the wave in radians, moved on every frame while waving. */
    private float phase;
    private boolean isWaving;

    private final Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            // A run still queued after stopWave returns without posting itself again, which ends
            // the loop.
            if (!isWaving) return;
            phase += 0.15f;
            // Keeps the phase within one period, since the sine repeats every 2π.
            if (phase > 2 * Math.PI) phase -= 2 * Math.PI;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.rgb(0x3b, 0xa9, 0xf4));
        circlePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.argb(0xcc, 0x3b, 0xa9, 0xf4));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** The water level as a fraction: 0 is empty, 1 full; values outside are clamped. */
    public void setmWateLevel(float level) {
        mWateLevel = Math.max(0f, Math.min(1f, level));
        invalidate();
    }

    public void setDrawText(String text) {
        drawText = text == null ? "" : text;
        invalidate();
    }

    public void startWave() {
        if (isWaving) return;
        isWaving = true;
        // Clearing any pending run before posting keeps a single frame chain going.
        removeCallbacks(waveRunnable);
        post(waveRunnable);
    }

    public void stopWave() {
        isWaving = false;
        removeCallbacks(waveRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(waveRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a loop that was stopped only by detaching.
        if (isWaving) post(waveRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Skips drawing before layout, or when the padding leaves no room.
        if (w <= 0 || h <= 0) return;
        float stroke = circlePaint.getStrokeWidth();
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        // Taking off the stroke width keeps the stroked outline inside the padded box.
        float r = Math.min(w, h) / 2 - stroke;

        // Water: a sine wave over the level line, closed below the circle and clipped to it.
        float top = cy + r - 2 * r * mWateLevel;
        // The water line runs from the circle's bottom (level 0) to its top (level 1): with r 100
        // and level 0.5 it sits at cy with a 6px wave; an empty or full gauge is drawn flat.
        float amplitude = mWateLevel <= 0f || mWateLevel >= 1f ? 0f : r * 0.06f;
        wavePath.reset();
        float left = cx - r;
        // The path starts and ends at the bottom of the circle's box, so closing it fills
        // everything under the wave.
        wavePath.moveTo(left, cy + r);
        // (x - left)/(2r) goes from 0 to 1 across the diameter, giving exactly one wave period,
        // sampled every 2px.
        for (float x = left; x <= cx + r; x += 2) {
            float y = top + amplitude * (float) Math.sin(2 * Math.PI * (x - left) / (2 * r) + phase);
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(cx + r, cy + r);
        wavePath.close();
        clipPath.reset();
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        // save and restore limit the circular clip to the water, so the outline and text are not
        // cut.
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        canvas.drawCircle(cx, cy, r, circlePaint);
        textPaint.setTextSize(r * 0.4f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their half sum moves the
        // baseline down until the glyphs are centered on cy.
        canvas.drawText(drawText, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
