// Stand-in for the map SDK's GroundOverlayOptions; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class GroundOverlayOptions extends Blank {
    public static final Creator<GroundOverlayOptions> CREATOR = creator(GroundOverlayOptions::new, GroundOverlayOptions[]::new);
}
