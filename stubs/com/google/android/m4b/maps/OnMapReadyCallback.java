// Stand-in for the map SDK's OnMapReadyCallback.
package com.google.android.m4b.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
