// Stand-in for the map SDK's IOnStreetViewPanoramaCameraChangeListener binder interface: the methods its proxy ct sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.m4b.maps.model.StreetViewPanoramaCamera;

public interface cr extends IInterface {
    void a(StreetViewPanoramaCamera camera);
}
