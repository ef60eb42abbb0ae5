// Stand-in for the map SDK's IUiSettingsDelegate proxy; stub du answers its codes.
package com.google.android.m4b.maps.r;

import android.os.IBinder;
import android.os.Parcel;

final class dv extends com.google.android.m4b.maps.c.a implements dt {
    dv(IBinder remote) {
        super(remote, "com.google.android.m4b.maps.internal.IUiSettingsDelegate");
    }

    private void send(int code, boolean enabled) {
        Parcel data = b_();
        com.google.android.m4b.maps.c.c.a(data, enabled);
        b(code, data);
    }

    @Override
    public void a(boolean enabled) {
        send(1, enabled);
    }

    @Override
    public void b(boolean enabled) {
        send(2, enabled);
    }

    @Override
    public void c(boolean enabled) {
        send(3, enabled);
    }

    @Override
    public void d(boolean enabled) {
        send(4, enabled);
    }
}
