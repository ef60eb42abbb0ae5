// Stand-in for the map SDK's Street View imagery loader; the placeholder panorama loads nothing.
package com.google.android.m4b.maps.bc;

public class d {
}
