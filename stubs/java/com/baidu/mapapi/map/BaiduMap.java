/*
 * Stand-in for the Baidu map SDK's map: keeps the markers added and the centre set, and has its
 * view redrawn when they change. No tiles, no network.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private LatLng center;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        synchronized (markers) {
            markers.add(marker);
        }
        view.postInvalidate();
        return marker;
    }

    /** Removes every overlay added so far. */
    public void clear() {
        synchronized (markers) {
            markers.clear();
        }
        view.postInvalidate();
    }

    /** Moves the centre at once: the plain view has nothing to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null && update.target != null) {
            center = update.target;
            view.postInvalidate();
        }
    }

    public LatLng getCenter() {
        return center;
    }

    public List<Marker> getMarkers() {
        synchronized (markers) {
            return new ArrayList<Marker>(markers);
        }
    }
}
