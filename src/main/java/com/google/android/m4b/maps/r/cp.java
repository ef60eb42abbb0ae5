/*
 * Proxy that reports a polyline click to a remote listener. It writes the polyline delegate into a
 * fresh parcel and sends it as code 1, which co maps to a.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.m4b.maps.model.internal.IPolylineDelegate;

public final class cp extends com.google.android.m4b.maps.c.a implements cn {

    cp(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final void a(IPolylineDelegate polyline) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, polyline);
        b(1, transact);
    }
}
