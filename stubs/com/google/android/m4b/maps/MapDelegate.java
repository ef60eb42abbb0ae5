// Stand-in for the map SDK's map: an in-memory IGoogleMapDelegate with no renderer. It keeps the
// camera, padding, markers, polylines and listeners. Callbacks always arrive posted to the main
// looper, never inside the call that causes them. Values are kept as given, never clamped.
package com.google.android.m4b.maps;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.CircleOptions;
import com.google.android.m4b.maps.model.GroundOverlayOptions;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.MapStyleOptions;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.PolygonOptions;
import com.google.android.m4b.maps.model.PolylineOptions;
import com.google.android.m4b.maps.model.TileOverlayOptions;
import com.google.android.m4b.maps.model.internal.ICircleDelegate;
import com.google.android.m4b.maps.model.internal.IGroundOverlayDelegate;
import com.google.android.m4b.maps.model.internal.IIndoorBuildingDelegate;
import com.google.android.m4b.maps.model.internal.IMarkerDelegate;
import com.google.android.m4b.maps.model.internal.IPolygonDelegate;
import com.google.android.m4b.maps.model.internal.IPolylineDelegate;
import com.google.android.m4b.maps.model.internal.ITileOverlayDelegate;
import com.google.android.m4b.maps.r.*;

import java.util.ArrayList;
import java.util.List;

final class MapDelegate extends com.google.android.m4b.maps.c.b implements j {
    private static final float MAX_ZOOM = 21;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<MarkerDelegate> markers = new ArrayList<>();
    private final List<PolylineDelegate> polylines = new ArrayList<>();
    private final UiSettingsDelegate uiSettings = new UiSettingsDelegate();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private int[] padding = new int[4];
    private int width;
    private int height;
    private float density = 1;
    private boolean myLocationEnabled;
    private w cameraListener;
    private Runnable animation;
    private e animationCallback;

    MapDelegate() {
        super("com.google.android.m4b.maps.internal.IGoogleMapDelegate");
    }

    // The size of the map's view in pixels, once it is laid out.
    void setViewSize(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }

    private void set(IObjectWrapper update) {
        CameraUpdateFactory.Op op = (CameraUpdateFactory.Op) ObjectWrapper.unwrap(update);
        if (op.bounds == null) {
            camera = new CameraPosition(op.target, Float.isNaN(op.zoom) ? camera.zoom : op.zoom);
        } else {
            LatLng southwest = op.bounds.southwest;
            LatLng northeast = op.bounds.northeast;
            camera = new CameraPosition(new LatLng((southwest.latitude + northeast.latitude) / 2,
                    (southwest.longitude + northeast.longitude) / 2), fit(op.bounds, op.padding));
        }
    }

