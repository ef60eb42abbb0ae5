// Stand-in for the map SDK's Street View panorama delegate proxy (r.dm, which has no calls here);
// a() gives the local delegate for an in-process binder, else a proxy.
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.IInterface;

public final class dn extends com.google.android.m4b.maps.c.a implements dm {
    static final String DESCRIPTOR = "com.google.android.m4b.maps.internal.IStreetViewPanoramaDelegate";

    private dn(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public static dm a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof dm ? (dm) local : new dn(binder);
    }
}
