// Stand-in for the map SDK's IOnPoiClickListener binder interface: the methods its proxy cj sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.m4b.maps.model.PointOfInterest;

public interface ch extends IInterface {
    void a(PointOfInterest point);
}
