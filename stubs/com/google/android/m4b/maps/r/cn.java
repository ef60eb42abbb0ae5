// Stand-in for the map SDK's IOnPolylineClickListener binder interface: the methods its proxy cp sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.m4b.maps.model.internal.IPolylineDelegate;

public interface cn extends IInterface {
    void a(IPolylineDelegate polyline);
}
