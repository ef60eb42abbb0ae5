// Stand-in for the map SDK's ICircleDelegate binder interface; the project only turns binders into it.
package com.google.android.m4b.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Declares no calls, unlike the SDK's interface, which removes and changes the circle.
 */
public interface ICircleDelegate extends IInterface {
    abstract class Stub extends com.google.android.m4b.maps.c.b implements ICircleDelegate {
        static final String DESCRIPTOR = "com.google.android.m4b.maps.model.internal.ICircleDelegate";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static ICircleDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICircleDelegate ? (ICircleDelegate) local : new Proxy(binder);
        }
    }

    final class Proxy extends com.google.android.m4b.maps.c.a implements ICircleDelegate {
        Proxy(IBinder remote) {
            super(remote, Stub.DESCRIPTOR);
        }
    }
}
