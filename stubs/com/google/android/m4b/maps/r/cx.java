// Stand-in for the map SDK's IOnStreetViewPanoramaClickListener binder interface: the methods its proxy cz sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.m4b.maps.model.StreetViewPanoramaOrientation;

public interface cx extends IInterface {
    void a(StreetViewPanoramaOrientation orientation);
}
