// Stand-in for the map SDK's IIndoorBuildingDelegate binder interface; the project only turns binders into it.
package com.google.android.m4b.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Declares no calls, unlike the SDK's interface, which reports the building's levels.
 */
public interface IIndoorBuildingDelegate extends IInterface {
    abstract class Stub extends com.google.android.m4b.maps.c.b implements IIndoorBuildingDelegate {
        static final String DESCRIPTOR = "com.google.android.m4b.maps.model.internal.IIndoorBuildingDelegate";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static IIndoorBuildingDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IIndoorBuildingDelegate ? (IIndoorBuildingDelegate) local : new Proxy(binder);
        }
    }

    final class Proxy extends com.google.android.m4b.maps.c.a implements IIndoorBuildingDelegate {
        Proxy(IBinder remote) {
            super(remote, Stub.DESCRIPTOR);
        }
    }
}
