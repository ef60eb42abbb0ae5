// Stand-in for the map SDK's Polyline: the app's handle on a line the map delegate keeps.
package com.google.android.m4b.maps.model;

import com.google.android.m4b.maps.model.internal.IPolylineDelegate;

public final class Polyline {
    private final IPolylineDelegate a;

    public Polyline(IPolylineDelegate delegate) {
        a = delegate;
    }

    public void remove() {
        a.remove();
    }
}
