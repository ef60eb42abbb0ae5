/*
 * Dispatches ILocationSourceDelegate transactions to a subclass. Code 1 rebuilds a listener from
 * the incoming binder and hands it to a(bd), and code 2 calls a(). Class r sends these same two
 * codes.
 */
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

// Server-side binder stub for ILocationSourceDelegate.
public abstract class q extends com.google.android.m4b.maps.c.b
    implements p
{

    public q()
    {
        super("com.google.android.m4b.maps.internal.ILocationSourceDelegate");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        switch (code)
        {
        default:
            return false;

        case 1:
            IBinder ibinder = data.readStrongBinder();
            android.os.IInterface iinterface = null;
            // A null binder skips the lookup and passes null to a(bd). An in-process bd is used
            // directly, and any other binder is given to a new bf.
            if (ibinder != null)
            {
                iinterface = ibinder.queryLocalInterface("com.google.android.m4b.maps.internal.IOnLocationChangeListener");
                if (!(iinterface instanceof bd))
                    iinterface = new bf(ibinder);
            }
            a((bd)iinterface);
            reply.writeNoException();
            return true;

        case 2:
            a();
            reply.writeNoException();
            return true;
        }
    }
}
