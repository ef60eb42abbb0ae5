// Stand-in for the map SDK's precondition helper: b() returns the reference or throws if it is null.
package com.google.android.m4b.maps.z;

public final class q {
    private q() {
    }

    public static <T> T b(T reference, Object name) {
        if (reference == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return reference;
    }
}
