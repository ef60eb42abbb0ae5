/*
 * Receives point-of-interest click callbacks over Binder. It rebuilds the PointOfInterest from the
 * parcel through its CREATOR and passes it to the subclass's a.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.m4b.maps.model.PointOfInterest;

public abstract class ci extends com.google.android.m4b.maps.c.b implements ch {

    public ci() {
        super("com.google.android.m4b.maps.internal.IOnPoiClickListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Code 1 is the only code handled; any other code returns false.
                a(com.google.android.m4b.maps.c.c.a(data, PointOfInterest.CREATOR));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
