// Stand-in for the map SDK's ground overlay drag listener binder interface; IGoogleMapDelegate only names its type.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface af extends IInterface {
}
