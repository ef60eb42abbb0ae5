// Stand-in for the map SDK's PolygonOptions; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class PolygonOptions extends Blank {
    public static final Creator<PolygonOptions> CREATOR = creator(PolygonOptions::new, PolygonOptions[]::new);
}
