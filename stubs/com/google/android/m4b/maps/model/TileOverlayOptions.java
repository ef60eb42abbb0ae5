// Stand-in for the map SDK's TileOverlayOptions; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class TileOverlayOptions extends Blank {
    public static final Creator<TileOverlayOptions> CREATOR = creator(TileOverlayOptions::new, TileOverlayOptions[]::new);
}
