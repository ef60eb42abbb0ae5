// Stand-in for the map SDK's holder of an enum that bo.ax names; the enum's constants aren't in
// the project, so it has none and its verifier knows no number.
package com.google.android.m4b.maps.bo;

public final class h {
    private h() {
    }

    public enum b {
        ;

        public static com.google.android.m4b.maps.br.ax b() {
            return number -> false;
        }
    }
}
