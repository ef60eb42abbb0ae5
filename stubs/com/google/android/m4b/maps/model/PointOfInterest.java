// Stand-in for the map SDK's PointOfInterest; no caller reads its fields, so it carries none.
package com.google.android.m4b.maps.model;

public final class PointOfInterest extends Blank {
    public static final Creator<PointOfInterest> CREATOR = creator(PointOfInterest::new, PointOfInterest[]::new);
}
