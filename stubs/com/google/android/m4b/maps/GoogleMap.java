// Stand-in for the map SDK's GoogleMap: the calls the app makes, passed on to the map delegate
// (IGoogleMapDelegate).
package com.google.android.m4b.maps;

import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.Polyline;
import com.google.android.m4b.maps.model.PolylineOptions;
import com.google.android.m4b.maps.r.e;
import com.google.android.m4b.maps.r.j;
import com.google.android.m4b.maps.r.w;

public final class GoogleMap {
    private final j a;
    private UiSettings b;

    GoogleMap(j delegate) {
        a = delegate;
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public UiSettings getUiSettings() {
        if (b == null) {
            b = new UiSettings(a.k());
        }
        return b;
    }

    public void animateCamera(CameraUpdate update) {
        a.b(update.a);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        a.a(update.a, callback == null ? null : new Callback(callback));
    }

    public void moveCamera(CameraUpdate update) {
        a.a(update.a);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        a.a(listener == null ? null : new CameraListener(listener));
    }

    public CameraPosition getCameraPosition() {
        return a.a();
    }

    /**
     * This only records a flag in MapDelegate, with no location permission checked and no location
     * layer shown, whereas the map SDK throws SecurityException without a location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        a.c(enabled);
    }

    public void clear() {
        a.e();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        a.a(left, top, right, bottom);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(a.a(options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(a.a(options));
    }

    private static final class Callback extends com.google.android.m4b.maps.c.b implements e {
        private final CancelableCallback c;

        Callback(CancelableCallback callback) {
            super("com.google.android.m4b.maps.internal.ICancelableCallback");
            c = callback;
        }

        @Override
        public void a() {
            c.onFinish();
        }

        @Override
        public void b() {
            c.onCancel();
        }
    }

    private static final class CameraListener extends com.google.android.m4b.maps.c.b implements w {
        private final OnCameraChangeListener c;

        CameraListener(OnCameraChangeListener listener) {
            super("com.google.android.m4b.maps.internal.IOnCameraChangeListener");
            c = listener;
        }

        @Override
        public void a(CameraPosition position) {
            c.onCameraChange(position);
        }
    }
}
