/*
 * Serves the panorama-ready callback and turns binders into dd objects. The static a returns the
 * local object when one lives in this process, and otherwise wraps the binder in a df proxy.
 * Incoming code 1 converts its binder through dn.a and passes the result to the subclass's a.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class de extends com.google.android.m4b.maps.c.b implements dd {

    public static dd a(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.m4b.maps.internal.IOnStreetViewPanoramaReadyCallback");
        // A same-process implementation is returned directly, so calls skip parceling.
        if (iInterface instanceof dd) {
            return (dd) iInterface;
        }
        // Any other binder is wrapped in a df proxy that sends calls across the process boundary.
        return new df(binder);
    }

    public de() {
        super("com.google.android.m4b.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                a(dn.a(data.readStrongBinder()));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
