// Stand-in for the map SDK's Street View panorama ready callback.
package com.google.android.m4b.maps.delegate;

public interface dd {
    void a(dm panorama);
}
