// Stand-in for the map SDK's verifier of n.b.e: whether a number names a constant.
package com.google.android.m4b.maps.ca;

final class aa implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new aa();

    @Override
    public boolean a(int number) {
        return n.b.e.a(number) != null;
    }
}
