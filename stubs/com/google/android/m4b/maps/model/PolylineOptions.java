// Stand-in for the map SDK's PolylineOptions; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class PolylineOptions extends Blank {
    public static final Creator<PolylineOptions> CREATOR = creator(PolylineOptions::new, PolylineOptions[]::new);
}
