// Stand-in for the map SDK's IOnLocationChangeListener binder interface; ILocationSourceDelegate only names its type.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface bd extends IInterface {
}
