// Stand-in for the map SDK's IUiSettingsDelegate binder interface: the settings the app changes.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface dt extends IInterface {
    // All gestures.
    void a(boolean enabled);

    // Tilt gestures.
    void b(boolean enabled);

    // Rotate gestures.
    void c(boolean enabled);

    // The my-location button.
    void d(boolean enabled);
}
