/*
 * Stand-in for the Baidu map SDK's gesture settings; the plain map view has no gestures, so the
 * settings change nothing.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
