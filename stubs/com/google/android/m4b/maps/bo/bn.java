// Stand-in for the map SDK's verifier of ax.h.b: whether a number names a constant.
package com.google.android.m4b.maps.bo;

final class bn implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new bn();

    @Override
    public boolean a(int number) {
        return ax.h.b.a(number) != null;
    }
}
