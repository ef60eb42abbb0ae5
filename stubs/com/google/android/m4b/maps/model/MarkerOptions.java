// Stand-in for the map SDK's MarkerOptions; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class MarkerOptions extends Blank {
    public static final Creator<MarkerOptions> CREATOR = creator(MarkerOptions::new, MarkerOptions[]::new);
}
