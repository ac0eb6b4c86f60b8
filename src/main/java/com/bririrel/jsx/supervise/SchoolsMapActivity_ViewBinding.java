/*
 * Finds the MapView by id under a root view and stores it in SchoolsMapActivity.mapView; unbind
 * clears it, and calling unbind a second time throws.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

public class SchoolsMapActivity_ViewBinding implements Unbinder {
    private SchoolsMapActivity target;

    @UiThread
    public SchoolsMapActivity_ViewBinding(SchoolsMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolsMapActivity_ViewBinding(SchoolsMapActivity target, View source) {
        this.target = target;

        // Throws if mv_schoolsmap is missing or is not a MapView.
        target.mapView               = Utils.findRequiredViewAsType(source, R.id.mv_schoolsmap           , "field 'mapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolsMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView             = null;
    }
}
