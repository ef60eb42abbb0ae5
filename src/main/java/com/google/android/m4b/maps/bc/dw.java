/*
 * Keeps options and a lazily built panorama delegate for a fragment and forwards lifecycle calls
 * to it. Options come from the first a(...) call, the saved bundle or a default, and the view
 * method hands them to factory b to build c. Flag h records which of the h()/i() or b()/c() pairs
 * drives c.g() and c.h(), depending on the SDK level in g. The methods h(), b() and d() use c
 * without a null check, so they must run after the view method.
 */
package com.google.android.m4b.maps.bc;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.m4b.maps.StreetViewPanoramaOptions;
import com.google.android.m4b.maps.delegate.dd;
import com.google.android.m4b.maps.delegate.dm;
import com.google.android.m4b.maps.delegate.dq;
import com.google.android.m4b.maps.z.n;
import com.google.android.m4b.maps.z.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment delegate for a Street View panorama. The panorama delegate is built
 * through a nested factory, and callbacks added before the view exists are
 * queued until it is created.
 */
public class dw extends dq {

  /**
   * Holds the flag, context and loader so that each delegate is built from the same three values
   * through dx.a.
   */
  static class a {
    final aq b;
    final d c;
    final boolean a;

    public dx a(final StreetViewPanoramaOptions streetViewOptions) {
      return dx.a(streetViewOptions, a, b, c);
    }

    a(
        boolean enabled, aq clientApplicationContext, d streetViewLoader) {
      this.a = enabled;
      b = clientApplicationContext;
      c = streetViewLoader;
    }
  }

  private static final String a = "dw";
  private final aq f;
  private final a b;
  private final List<dd> e;
  private StreetViewPanoramaOptions d;
  private dx c;
  private final int g;
  private boolean h;

  private dw(a delegateFactory,
      aq clientApplicationContext, int sdkVersion) {
    this.b = q.b(delegateFactory, "factory");
    this.f = q.b(clientApplicationContext, "contextManager");
    this.g = sdkVersion;
    this.e = new ArrayList<dd>();
    this.h = false;
  }

  /**
   * Takes the flag from clientApplicationContext.b() and the SDK level from the running device.
   */
  public static dw a(
      aq clientApplicationContext, d streetViewLoader) {
    return new dw(new a(
        clientApplicationContext.b(),
        clientApplicationContext,
        streetViewLoader),
        clientApplicationContext,
        Build.VERSION.SDK_INT);
  }

  @Override
  @Deprecated
  public final dm a() {
    return c;
  }

  @Override
  public final void a(IObjectWrapper applicationContext,
      StreetViewPanoramaOptions streetViewOptions, Bundle extras) {
    this.d = streetViewOptions;
  }

  @Override
  public final void a(Bundle savedInstanceState) {
    // Options are taken from the earlier a(...) call, then from the bundle key, then from a
    // default, so d is non-null afterwards.
    if (d == null) {
      d = (StreetViewPanoramaOptions) com.google.android.m4b.maps.r.dw.a(
          savedInstanceState, "StreetViewPanoramaOptions");
    }
    if (d == null) {
      d = new StreetViewPanoramaOptions();
    }

    if (n.a(a, Log.DEBUG)) {
      Log.d(a, String.format(
          "onCreate(%s):%s", savedInstanceState, d));
    }
  }

  @Override
  public final IObjectWrapper a(IObjectWrapper layoutInflater,
      IObjectWrapper viewGroup, Bundle savedInstanceState) {
    final View view;
    // On the first call, c is built and the queued callbacks are replayed in order. The list is
    // then cleared so that no callback is added twice.
    if (c == null) {
      ObjectWrapper.unwrap(layoutInflater);
      c = b.a(d);
      c.a(savedInstanceState);
      view = c.j();
      for (dd callback : e) {
        c.a(callback);
      }
      e.clear();
    } else {
      // Later calls return the same view, detached first because an Android view with a parent
      // cannot be added to another one.
      view = c.j();
      ViewGroup parent = (ViewGroup) view.getParent();
      if (parent != null) {
        parent.removeView(view);
      }
    }
    return ObjectWrapper.wrap(view);
  }

  @Override
  public final void h() {
    // Above API level 23 the panorama is started here instead of on resume.
    if (g > Build.VERSION_CODES.M) {
      // Set so that b() skips c.g() and i() knows to call c.h().
      h = true;
      c.g();
    }
  }

  @Override
  public final void i() {
    if (h) {
      h = false;
      c.h();
    }
  }

  @Override
  public final void b() {
    // c.g() runs only here when h() did not already call it.
    if (!h) {
      c.g();
    }
  }

  @Override
  public final void c() {
    if (!h) {
      c.h();
    }
  }

  @Override
  public final void f() {
  }

  @Override
  public final void d() {
    // c is released and f.a() is called only when c.k() returns true; otherwise c is kept.
    if (c.k()) {
      c.i();
      c = null;
      f.a();
    }
  }

  @Override
  public final void e() {
    if (c != null) {
      c.i();
      c = null;
    }
    // Options are rebuilt when the fragment is created again.
    d = null;
    f.a();
  }

  @Override
  public final void b(Bundle outState) {
    // Saved under the key that a(Bundle) reads, so a recreated fragment gets the same options
    // back.
    if (d != null) {
      com.google.android.m4b.maps.r.dw.a(outState, "StreetViewPanoramaOptions", d);
    }
    if (c != null) {
      c.b(outState);
    }

    if (n.a(a, Log.DEBUG)) {
      Log.d(a, String.format(
          "onSaveInstanceState(%s):%s", outState, d));
    }
  }

  @Override
  public final boolean g() {
    return c != null;
  }

  @Override
  public final void a(dd callback) {
    if (c != null) {
      c.a(callback);
    } else {
      e.add(callback);
    }
  }
}
