// Stand-in for the map SDK's Marker: the app's handle on a marker the map delegate keeps.
package com.google.android.m4b.maps.model;

import com.google.android.m4b.maps.model.internal.IMarkerDelegate;

public final class Marker {
    private final IMarkerDelegate a;

    public Marker(IMarkerDelegate delegate) {
        a = delegate;
    }

    public void remove() {
        a.remove();
    }

    public void setPosition(LatLng position) {
        a.setPosition(position);
    }

    public LatLng getPosition() {
        return a.getPosition();
    }
}
