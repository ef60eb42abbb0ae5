/*
 * Receives my-location click callbacks over Binder. Code 1 rebuilds a Location from the parcel
 * through Location.CREATOR and passes it to the subclass's a; any other code returns false.
 */
package com.google.android.m4b.maps.r;

import android.location.Location;
import android.os.Parcel;

public abstract class cf extends com.google.android.m4b.maps.c.b implements ce {

    public cf() {
        super("com.google.android.m4b.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                a(com.google.android.m4b.maps.c.c.a(data, Location.CREATOR));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
