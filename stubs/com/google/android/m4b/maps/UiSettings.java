// Stand-in for the map SDK's UiSettings: the settings the app changes, passed on to the map's
// IUiSettingsDelegate.
package com.google.android.m4b.maps;

import com.google.android.m4b.maps.r.dt;

public final class UiSettings {
    private final dt a;

    UiSettings(dt delegate) {
        a = delegate;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        a.a(enabled);
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        a.b(enabled);
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        a.c(enabled);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        a.d(enabled);
    }
}
