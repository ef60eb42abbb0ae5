// Stand-in for the map SDK's CircleOptions; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class CircleOptions extends Blank {
    public static final Creator<CircleOptions> CREATOR = creator(CircleOptions::new, CircleOptions[]::new);
}
