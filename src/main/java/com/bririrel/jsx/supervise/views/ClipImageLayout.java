/*
 * Stacks two full-size children: an image view the user drags and pinches, and a view on top that
 * shades everything outside a centred square frame. getFrame works the frame out afresh from this
 * layout's size, and both children and clip read it from there, so the frame needs no stored state
 * and follows size changes. The image view keeps its own matrix: a new picture or a new size
 * resets it to cover the frame, and each drag or pinch is followed by a correction that keeps the
 * frame covered. clip draws the image view into a bitmap shifted by the frame's corner.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a picture under a square clip frame. The picture can be moved and pinched so that the
 * part wanted lies in the frame; clip() returns that part as a Bitmap.
 */
public class ClipImageLayout extends FrameLayout {
    /** Space between the frame and the left and right edges, in dp. */
    private static final int FRAME_PADDING_DP = 20;

    private final ClipZoomImageView mZoomImageView;
    private final ClipBorderView mClipBorderView;
    private final int framePadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dp to px with rounding: at density 2.0, 20dp gives 40px.
        framePadding = (int) (FRAME_PADDING_DP * getResources().getDisplayMetrics().density + 0.5f);
        mZoomImageView = new ClipZoomImageView(context);
        mClipBorderView = new ClipBorderView(context);
        // Children draw in the order they are added, so the border view comes last and shades the
        // picture. It is not clickable, so touches fall through to the image view.
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mClipBorderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The view that shows the picture; set the picture on it. */
    public ImageView getmZoomImageView() {
        return mZoomImageView;
    }

    /** The square frame in this layout's coordinates. */
    RectF getFrame() {
        // The side is the shorter dimension less the padding on both sides. A 1080x1920 layout
        // with 40px padding gives side 1000, left 40 and top 460. Before layout the sizes are 0,
        // so the side comes out negative, which is why callers check the width.
        float side = Math.min(getWidth(), getHeight()) - 2f * framePadding;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    /**
     * The part of the picture within the frame, at the size the frame has on screen; null when no
     * picture is shown or the layout has no size yet.
     */
    public Bitmap clip() {
        RectF frame = getFrame();
        if (mZoomImageView.getDrawable() == null || frame.width() <= 0 || frame.height() <= 0) {
            return null;
        }
        // The bitmap takes the frame's on-screen size, cut to whole pixels, not the picture's own
        // resolution.
        Bitmap bitmap = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The image view fills the layout from its origin, so its coordinates match the frame's.
        // Shifting by the frame's corner puts the frame at the bitmap's origin, and drawing the
        // view, matrix included, leaves only the framed part in the bitmap.
        canvas.translate(-frame.left, -frame.top);
        mZoomImageView.draw(canvas);
        return bitmap;
    }

    /** Image view whose matrix keeps the picture covering the frame while it is moved or pinched. */
    private class ClipZoomImageView extends ImageView {
        /**
         * The one matrix that every move and scale is posted onto; it is passed to setImageMatrix
         * after each change.
         */
        private final Matrix matrix = new Matrix();
        private final ScaleGestureDetector scaleDetector;
        /**
         * The last focus point and pointer count. A change in count resets the base point.
         */
        private float lastX, lastY;
        private int lastPointerCount;

        ClipZoomImageView(Context context) {
            super(context);
            // setImageMatrix only takes effect with the MATRIX scale type.
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Scales about the pinch focus, then corrects, so zooming out cannot leave the
                    // frame uncovered.
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    return true;
                }
            });
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            // Each new picture starts fitted to the frame, which drops any earlier move or zoom.
            fitToFrame();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Refits because the frame follows the layout's size. Any zoom or move is lost.
            fitToFrame();
        }

        /** Smallest scale at which the picture covers the frame, centred on it. */
        private void fitToFrame() {
            Drawable d = getDrawable();
            RectF frame = getFrame();
            // Skips the state before layout and pictures without an intrinsic size, which report
            // -1.
            if (d == null || frame.width() <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
            // The larger ratio lets both sides reach the frame. A 2000x1000 picture in a 1000px
            // frame gives max(0.5, 1.0) = 1.0, so it shows at 2000x1000.
            float scale = Math.max(frame.width() / d.getIntrinsicWidth(), frame.height() / d.getIntrinsicHeight());
            matrix.reset();
            matrix.postScale(scale, scale);
            // Centres the scaled picture on the frame. In the example the 2000px width overhangs
            // the frame by 500px on each side.
            matrix.postTranslate(frame.centerX() - d.getIntrinsicWidth() * scale / 2f,
                    frame.centerY() - d.getIntrinsicHeight() * scale / 2f);
            setImageMatrix(matrix);
        }

        private void keepFrameCovered() {
            Drawable d = getDrawable();
            if (d == null) return;
            RectF frame = getFrame();
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            // If a side has become smaller than the frame, the picture is scaled back up about the
            // frame's centre until it covers, and its bounds are mapped again.
            if (rect.width() < frame.width() || rect.height() < frame.height()) {
                float s = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
                matrix.postScale(s, s, frame.centerX(), frame.centerY());
                rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                matrix.mapRect(rect);
            }
            float dx = 0, dy = 0;
            // Edges are then pulled in to close gaps. Once the picture covers the frame, at most
            // one side per axis can show a gap, so the else branches never fight each other.
            if (rect.left > frame.left) dx = frame.left - rect.left;
            else if (rect.right < frame.right) dx = frame.right - rect.right;
            if (rect.top > frame.top) dy = frame.top - rect.top;
            else if (rect.bottom < frame.bottom) dy = frame.bottom - rect.bottom;
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (getDrawable() == null) return false;
            // The scale detector sees each event first. The focus move below still runs during a
            // pinch, so a pinch also pans.
            scaleDetector.onTouchEvent(event);
            // The focus of all pointers drives the move, so adding a finger does not jump.
            float x = 0, y = 0;
            int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= count;
            y /= count;
            // After an up or cancel, lastPointerCount is 0, so the first event of each gesture
            // also becomes the base point.
            if (count != lastPointerCount) {
                lastX = x;
                lastY = y;
                lastPointerCount = count;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepFrameCovered();
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Zero makes the next gesture's first event reset the base point.
                    lastPointerCount = 0;
                    break;
            }
            // Every event is consumed while a picture is shown, so the rest of the gesture keeps
            // arriving.
            return true;
        }
    }

    /** Darkens everything outside the frame and draws the frame's border. */
    private class ClipBorderView extends View {
        private final Paint shadePaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path shade = new Path();

        ClipBorderView(Context context) {
            super(context);
            // Black at alpha 0xaa.
            shadePaint.setColor(Color.argb(0xaa, 0, 0, 0));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            // The border is one dp wide.
            borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF frame = getFrame();
            shade.reset();
            // EVEN_ODD turns the area inside both rectangles into a hole, so only the part outside
            // the frame is shaded.
            shade.setFillType(Path.FillType.EVEN_ODD);
            shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            shade.addRect(frame, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawRect(frame, borderPaint);
        }
    }
}
