/*
 * Serves camera-update requests arriving over Binder under the ICameraUpdateFactoryDelegate
 * descriptor. Each transaction code selects one method of interface c, which a subclass
 * implements. The arguments are read from the request parcel in declaration order, and the
 * returned IObjectWrapper goes back in the reply. A caller must write the arguments in exactly the
 * order each case reads them, or values land in the wrong parameters.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;

public abstract class d extends com.google.android.m4b.maps.c.b implements c {

    public d() {
        super("com.google.android.m4b.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Every handled case fills result, writes the no-exception header and then the result, so
        // all eleven codes give the same reply shape.
        IObjectWrapper result;
        switch (code) {
            case 1:
                result = a();
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 2:
                result = b();
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 3:
                // Java evaluates arguments left to right, so the first float read becomes xPixel
                // and the second yPixel.
                result = a(data.readFloat(), data.readFloat());
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 4:
                // Code 4 goes to a(float) and code 5 to b(float); the two differ only by code and
                // method name, so swapping the codes swaps the operations.
                result = a(data.readFloat());
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 5:
                result = b(data.readFloat());
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 6:
                // Reads one float followed by two ints. For example, a parcel holding 2.0f, 100,
                // 200 calls a(2.0f, 100, 200): amount 2.0, focusX 100, focusY 200.
                result = a(data.readFloat(), data.readInt(), data.readInt());
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 7:
                result = a(com.google.android.m4b.maps.c.c.a(data, CameraPosition.CREATOR));
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 8:
                result = a(com.google.android.m4b.maps.c.c.a(data, LatLng.CREATOR));
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 9:
                // The LatLng is read before the float, so the float becomes the zoom.
                result = a(com.google.android.m4b.maps.c.c.a(data, LatLng.CREATOR), data.readFloat());
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 10:
                result = a(com.google.android.m4b.maps.c.c.a(data, LatLngBounds.CREATOR), data.readInt());
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
            case 11:
                // Reads the bounds first, then three ints taken as width, height and padding. For
                // example, bounds, 800, 600, 40 calls a(bounds, 800, 600, 40).
                result = a(com.google.android.m4b.maps.c.c.a(data, LatLngBounds.CREATOR), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                com.google.android.m4b.maps.c.c.a(reply, result);
                return true;
        }
        // Codes outside 1 to 11 fall through to false.
        return false;
    }
}
