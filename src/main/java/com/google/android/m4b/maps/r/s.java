/*
 * Declares the calls of a binder interface whose a() returns a j, the interface that l implements.
 * Most methods are void and take either no arguments or just a Bundle. One takes two wrappers plus
 * a Bundle and returns a wrapper, and another takes the same bp listener type that l sends under
 * code 53.
 */
package com.google.android.m4b.maps.r;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.GoogleMapOptions;

public interface s extends IInterface
{

    public abstract IObjectWrapper a(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper1, Bundle bundle);

    public abstract j a();

    public abstract void a(Bundle bundle);

    public abstract void a(IObjectWrapper iObjectWrapper, GoogleMapOptions googleMapOptions, Bundle bundle);

    public abstract void a(bp onCameraMoveListener);

    public abstract void b();

    public abstract void b(Bundle bundle);

    public abstract void c();

    public abstract void c(Bundle bundle);

    public abstract void d();

    public abstract void e();

    public abstract void f();

    public abstract boolean g();

    public abstract void h();

    public abstract void i();

    public abstract void j();
}
