/*
 * Stand-in for the image view of the PhotoView library in the changed form this app calls: an
 * ImageView that keeps the path of the picture it shows and tells one listener about clicks and
 * long clicks. No zooming.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public interface onMyClickListener {
        void OnMyClick();

        void OnMyLongClick();
    }

    private onMyClickListener myClickListener;
    private String imagePath;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setonMyClickListener(onMyClickListener listener) {
        myClickListener = listener;
        if (listener != null) {
            setClickable(true);
            setLongClickable(true);
        }
    }

    @Override
    public boolean performClick() {
        if (myClickListener != null) myClickListener.OnMyClick();
        return super.performClick() || myClickListener != null;
    }

    @Override
    public boolean performLongClick() {
        if (myClickListener != null) {
            myClickListener.OnMyLongClick();
            super.performLongClick();
            return true;
        }
        return super.performLongClick();
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
