// Stand-in for the map SDK's CameraUpdateFactory: the app's camera changes, made by an
// ICameraUpdateFactoryDelegate stub (r.d) and applied by MapDelegate.
package com.google.android.m4b.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.r.c;
import com.google.android.m4b.maps.r.d;

public final class CameraUpdateFactory {
    /**
     * Built when the class loads, so these factories work before any map exists. The map SDK's own
     * factory throws until the maps library has been initialized.
     */
    private static final c DELEGATE = new Delegate();

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(DELEGATE.a(latLng));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(DELEGATE.a(latLng, zoom));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(DELEGATE.a(bounds, padding));
    }

    // A camera change: a target with a zoom (NaN keeps the zoom), or bounds to fit with padding.
    static final class Op {
        final LatLng target;
        final float zoom;
        final LatLngBounds bounds;
        final int padding;

        Op(LatLng target, float zoom, LatLngBounds bounds, int padding) {
            this.target = target;
            this.zoom = zoom;
            this.bounds = bounds;
            this.padding = padding;
        }
    }

    static final class Delegate extends d {
        @Override
        public IObjectWrapper a(LatLng latLng) {
            return ObjectWrapper.wrap(new Op(latLng, Float.NaN, null, 0));
        }

        @Override
        public IObjectWrapper a(LatLng latLng, float zoom) {
            return ObjectWrapper.wrap(new Op(latLng, zoom, null, 0));
        }

        @Override
        public IObjectWrapper a(LatLngBounds bounds, int padding) {
            return ObjectWrapper.wrap(new Op(null, Float.NaN, bounds, padding));
        }

        // Not used by the app.
        @Override public IObjectWrapper a() { throw new UnsupportedOperationException(); }
        @Override public IObjectWrapper b() { throw new UnsupportedOperationException(); }
        @Override public IObjectWrapper a(float xPixel, float yPixel) { throw new UnsupportedOperationException(); }
        @Override public IObjectWrapper b(float amount) { throw new UnsupportedOperationException(); }
        @Override public IObjectWrapper a(float amount, int focusX, int focusY) { throw new UnsupportedOperationException(); }
        @Override public IObjectWrapper a(float zoom) { throw new UnsupportedOperationException(); }
        @Override public IObjectWrapper a(CameraPosition cameraPosition) { throw new UnsupportedOperationException(); }
        @Override public IObjectWrapper a(LatLngBounds bounds, int width, int height, int padding) { throw new UnsupportedOperationException(); }
    }
}
