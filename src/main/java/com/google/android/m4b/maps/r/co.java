/*
 * Receives polyline click callbacks over Binder and passes the polyline delegate, rebuilt from the
 * parcel's strong binder, to the subclass's a.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.m4b.maps.model.internal.IPolylineDelegate;

public abstract class co extends com.google.android.m4b.maps.c.b implements cn {

    public co() {
        super("com.google.android.m4b.maps.internal.IOnPolylineClickListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Code 1 is the only code handled; the same code is sent by cp. Any other code
                // returns false as unhandled.
                a(IPolylineDelegate.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
