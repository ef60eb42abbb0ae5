/*
 * Expects each call made on a bx wrapped around a bw to reach the stub method of the same name, in
 * call order, with the marker argument passed through as the same object, null included.
 */
package com.google.android.m4b.maps.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.internal.IMarkerDelegate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListenerBinderTest {

    @Test
    public void proxyCallsReachTheSameNamedStubMethodWithTheMarker() {
        final List<String> calls = new ArrayList<>();
        final List<IMarkerDelegate> markers = new ArrayList<>();
        // Each override records its own name and the marker it received, so the two lists show
        // which method ran and with what argument.
        bw stub = new bw() {
            @Override
            public void a(IMarkerDelegate marker) {
                calls.add("a");
                markers.add(marker);
            }

            @Override
            public void c(IMarkerDelegate marker) {
                calls.add("c");
                markers.add(marker);
            }

            @Override
            public void b(IMarkerDelegate marker) {
                calls.add("b");
                markers.add(marker);
            }
        };
        // A marker with empty methods is enough, as only its identity is checked.
        IMarkerDelegate marker = new IMarkerDelegate.Stub() {
            @Override
            public void remove() {
            }

            @Override
            public void setPosition(LatLng position) {
            }

            @Override
            public LatLng getPosition() {
                return null;
            }
        };
        bx proxy = new bx(stub);

        proxy.a(marker);
        proxy.c(marker);
        proxy.b(null);

        // The expected string fixes both the order of calls and which stub method each call
        // reached.
        assertEquals("[a, c, b]", calls.toString());
        // assertSame requires the very marker object, not an equal one.
        assertSame(marker, markers.get(0));
        assertSame(marker, markers.get(1));
        assertEquals(null, markers.get(2));
    }
}
