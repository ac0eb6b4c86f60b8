/*
 * Stand-in for the Baidu map SDK's description of a marker to add.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    BitmapDescriptor icon;
    LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** The plain map view is not dragged: nothing to keep. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
