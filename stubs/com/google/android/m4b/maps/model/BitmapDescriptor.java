// Stand-in for the map SDK's BitmapDescriptor: a marker image (a Bitmap or a resource id), wrapped.
package com.google.android.m4b.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptor {
    final IObjectWrapper a;

    BitmapDescriptor(IObjectWrapper image) {
        a = image;
    }
}
