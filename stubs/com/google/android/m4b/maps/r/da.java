// Stand-in for the map SDK's IOnStreetViewPanoramaLongClickListener binder interface: the methods its proxy dc sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.m4b.maps.model.StreetViewPanoramaOrientation;

public interface da extends IInterface {
    void a(StreetViewPanoramaOrientation orientation);
}
