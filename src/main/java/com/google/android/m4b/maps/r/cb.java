/*
 * Declares the single callback that carries a location wrapped as an IObjectWrapper.
 */
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface cb extends IInterface {

    public void a(IObjectWrapper location);
}
