/*
 * Stand-in for the Baidu map SDK's map view: a plain FrameLayout that draws the markers of its
 * BaiduMap around the centre (Web Mercator at a street zoom level) on a plain background.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends FrameLayout {
    /** Zoom level 16: the world is 256 * 2^16 px wide. */
    private static final double WORLD_PX = 256.0 * (1 << 16);

    private final BaiduMap map = new BaiduMap(this);
    private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xf2, 0xef, 0xe9));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The plain view draws no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /** The plain view draws no scale. */
    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops the decoded marker pictures. */
    public void onDestroy() {
        icons.clear();
    }

    private static double worldX(LatLng p) {
        return (p.longitude + 180.0) / 360.0 * WORLD_PX;
    }

    private static double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD_PX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLng center = map.getCenter();
        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            if (p == null || marker.getIcon() == null) continue;
            Bitmap icon = icon(marker.getIcon().getResourceId());
            if (icon == null) continue;
            double x = getWidth() / 2.0, y = getHeight() / 2.0;
            if (center != null) {
                x += worldX(p) - worldX(center);
                y += worldY(p) - worldY(center);
            }
            // The icon's bottom centre points at the place.
            canvas.drawBitmap(icon, (float) x - icon.getWidth() / 2f, (float) y - icon.getHeight(), null);
        }
    }

    private Bitmap icon(int resId) {
        Bitmap bitmap = icons.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap != null) icons.put(resId, bitmap);
        }
        return bitmap;
    }
}
