/*
 * Proxy that forwards a location-change event to a remote listener. It writes the wrapper into a
 * fresh parcel and sends it as code 1, which cc dispatches to a.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class cd extends com.google.android.m4b.maps.c.a implements cb {

    cd(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    public final void a(IObjectWrapper location) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, location);
        b(1, transact);
    }
}
