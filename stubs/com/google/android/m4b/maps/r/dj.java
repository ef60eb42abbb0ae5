// Stand-in for the map SDK's map callback binder interface; IGoogleMapDelegate only names its type.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface dj extends IInterface {
}
