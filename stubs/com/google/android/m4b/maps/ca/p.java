// Stand-in for the map SDK's verifier of n.a.d: whether a number names a constant.
package com.google.android.m4b.maps.ca;

final class p implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a_4 = new p();

    @Override
    public boolean a(int number) {
        return n.a.d.a(number) != null;
    }
}
