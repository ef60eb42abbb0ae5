/*
 * Receives Street View panorama click callbacks over Binder. It rebuilds the clicked
 * StreetViewPanoramaOrientation through its CREATOR and passes it to the subclass's a.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.m4b.maps.model.StreetViewPanoramaOrientation;

public abstract class cy extends com.google.android.m4b.maps.c.b implements cx {

    public cy() {
        super("com.google.android.m4b.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Code 1 is the only code handled, matching what cz sends; any other code returns
                // false.
                a(com.google.android.m4b.maps.c.c.a(data, StreetViewPanoramaOrientation.CREATOR));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
