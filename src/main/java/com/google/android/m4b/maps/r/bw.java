/*
 * Receives marker drag callbacks over Binder under the IOnMarkerDragListener descriptor. It reads
 * the marker delegate from the incoming parcel and forwards it to the a, c or b method that a
 * subclass implements.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.m4b.maps.model.internal.IMarkerDelegate;

public abstract class bw extends com.google.android.m4b.maps.c.b implements bv {

    public bw() {
        super("com.google.android.m4b.maps.internal.IOnMarkerDragListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1, 2 and 3 go to a, c and b, the same pairing bx sends. Any other code returns
        // false, reporting it as not handled.
        switch (code) {
            case 1:
                a(IMarkerDelegate.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 2:
                c(IMarkerDelegate.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 3:
                b(IMarkerDelegate.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
