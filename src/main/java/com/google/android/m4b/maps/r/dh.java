/*
 * Serves map projection requests over Binder under the IProjectionDelegate descriptor. Code 1
 * turns a wrapped screen location into a LatLng. Code 2 turns a LatLng into a wrapped location.
 * Code 3 returns the VisibleRegion. Each reply carries the no-exception header first and then the
 * result.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.VisibleRegion;

public abstract class dh extends com.google.android.m4b.maps.c.b implements dg {
    
    public dh() {
        super("com.google.android.m4b.maps.internal.IProjectionDelegate");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // The incoming wrapper is rebuilt from the strong binder before a runs.
                LatLng latLng = a(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // The LatLng result is written through c.c.b; the wrapper result in case 2 goes
                // through c.c.a.
                com.google.android.m4b.maps.c.c.b(reply, latLng);
                return true;
            case 2:
                IObjectWrapper iObjectWrapper = a(com.google.android.m4b.maps.c.c.a(data, LatLng.CREATOR));
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, iObjectWrapper);
                return true;
            case 3:
                VisibleRegion visibleRegion = a();
                reply.writeNoException();
                // The VisibleRegion is written through c.c.b, like the LatLng in case 1.
                com.google.android.m4b.maps.c.c.b(reply, visibleRegion);
                return true;
        }
        // Codes other than 1, 2 and 3 return false as unhandled.
        return false;
    }
}
