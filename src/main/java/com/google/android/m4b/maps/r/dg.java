package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.VisibleRegion;

/**
 * Binder interface served by {@link dh} under the IProjectionDelegate descriptor.
 */
public interface dg extends IInterface {

    /**
     * Code 2 in dh reaches this method, code 1 reaches a(IObjectWrapper), and code 3 reaches a().
     */
    public IObjectWrapper a(LatLng location);

    public LatLng a(IObjectWrapper location);

    public VisibleRegion a();

}
