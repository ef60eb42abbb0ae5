// Stand-in for the map SDK's IGroundOverlayDelegate binder interface; the project only turns binders into it.
package com.google.android.m4b.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Declares no calls, unlike the SDK's interface, which removes and changes the ground overlay.
 */
public interface IGroundOverlayDelegate extends IInterface {
    abstract class Stub extends com.google.android.m4b.maps.c.b implements IGroundOverlayDelegate {
        static final String DESCRIPTOR = "com.google.android.m4b.maps.model.internal.IGroundOverlayDelegate";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static IGroundOverlayDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGroundOverlayDelegate ? (IGroundOverlayDelegate) local : new Proxy(binder);
        }
    }

    final class Proxy extends com.google.android.m4b.maps.c.a implements IGroundOverlayDelegate {
        Proxy(IBinder remote) {
            super(remote, Stub.DESCRIPTOR);
        }
    }
}
