// Stand-in for the map SDK's IOnMyLocationButtonClickListener binder interface: the methods its proxy ca sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface by extends IInterface {
    boolean a();
}
