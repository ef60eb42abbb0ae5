// Stand-in for the map SDK's map long-click listener binder interface; IGoogleMapDelegate only names its type.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface bm extends IInterface {
}
