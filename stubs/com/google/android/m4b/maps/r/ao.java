// Stand-in for the map SDK's camera idle listener binder interface; IGoogleMapDelegate only names its type.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface ao extends IInterface {
}
