/*
 * Receives Street View panorama change callbacks over Binder. It rebuilds the
 * StreetViewPanoramaLocation from the parcel through its CREATOR and hands it to the subclass's a.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.m4b.maps.model.StreetViewPanoramaLocation;

public abstract class cv extends com.google.android.m4b.maps.c.b implements
        cu {

    public cv() {
        super("com.google.android.m4b.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Code 1 is the only code handled, matching what cw sends; any other code returns
                // false.
                a(com.google.android.m4b.maps.c.c.a(data, StreetViewPanoramaLocation.CREATOR));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
