// Stand-in for the map SDK's VisibleRegion; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class VisibleRegion extends Blank {
    public static final Creator<VisibleRegion> CREATOR = creator(VisibleRegion::new, VisibleRegion[]::new);
}
