/*
 * Sends the two marker calls to a remote adapter as codes 1 and 2. Each writes the marker delegate
 * and turns the reply's binder back into an IObjectWrapper. n is the receiving side and dispatches
 * the same two codes.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.model.internal.IMarkerDelegate;

// Client-side binder proxy for IInfoWindowAdapter.
public final class o extends com.google.android.m4b.maps.c.a
    implements m
{

    o(IBinder ibinder)
    {
        super(ibinder, "com.google.android.m4b.maps.internal.IInfoWindowAdapter");
    }

    @Override
    public final IObjectWrapper a(IMarkerDelegate imarkerdelegate)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, imarkerdelegate);
        Parcel reply = a(1, parcel);
        // asInterface yields null when the reply holds a null binder, so callers of a and b can
        // receive null.
        IObjectWrapper iobjectwrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return iobjectwrapper;
    }

    @Override
    public final IObjectWrapper b(IMarkerDelegate imarkerdelegate)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, imarkerdelegate);
        Parcel reply = a(2, parcel);
        IObjectWrapper iobjectwrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return iobjectwrapper;
    }
}
