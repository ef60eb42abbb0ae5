/*
 * Receives my-location change callbacks over Binder and hands the subclass's a the location
 * wrapper rebuilt from the parcel's strong binder.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class cc extends com.google.android.m4b.maps.c.b implements cb {

    public cc() {
        super("com.google.android.m4b.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Code 1 is the only code handled; asInterface rebuilds the wrapper before a runs.
                a(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
