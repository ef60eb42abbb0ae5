// Stand-in for the map SDK's IOnMarkerDragListener binder interface: the methods its proxy bx sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.m4b.maps.model.internal.IMarkerDelegate;

public interface bv extends IInterface {
    void a(IMarkerDelegate marker);
    void c(IMarkerDelegate marker);
    void b(IMarkerDelegate marker);
}
