/*
 * Proxy that asks a remote my-location-button listener to handle a click and returns its boolean
 * answer.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

public final class ca extends com.google.android.m4b.maps.c.a implements by {

    ca(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean a() {
        Parcel transact = b_();
        Parcel result = a(1, transact);
        boolean success = com.google.android.m4b.maps.c.c.a(result);
        // The reply parcel is recycled only after the boolean has been read from it.
        result.recycle();
        return success;
    }
}
