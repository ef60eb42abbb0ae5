// Stand-in for the map SDK's Street View panorama fragment delegate base: the fragment's
// lifecycle calls, which bc.dw implements.
package com.google.android.m4b.maps.delegate;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.StreetViewPanoramaOptions;

public abstract class dq {
    // The panorama, once created.
    public abstract dm a();

    // onInflate
    public abstract void a(IObjectWrapper context, StreetViewPanoramaOptions options, Bundle extras);

    // onCreate
    public abstract void a(Bundle savedInstanceState);

    // onCreateView
    public abstract IObjectWrapper a(IObjectWrapper inflater, IObjectWrapper container, Bundle savedInstanceState);

    // onStart, onStop, onResume, onPause, onLowMemory, onDestroyView, onDestroy
    public abstract void h();

    public abstract void i();

    public abstract void b();

    public abstract void c();

    public abstract void f();

    public abstract void d();

    public abstract void e();

    // onSaveInstanceState
    public abstract void b(Bundle outState);

    // Whether the panorama exists.
    public abstract boolean g();

    // getStreetViewPanoramaAsync
    public abstract void a(dd callback);
}
