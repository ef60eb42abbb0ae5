/*
 * Receives the my-location-button click callback over Binder. It runs the subclass's a() and sends
 * its boolean back in the reply.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

public abstract class bz extends com.google.android.m4b.maps.c.b implements by {

    public bz() {
        super("com.google.android.m4b.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                boolean result = a();
                reply.writeNoException();
                // The boolean is written after the no-exception header, the order in which ca
                // reads it.
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            }
        }
        return false;
    }
}
