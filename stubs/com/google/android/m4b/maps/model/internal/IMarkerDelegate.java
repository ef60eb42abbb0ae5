// Stand-in for the map SDK's IMarkerDelegate binder interface; its calls are those the map stand-in makes on a marker.
package com.google.android.m4b.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.m4b.maps.model.LatLng;

/**
 * Only remove, setPosition and getPosition exist; the SDK's interface also covers the marker's
 * title, snippet, visibility, info window and more.
 */
public interface IMarkerDelegate extends IInterface {
    void remove();

    void setPosition(LatLng position);

    LatLng getPosition();

    abstract class Stub extends com.google.android.m4b.maps.c.b implements IMarkerDelegate {
        static final String DESCRIPTOR = "com.google.android.m4b.maps.model.internal.IMarkerDelegate";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static IMarkerDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMarkerDelegate ? (IMarkerDelegate) local : new Proxy(binder);
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            switch (code) {
                case 1:
                    remove();
                    reply.writeNoException();
                    return true;
                case 2:
                    setPosition(com.google.android.m4b.maps.c.c.a(data, LatLng.CREATOR));
                    reply.writeNoException();
                    return true;
                case 3:
                    LatLng position = getPosition();
                    reply.writeNoException();
                    com.google.android.m4b.maps.c.c.b(reply, position);
                    return true;
                default:
                    return false;
            }
        }
    }

    final class Proxy extends com.google.android.m4b.maps.c.a implements IMarkerDelegate {
        Proxy(IBinder remote) {
            super(remote, Stub.DESCRIPTOR);
        }

        @Override
        public void remove() {
            b(1, b_());
        }

        @Override
        public void setPosition(LatLng position) {
            Parcel data = b_();
            com.google.android.m4b.maps.c.c.a(data, position);
            b(2, data);
        }

        @Override
        public LatLng getPosition() {
            Parcel reply = a(3, b_());
            LatLng position = com.google.android.m4b.maps.c.c.a(reply, LatLng.CREATOR);
            reply.recycle();
            return position;
        }
    }
}
