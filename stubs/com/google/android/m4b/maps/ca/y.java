// Stand-in for the map SDK's verifier of n.b.d: whether a number names a constant.
package com.google.android.m4b.maps.ca;

final class y implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new y();

    @Override
    public boolean a(int number) {
        return n.b.d.a(number) != null;
    }
}
