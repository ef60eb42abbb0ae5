// Stand-in for the map SDK's verifier of ax.f.e: whether a number names a constant.
package com.google.android.m4b.maps.bo;

final class bj implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new bj();

    @Override
    public boolean a(int number) {
        return ax.f.e.a(number) != null;
    }
}
