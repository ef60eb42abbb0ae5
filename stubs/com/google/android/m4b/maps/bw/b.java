// Stand-in for an enum that the map SDK's bw.a messages name; its constants aren't in the project,
// so it has none and its verifier knows no number.
package com.google.android.m4b.maps.bw;

public enum b {
    ;

    public static com.google.android.m4b.maps.br.ax b() {
        return number -> false;
    }
}
