// Stand-in for the map SDK's Street View panorama: no imagery is drawn; its view is a plain
// placeholder, and it runs between g() and h() only when Street View is enabled.
package com.google.android.m4b.maps.bc;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.m4b.maps.StreetViewPanoramaOptions;
import com.google.android.m4b.maps.delegate.dd;
import com.google.android.m4b.maps.delegate.dm;

public final class dx implements dm {
    private static final String VIEW_STATE = "StreetViewPanoramaView";
    private final View a;
    private final boolean b;
    private boolean c;

    private dx(View view, boolean enabled) {
        a = view;
        b = enabled;
    }

    public static dx a(StreetViewPanoramaOptions options, boolean enabled, aq context, d loader) {
        TextView view = new TextView(context.c);
        view.setText(enabled ? "Street View" : "Street View unavailable");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        return new dx(view, enabled);
    }

    public void a(Bundle savedInstanceState) {
        SparseArray<Parcelable> state = savedInstanceState == null
                ? null : savedInstanceState.getSparseParcelableArray(VIEW_STATE);
        if (state != null) {
            a.restoreHierarchyState(state);
        }
    }

    public void b(Bundle outState) {
        SparseArray<Parcelable> state = new SparseArray<>();
        a.saveHierarchyState(state);
        outState.putSparseParcelableArray(VIEW_STATE, state);
    }

    public View j() {
        return a;
    }

    public void a(dd callback) {
        callback.a(this);
    }

    public void g() {
        c = b;
    }

    public void h() {
        c = false;
    }

    // Destroys the panorama: its view leaves its parent.
    public void i() {
        c = false;
        if (a.getParent() != null) {
            ((ViewGroup) a.getParent()).removeView(a);
        }
    }

    // Whether the panorama may be torn down with its fragment's view: only once it stopped running.
    public boolean k() {
        return !c;
    }
}
