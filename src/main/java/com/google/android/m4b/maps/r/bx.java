/*
 * Client-side proxy for a remote marker drag listener. Each method writes the marker delegate into
 * a fresh parcel from b_() and sends it with b under a fixed code.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.m4b.maps.model.internal.IMarkerDelegate;

public final class bx extends com.google.android.m4b.maps.c.a implements bv {

    bx(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final void a(IMarkerDelegate marker) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, marker);
        // Code 1 must stay paired with a in bw's dispatch, just as 2 pairs with c and 3 with b.
        // Changing a code here reroutes the callback on the other side.
        b(1, transact);
    }

    @Override
    public final void c(IMarkerDelegate marker) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, marker);
        b(2, transact);
    }

    @Override
    public final void b(IMarkerDelegate marker) {
        Parcel transact = b_();
        com.google.android.m4b.maps.c.c.a(transact, marker);
        b(3, transact);
    }
}
