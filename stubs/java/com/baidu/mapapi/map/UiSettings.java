/*
 * Stand-in for the Baidu map SDK's gesture settings; the plain map view has no gestures, it only
 * keeps what is set.
 */
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean zoomGesturesEnabled = true;
    private boolean allGesturesEnabled = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public boolean isAllGesturesEnabled() {
        return allGesturesEnabled;
    }
}
