/*
 * Drives CameraUpdateFactory.Delegate through its binder the way a remote caller would. A parcel
 * holding the interface token, a target and a zoom goes in under transaction code 9. The binder in
 * the reply is then unwrapped back to the Op it wraps, whose fields must echo the inputs.
 */
package com.google.android.m4b.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.m4b.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraUpdateFactoryStubTest {

    @Test
    public void stubReadsTargetThenZoomAndAnswersWithAWrappedUpdate() throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token comes first, followed by the arguments in the order the stub reads them:
        // target, then zoom.
        data.writeInterfaceToken("com.google.android.m4b.maps.internal.ICameraUpdateFactoryDelegate");
        com.google.android.m4b.maps.c.c.a(data, new LatLng(-1000, -1000));
        data.writeFloat(15f);

        // transact returns false when the stub does not handle the code.
        assertTrue(new CameraUpdateFactory.Delegate().asBinder().transact(9, data, reply, 0));
        // The reply starts with the exception header, which must be read before the binder; it
        // rethrows any exception the stub recorded.
        reply.readException();
        IObjectWrapper update = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        CameraUpdateFactory.Op op = (CameraUpdateFactory.Op) ObjectWrapper.unwrap(update);

        assertEquals(new LatLng(-1000, -1000), op.target);
        assertEquals(15f, op.zoom, 0f);
        assertNull(op.bounds);
    }
}
