/*
 * Receives polygon click callbacks over Binder and passes the polygon delegate, rebuilt from the
 * parcel's strong binder, to the subclass's a.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.m4b.maps.model.internal.IPolygonDelegate;

public abstract class cl extends com.google.android.m4b.maps.c.b implements ck {

    public cl() {
        super("com.google.android.m4b.maps.internal.IOnPolygonClickListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Code 1 is the only code handled; the same code is sent by cm. Any other code
                // returns false as unhandled.
                a(IPolygonDelegate.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
