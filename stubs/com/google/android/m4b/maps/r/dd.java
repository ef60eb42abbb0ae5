// Stand-in for the map SDK's IOnStreetViewPanoramaReadyCallback binder interface: the methods its proxy df sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface dd extends IInterface {
    void a(dm delegate);
}
