/*
 * Receives Street View panorama camera-change callbacks over Binder. It rebuilds the
 * StreetViewPanoramaCamera from the parcel through its CREATOR and hands it to the subclass's a.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.m4b.maps.model.StreetViewPanoramaCamera;

public abstract class cs extends com.google.android.m4b.maps.c.b implements
        cr {

    public cs() {
        super("com.google.android.m4b.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Code 1 is the only code handled, matching what ct sends; any other code returns
                // false.
                a(com.google.android.m4b.maps.c.c.a(data, StreetViewPanoramaCamera.CREATOR));
                reply.writeNoException();
                return true;
        }
        return false;
    }
}
