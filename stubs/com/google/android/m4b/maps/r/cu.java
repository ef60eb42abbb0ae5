// Stand-in for the map SDK's IOnStreetViewPanoramaChangeListener binder interface: the methods its proxy cw sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.m4b.maps.model.StreetViewPanoramaLocation;

public interface cu extends IInterface {
    void a(StreetViewPanoramaLocation location);
}
