// Stand-in for the map SDK's camera change listener binder interface (GoogleMap.setOnCameraChangeListener).
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.m4b.maps.model.CameraPosition;

public interface w extends IInterface {
    // Called with the new position after the camera moved.
    void a(CameraPosition position);
}
