/*
 * Receives the two marker transactions and routes them to the abstract a and b that a subclass
 * supplies. Each reads a marker delegate from the request and writes the returned wrapper into the
 * reply. Codes 1 and 2 match the ones o sends.
 */
package com.google.android.m4b.maps.r;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

// Server-side binder stub for IInfoWindowAdapter.
public abstract class n extends com.google.android.m4b.maps.c.b
    implements m
{

    public n()
    {
        super("com.google.android.m4b.maps.internal.IInfoWindowAdapter");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        switch (code)
        {
        default:
            return false;

        case 1:
            IObjectWrapper iobjectwrapper1 = a(com.google.android.m4b.maps.model.internal.IMarkerDelegate.Stub.asInterface(data.readStrongBinder()));
            // The no-exception marker is written before the wrapper so the reply is laid out as
            // the caller reads it. Any code other than 1 or 2 returns false without touching the
            // reply.
            reply.writeNoException();
            com.google.android.m4b.maps.c.c.a(reply, iobjectwrapper1);
            return true;

        case 2:
            IObjectWrapper iobjectwrapper = b(com.google.android.m4b.maps.model.internal.IMarkerDelegate.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            com.google.android.m4b.maps.c.c.a(reply, iobjectwrapper);
            return true;
        }
    }
}
