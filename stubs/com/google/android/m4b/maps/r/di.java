// Stand-in for the map SDK's IProjectionDelegate proxy: the codes and reply shapes stub dh uses.
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.VisibleRegion;

final class di extends com.google.android.m4b.maps.c.a implements dg {
    di(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IProjectionDelegate");
    }

    @Override
    public LatLng a(IObjectWrapper location) {
        Parcel data = b_();
        com.google.android.m4b.maps.c.c.a(data, location);
        Parcel reply = a(1, data);
        LatLng result = com.google.android.m4b.maps.c.c.a(reply, LatLng.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public IObjectWrapper a(LatLng location) {
        Parcel data = b_();
        com.google.android.m4b.maps.c.c.a(data, location);
        Parcel reply = a(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public VisibleRegion a() {
        Parcel reply = a(3, b_());
        VisibleRegion result = com.google.android.m4b.maps.c.c.a(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return result;
    }
}