    // The zoom at which the bounds fill the view less the map's padding and the update's (Web
    // Mercator, 256 dp to a tile); the current zoom while the view size is unknown.
    private float fit(LatLngBounds bounds, int boundsPadding) {
        double across = (width - padding[0] - padding[2] - 2 * boundsPadding) / (256 * density);
        double down = (height - padding[1] - padding[3] - 2 * boundsPadding) / (256 * density);
        // Bounds crossing the 180th meridian have a northeast longitude below the southwest one.
        // lngSpan is then negative, the log gives NaN, the current zoom stays, and set centres on
        // the plain average of the two longitudes. The map SDK instead fits such bounds across the
        // meridian.
        double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
        double latSpan = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoom = Math.min(Math.log(across / lngSpan), Math.log(down / latSpan)) / Math.log(2);
        // If the view has no size yet, across or down is at most zero and the current zoom stays.
        // The map SDK throws IllegalStateException for a bounds update before the map has been
        // laid out.
        if (across <= 0 || down <= 0 || Double.isNaN(zoom)) {
            return camera.zoom;
        }
        return (float) Math.max(0, Math.min(MAX_ZOOM, zoom));
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private void stopAnimation() {
        if (animation == null) {
            return;
        }
        main.removeCallbacks(animation);
        animation = null;
        final e cancelled = animationCallback;
        animationCallback = null;
        if (cancelled != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    cancelled.b();
                }
            });
        }
    }

    private void changed() {
        final w listener = cameraListener;
        final CameraPosition position = camera;
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(position);
                }
            });
        }
    }

    @Override
    public CameraPosition a() {
        return camera;
    }

    // moveCamera
    @Override
    public void a(IObjectWrapper update) {
        stopAnimation();
        set(update);
        changed();
    }

    // animateCamera
    @Override
    public void b(IObjectWrapper update) {
        a(update, (e) null);
    }

    // animateCamera with a callback: the camera gets there on the next turn of the main looper,
    // unless another move comes first, which cancels this one.
    @Override
    public void a(final IObjectWrapper update, final e callback) {
        stopAnimation();
        animationCallback = callback;
        animation = new Runnable() {
            @Override
            public void run() {
                animation = null;
                animationCallback = null;
                set(update);
                if (callback != null) {
                    callback.a();
                }
                changed();
            }
        };
        // Posted once with no delay, the move lands in a single step on the next looper turn and
        // the listener hears only its end, whereas the map SDK eases the camera there over a
        // duration.
        main.post(animation);
    }

    @Override
    public IPolylineDelegate a(PolylineOptions options) {
        PolylineDelegate polyline = new PolylineDelegate(options);
        polylines.add(polyline);
        return polyline;
    }

    @Override
    public IMarkerDelegate a(MarkerOptions options) {
        MarkerDelegate marker = new MarkerDelegate(options.getPosition());
        markers.add(marker);
        return marker;
    }

    // clear
    @Override
    public void e() {
        markers.clear();
        polylines.clear();
    }

    @Override
    public boolean i() {
        return myLocationEnabled;
    }

    @Override
    public void c(boolean enabled) {
        myLocationEnabled = enabled;
    }

    @Override
    public dt k() {
        return uiSettings;
    }

    @Override
    public void a(w listener) {
        cameraListener = listener;
    }

    // setPadding
    @Override
    public void a(int left, int top, int right, int bottom) {
        padding = new int[] {left, top, right, bottom};
    }

    // Not used by the app; the stand-in has no map to serve them.
    @Override public float b() { throw new UnsupportedOperationException(); }
    @Override public float c() { throw new UnsupportedOperationException(); }
    @Override public void a(IObjectWrapper iObjectWrapper, int i, e cancelablecallback) { throw new UnsupportedOperationException(); }
    @Override public void d() { throw new UnsupportedOperationException(); }
    @Override public IPolygonDelegate a(PolygonOptions polygonoptions) { throw new UnsupportedOperationException(); }
    @Override public IGroundOverlayDelegate a(GroundOverlayOptions groundoverlayoptions) { throw new UnsupportedOperationException(); }
    @Override public ITileOverlayDelegate a(TileOverlayOptions tileoverlayoptions) { throw new UnsupportedOperationException(); }
    @Override public int f() { throw new UnsupportedOperationException(); }
    @Override public void a(int i) { throw new UnsupportedOperationException(); }
    @Override public boolean g() { throw new UnsupportedOperationException(); }
    @Override public void a(boolean flag) { throw new UnsupportedOperationException(); }
    @Override public boolean h() { throw new UnsupportedOperationException(); }
    @Override public boolean b(boolean flag) { throw new UnsupportedOperationException(); }
    @Override public Location j() { throw new UnsupportedOperationException(); }
    @Override public void a(p locationsource) { throw new UnsupportedOperationException(); }
    @Override public dg l() { throw new UnsupportedOperationException(); }
    @Override public void a(bg onmapclicklistener) { throw new UnsupportedOperationException(); }
    @Override public void a(bm onmaplongclicklistener) { throw new UnsupportedOperationException(); }
    @Override public void a(bs onmarkerclicklistener) { throw new UnsupportedOperationException(); }
    @Override public void a(bv markerdraglistener) { throw new UnsupportedOperationException(); }
    @Override public void a(au oninfowindowclicklistener) { throw new UnsupportedOperationException(); }
    @Override public void a(m infowindowadapter) { throw new UnsupportedOperationException(); }
    @Override public ICircleDelegate a(CircleOptions circleoptions) { throw new UnsupportedOperationException(); }
    @Override public void a(cb mylocationchangelistener) { throw new UnsupportedOperationException(); }
    @Override public void a(by mylocationbuttonclicklistener) { throw new UnsupportedOperationException(); }
    @Override public void a(dj mapcallback, IObjectWrapper iObjectWrapper) { throw new UnsupportedOperationException(); }
    @Override public boolean m() { throw new UnsupportedOperationException(); }
    @Override public void d(boolean flag) { throw new UnsupportedOperationException(); }
    @Override public void a(bj onindoorstatechangelistener) { throw new UnsupportedOperationException(); }
    @Override public IIndoorBuildingDelegate n() { throw new UnsupportedOperationException(); }
    @Override public void a(ar onmaploadedcallback) { throw new UnsupportedOperationException(); }
    @Override public void e(boolean flag) { throw new UnsupportedOperationException(); }
    @Override public void a(bp oncameramovelistener) { throw new UnsupportedOperationException(); }
    @Override public void a(Bundle bundle) { throw new UnsupportedOperationException(); }
    @Override public void o() { throw new UnsupportedOperationException(); }
    @Override public void p() { throw new UnsupportedOperationException(); }
    @Override public void q() { throw new UnsupportedOperationException(); }
    @Override public void r() { throw new UnsupportedOperationException(); }
    @Override public boolean s() { throw new UnsupportedOperationException(); }
    @Override public void b(Bundle bundle) { throw new UnsupportedOperationException(); }
    @Override public void a(String s) { throw new UnsupportedOperationException(); }
    @Override public void a(dj mapcallback) { throw new UnsupportedOperationException(); }
    @Override public void a(ch poiclicklistener) { throw new UnsupportedOperationException(); }
    @Override public void c(Bundle bundle) { throw new UnsupportedOperationException(); }
    @Override public void t() { throw new UnsupportedOperationException(); }
    @Override public void a(ao oncameraidlelistener) { throw new UnsupportedOperationException(); }
    @Override public void a(ba onpolylinedraglistener) { throw new UnsupportedOperationException(); }
    @Override public void a(ck onmarkerdragstartlistener) { throw new UnsupportedOperationException(); }
    @Override public void a(ax oninfowindowcloselistener) { throw new UnsupportedOperationException(); }
    @Override public void a(cn polylineclicklistener) { throw new UnsupportedOperationException(); }
    @Override public void a(al oncircledraglistener) { throw new UnsupportedOperationException(); }
    @Override public void a(float f) { throw new UnsupportedOperationException(); }
    @Override public void b(float f) { throw new UnsupportedOperationException(); }
    @Override public void u() { throw new UnsupportedOperationException(); }
    @Override public void a(LatLngBounds latlngbounds) { throw new UnsupportedOperationException(); }
    @Override public void a(ai ongroundoverlayclicklistener) { throw new UnsupportedOperationException(); }
    @Override public void a(af ongroundoverlaydraglistener) { throw new UnsupportedOperationException(); }
    @Override public void a(ac ontileclicklistener) { throw new UnsupportedOperationException(); }
    @Override public void a(z oncameramovestartedlistener) { throw new UnsupportedOperationException(); }
    @Override public boolean a(MapStyleOptions mapstyleoptions) { throw new UnsupportedOperationException(); }
    @Override public void v() { throw new UnsupportedOperationException(); }
    @Override public void w() { throw new UnsupportedOperationException(); }
    @Override public void a(ce mylocationclicklistener) { throw new UnsupportedOperationException(); }

    private final class MarkerDelegate extends IMarkerDelegate.Stub {
        private LatLng position;

        MarkerDelegate(LatLng position) {
            this.position = position;
        }

        // Safe to repeat, and after clear().
        @Override
        public void remove() {
            markers.remove(this);
        }

        @Override
        public void setPosition(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }
    }

    private final class PolylineDelegate extends IPolylineDelegate.Stub {
        final PolylineOptions options;

        PolylineDelegate(PolylineOptions options) {
            this.options = options;
        }

        // Safe to repeat, and after clear().
        @Override
        public void remove() {
            polylines.remove(this);
        }
    }

    private static final class UiSettingsDelegate extends du {
        private boolean panAndZoomGestures = true;
        private boolean tiltGestures = true;
        private boolean rotateGestures = true;
        private boolean myLocationButton = true;

        @Override
        public void a(boolean enabled) {
            panAndZoomGestures = enabled;
            tiltGestures = enabled;
            rotateGestures = enabled;
        }

        @Override
        public void b(boolean enabled) {
            tiltGestures = enabled;
        }

        @Override
        public void c(boolean enabled) {
            rotateGestures = enabled;
        }

        @Override
        public void d(boolean enabled) {
            myLocationButton = enabled;
        }
    }
}
