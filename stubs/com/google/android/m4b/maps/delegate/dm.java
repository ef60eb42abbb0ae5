// Stand-in for the map SDK's Street View panorama type handed to ready callbacks; no caller
// calls it.
package com.google.android.m4b.maps.delegate;

public interface dm {
}
