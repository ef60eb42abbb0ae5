// Stand-in for the map SDK's verifier of n.a.h: whether a number names a constant.
package com.google.android.m4b.maps.ca;

final class r implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a_4 = new r();

    @Override
    public boolean a(int number) {
        return n.a.h.a(number) != null;
    }
}
