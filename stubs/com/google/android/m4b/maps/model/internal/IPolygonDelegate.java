// Stand-in for the map SDK's IPolygonDelegate binder interface; the project only turns binders into it.
package com.google.android.m4b.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Declares no calls, unlike the SDK's interface, which removes and changes the polygon.
 */
public interface IPolygonDelegate extends IInterface {
    abstract class Stub extends com.google.android.m4b.maps.c.b implements IPolygonDelegate {
        static final String DESCRIPTOR = "com.google.android.m4b.maps.model.internal.IPolygonDelegate";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static IPolygonDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPolygonDelegate ? (IPolygonDelegate) local : new Proxy(binder);
        }
    }

    final class Proxy extends com.google.android.m4b.maps.c.a implements IPolygonDelegate {
        Proxy(IBinder remote) {
            super(remote, Stub.DESCRIPTOR);
        }
    }
}
