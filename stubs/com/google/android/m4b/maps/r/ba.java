// Stand-in for the map SDK's polyline drag listener binder interface; IGoogleMapDelegate only names its type.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface ba extends IInterface {
}
