// Stand-in for the map SDK's IUiSettingsDelegate stub: codes 1 to 4 reach a to d, as proxy dv sends them.
package com.google.android.m4b.maps.r;

import android.os.Parcel;

public abstract class du extends com.google.android.m4b.maps.c.b implements dt {
    public du() {
        super("com.google.android.m4b.maps.internal.IUiSettingsDelegate");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only the four settings of dt are answered here; the library's delegate serves more
        // codes, which this stub rejects by returning false.
        switch (code) {
            case 1:
                a(com.google.android.m4b.maps.c.c.a(data));
                break;
            case 2:
                b(com.google.android.m4b.maps.c.c.a(data));
                break;
            case 3:
                c(com.google.android.m4b.maps.c.c.a(data));
                break;
            case 4:
                d(com.google.android.m4b.maps.c.c.a(data));
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
