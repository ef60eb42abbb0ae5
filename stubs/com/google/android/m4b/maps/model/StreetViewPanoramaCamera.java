// Stand-in for the map SDK's StreetViewPanoramaCamera; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class StreetViewPanoramaCamera extends Blank {
    public static final Creator<StreetViewPanoramaCamera> CREATOR = creator(StreetViewPanoramaCamera::new, StreetViewPanoramaCamera[]::new);
}
