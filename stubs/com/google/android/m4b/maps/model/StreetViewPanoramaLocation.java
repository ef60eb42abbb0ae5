// Stand-in for the map SDK's StreetViewPanoramaLocation; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class StreetViewPanoramaLocation extends Blank {
    public static final Creator<StreetViewPanoramaLocation> CREATOR = creator(StreetViewPanoramaLocation::new, StreetViewPanoramaLocation[]::new);
}
