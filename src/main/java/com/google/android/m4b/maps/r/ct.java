/*
 * Proxy that sends a new StreetViewPanoramaCamera to a remote camera-change listener. It writes
 * the camera into a fresh parcel and sends it as code 1, which cs dispatches to a.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.m4b.maps.model.StreetViewPanoramaCamera;

public final class ct extends com.google.android.m4b.maps.c.a implements cr {

    ct(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }

    @Override
    public final void a(StreetViewPanoramaCamera camera) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, camera);
        b(1, transact);
    }
}
