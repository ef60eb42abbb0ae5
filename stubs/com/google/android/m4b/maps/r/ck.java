// Stand-in for the map SDK's IOnPolygonClickListener binder interface: the methods its proxy cm sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.m4b.maps.model.internal.IPolygonDelegate;

public interface ck extends IInterface {
    void a(IPolygonDelegate polygon);
}
