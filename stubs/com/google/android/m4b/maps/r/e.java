// Stand-in for the map SDK's cancelable camera callback binder interface (animateCamera's callback).
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface e extends IInterface {
    // The animation finished.
    void a();

    // The animation was stopped before it finished.
    void b();
}
