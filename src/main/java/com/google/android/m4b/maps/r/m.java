/*
 * Declares two calls that each take a marker delegate and return an IObjectWrapper. n receives
 * these calls and o sends them.
 */
package com.google.android.m4b.maps.r;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.model.internal.IMarkerDelegate;

public interface m extends IInterface
{

    public abstract IObjectWrapper a(IMarkerDelegate imarkerdelegate);

    public abstract IObjectWrapper b(IMarkerDelegate imarkerdelegate);
}
