// Stand-in for the map SDK's GoogleMapOptions; only IMapFragmentDelegate names it, and it reads no option.
package com.google.android.m4b.maps;

public final class GoogleMapOptions {
}
