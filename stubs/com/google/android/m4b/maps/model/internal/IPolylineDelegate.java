// Stand-in for the map SDK's IPolylineDelegate binder interface; its call is the one the map stand-in makes on a polyline.
package com.google.android.m4b.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Only remove exists; the SDK's interface also sets the line's points, colour, width and
 * visibility.
 */
public interface IPolylineDelegate extends IInterface {
    void remove();

    abstract class Stub extends com.google.android.m4b.maps.c.b implements IPolylineDelegate {
        static final String DESCRIPTOR = "com.google.android.m4b.maps.model.internal.IPolylineDelegate";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static IPolylineDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPolylineDelegate ? (IPolylineDelegate) local : new Proxy(binder);
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            if (code != 1) {
                return false;
            }
            remove();
            reply.writeNoException();
            return true;
        }
    }

    final class Proxy extends com.google.android.m4b.maps.c.a implements IPolylineDelegate {
        Proxy(IBinder remote) {
            super(remote, Stub.DESCRIPTOR);
        }

        @Override
        public void remove() {
            b(1, b_());
        }
    }
}
