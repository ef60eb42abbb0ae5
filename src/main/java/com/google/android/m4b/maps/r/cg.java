/*
 * Proxy that sends a clicked Location to a remote listener as code 1, the code cf maps to a. The
 * location is written into a fresh parcel from b_().
 */
package com.google.android.m4b.maps.r;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

public final class cg extends com.google.android.m4b.maps.c.a implements ce {

    cg(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    public final void a(Location location) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, location);
        b(1, transact);
    }
}
