/*
 * Stand-in for the Baidu map SDK's marker: a picture at a point on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final BitmapDescriptor icon;
    private final LatLng position;

    Marker(MarkerOptions options) {
        icon = options.icon;
        position = options.position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
