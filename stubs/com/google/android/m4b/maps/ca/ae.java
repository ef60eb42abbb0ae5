// Stand-in for the map SDK's verifier of n.c.b: whether a number names a constant.
package com.google.android.m4b.maps.ca;

final class ae implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new ae();

    @Override
    public boolean a(int number) {
        return n.c.b.a(number) != null;
    }
}
