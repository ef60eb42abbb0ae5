/*
 * Proxy that sends a new StreetViewPanoramaLocation to a remote panorama-change listener. It
 * writes the location into a fresh parcel and sends it as code 1, which cv maps to a.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.m4b.maps.model.StreetViewPanoramaLocation;

public final class cw extends com.google.android.m4b.maps.c.a implements
        cu {

    cw(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    public final void a(StreetViewPanoramaLocation location) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, location);
        b(1, transact);
    }
}
