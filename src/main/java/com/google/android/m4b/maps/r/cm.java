/*
 * Proxy that reports a polygon click to a remote listener. It writes the polygon delegate into a
 * fresh parcel and sends it as code 1, which cl maps to a.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.m4b.maps.model.internal.IPolygonDelegate;

public final class cm extends com.google.android.m4b.maps.c.a implements ck {

    cm(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final void a(IPolygonDelegate polygon) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, polygon);
        b(1, transact);
    }
}
