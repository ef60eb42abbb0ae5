// Stand-in for the map SDK's CameraUpdate: a camera change from CameraUpdateFactory, wrapped for
// the map delegate.
package com.google.android.m4b.maps;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdate {
    final IObjectWrapper a;

    CameraUpdate(IObjectWrapper update) {
        a = update;
    }
}
