// Stand-in for the map SDK's MapStyleOptions; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class MapStyleOptions extends Blank {
    public static final Creator<MapStyleOptions> CREATOR = creator(MapStyleOptions::new, MapStyleOptions[]::new);
}
