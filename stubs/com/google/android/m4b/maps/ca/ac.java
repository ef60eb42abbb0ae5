// Stand-in for the map SDK's verifier of n.b.g.b_2: whether a number names a constant.
package com.google.android.m4b.maps.ca;

final class ac implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new ac();

    @Override
    public boolean a(int number) {
        return n.b.g.b_2.a(number) != null;
    }
}
