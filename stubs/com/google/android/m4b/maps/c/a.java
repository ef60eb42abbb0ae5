// Stand-in for the map SDK's binder proxy base: sends a call as a transaction on the remote binder
// and hands back the reply after reading its exception header.
package com.google.android.m4b.maps.c;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a implements IInterface {
    private final IBinder a;
    private final String b;

    protected a(IBinder remote, String descriptor) {
        a = remote;
        b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    protected Parcel b_() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);
        return data;
    }

    // The caller recycles the reply.
    protected Parcel a(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    protected void b(int code, Parcel data) {
        a(code, data).recycle();
    }
}
