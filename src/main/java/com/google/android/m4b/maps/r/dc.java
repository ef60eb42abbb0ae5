/*
 * Proxy that reports a panorama long click to a remote listener. It writes the
 * StreetViewPanoramaOrientation into a fresh parcel and sends it as code 1, which db maps to a.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.m4b.maps.model.StreetViewPanoramaOrientation;

public final class dc extends com.google.android.m4b.maps.c.a implements da {

    dc(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    public final void a(StreetViewPanoramaOrientation orientation) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, orientation);
        b(1, transact);
    }
}
