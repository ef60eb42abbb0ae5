// Stand-in for the map SDK's IOnMyLocationClickListener binder interface: the methods its proxy cg sends.
package com.google.android.m4b.maps.r;

import android.location.Location;
import android.os.IInterface;

public interface ce extends IInterface {
    void a(Location location);
}
