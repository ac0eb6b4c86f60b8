/*
 * Sets up Fresco GenericDraweeHierarchy objects in two styles. The head style uses a default head
 * placeholder, with rounding and fade optional. The picture style, shared by posts and lives, is
 * square with the default post picture. Each helper returns at once on a null hierarchy.
 */
package helper.config;

import com.bririrel.jsx.supervise.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

/**
 * How the Fresco views show their pictures: heads round with the default head, posts and lives
 * cropped with the default picture.
 */
public class SimpleShowImageHierarchy {

    /**
     * Fade-in time in milliseconds.
     */
    private static final int FADE_DURATION = 300;

    public static void setDraweeHierarchy_head(GenericDraweeHierarchy hierarchy) {
        // Defaults for heads: round, faded in, and the default head picture.
        setDraweeHierarchy_head(hierarchy, true, true, 0);
    }

    /**
     * @param isCircle         round picture
     * @param fadeIn           fade the picture in
     * @param placeholderImage placeholder resource; 0 for the default head
     */
    public static void setDraweeHierarchy_head(GenericDraweeHierarchy hierarchy, boolean isCircle, boolean fadeIn,
                                               int placeholderImage) {
        if (hierarchy == null) return;
        // 0 selects the default head; the same drawable is also the failure image, so a failed
        // load looks like a picture not yet loaded.
        int placeholder = placeholderImage != 0 ? placeholderImage : R.mipmap.default_head_big;
        hierarchy.setPlaceholderImage(placeholder, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(placeholder, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // null clears rounding, so a reused hierarchy that was round before becomes square.
        hierarchy.setRoundingParams(isCircle ? RoundingParams.asCircle() : null);
        // A zero duration shows the picture at once.
        hierarchy.setFadeDuration(fadeIn ? FADE_DURATION : 0);
    }

    public static void setDraweeHierarchy_pic(GenericDraweeHierarchy hierarchy) {
        setPicture(hierarchy);
    }

    public static void setDraweeHierarchy_alive(GenericDraweeHierarchy hierarchy) {
        setPicture(hierarchy);
    }

    /**
     * Rounding and fade are always set, which undoes any head settings left on a reused hierarchy.
     */
    private static void setPicture(GenericDraweeHierarchy hierarchy) {
        if (hierarchy == null) return;
        hierarchy.setPlaceholderImage(R.mipmap.default_postpic, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(R.mipmap.default_postpic, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setRoundingParams(null);
        hierarchy.setFadeDuration(FADE_DURATION);
    }
}
