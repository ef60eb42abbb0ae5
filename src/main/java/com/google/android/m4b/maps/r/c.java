/*
 * Declares the camera-update operations that d dispatches by transaction code; each returns its
 * update as an IObjectWrapper.
 */
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;

/**
 * Binder interface served by {@link d} under the ICameraUpdateFactoryDelegate descriptor.
 */
public interface c extends IInterface {

    /**
     * Served under code 1, and b() under code 2; neither reads any arguments.
     */
    public IObjectWrapper a();

    public IObjectWrapper b();

    /**
     * Served under code 3; d reads xPixel first and then yPixel.
     */
    public IObjectWrapper a(float xPixel, float yPixel);

    /**
     * Served under code 5, while a(float) is code 4, so only the method name tells the two
     * single-float operations apart.
     */
    public IObjectWrapper b(float amount);

    public IObjectWrapper a(float amount, int focusX, int focusY);

    public IObjectWrapper a(float zoom);

    public IObjectWrapper a(CameraPosition cameraPosition);

    public IObjectWrapper a(LatLng latLng);

    public IObjectWrapper a(LatLng latLng, float zoom);

    public IObjectWrapper a(LatLngBounds bounds, int padding);

    /**
     * Served under code 11; the arguments arrive as bounds, width, height and padding, in that
     * order.
     */
    public IObjectWrapper a(LatLngBounds bounds, int width, int height, int padding);
}
