/*
 * Proxy that sends the panorama delegate to a remote ready callback as code 1, the code de
 * dispatches to a.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

public final class df extends com.google.android.m4b.maps.c.a implements dd {

    df(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final void a(dm delegate) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, delegate);
        b(1, transact);
    }
}
