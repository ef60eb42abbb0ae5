// Stand-in for the map SDK's logging check: whether a tag logs at a level.
package com.google.android.m4b.maps.z;

import android.util.Log;

public final class n {
    private n() {
    }

    public static boolean a(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
