// Stand-in for the map SDK's verifier of n.a.i: whether a number names a constant.
package com.google.android.m4b.maps.ca;

final class t implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a_4 = new t();

    @Override
    public boolean a(int number) {
        return n.a.i.a(number) != null;
    }
}
