// Stand-in for the map SDK's Street View panorama delegate binder interface; IOnStreetViewPanoramaReadyCallback only names its type.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface dm extends IInterface {
}
