// Stand-in for the map SDK's helper that keeps parcelables in a saved-state Bundle.
package com.google.android.m4b.maps.r;

import android.os.Bundle;
import android.os.Parcelable;

public final class dw {
    private dw() {
    }

    public static Parcelable a(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        bundle.setClassLoader(dw.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    public static void a(Bundle bundle, String key, Parcelable value) {
        bundle.putParcelable(key, value);
    }
}
