package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

// Client-side binder proxy for ILocationSourceDelegate.
public final class r extends com.google.android.m4b.maps.c.a
    implements p
{

    r(IBinder ibinder)
    {
        super(ibinder, "com.google.android.m4b.maps.internal.ILocationSourceDelegate");
    }

    @Override
    public final void a(bd onlocationchangelistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, onlocationchangelistener);
        b(1, parcel);
    }

    @Override
    public final void a()
    {
        b(2, b_());
    }
}
