/*
 * Proxy that sends a clicked PointOfInterest to a remote listener. It writes the point into a
 * fresh parcel and sends it as code 1, which ci dispatches to a.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.m4b.maps.model.PointOfInterest;

public final class cj extends com.google.android.m4b.maps.c.a implements ch {

    cj(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnPoiClickListener");
    }

    @Override
    public final void a(PointOfInterest point) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, point);
        b(1, transact);
    }
}
