// Stand-in for the map SDK's verifier of n.b.b_2: whether a number names a constant.
package com.google.android.m4b.maps.ca;

final class w implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new w();

    @Override
    public boolean a(int number) {
        return n.b.b_2.a(number) != null;
    }
}
