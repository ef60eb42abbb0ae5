// Stand-in for the map SDK's proxy of IOnLocationChangeListener (r.bd, which has no calls here).
package com.google.android.m4b.maps.r;

import android.os.IBinder;

final class bf extends com.google.android.m4b.maps.c.a implements bd {
    bf(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnLocationChangeListener");
    }
}
