// Stand-in for the map SDK's ITileOverlayDelegate binder interface; the project only turns binders into it.
package com.google.android.m4b.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Declares no calls, unlike the SDK's interface, which removes the overlay and clears its tile
 * cache.
 */
public interface ITileOverlayDelegate extends IInterface {
    abstract class Stub extends com.google.android.m4b.maps.c.b implements ITileOverlayDelegate {
        static final String DESCRIPTOR = "com.google.android.m4b.maps.model.internal.ITileOverlayDelegate";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static ITileOverlayDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITileOverlayDelegate ? (ITileOverlayDelegate) local : new Proxy(binder);
        }
    }

    final class Proxy extends com.google.android.m4b.maps.c.a implements ITileOverlayDelegate {
        Proxy(IBinder remote) {
            super(remote, Stub.DESCRIPTOR);
        }
    }
}
