// Stand-in for the map SDK's StreetViewPanoramaOrientation; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class StreetViewPanoramaOrientation extends Blank {
    public static final Creator<StreetViewPanoramaOrientation> CREATOR = creator(StreetViewPanoramaOrientation::new, StreetViewPanoramaOrientation[]::new);
}
