// Stand-in for the map SDK's verifier of ax.e.c: whether a number names a constant.
package com.google.android.m4b.maps.bo;

final class bb implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new bb();

    @Override
    public boolean a(int number) {
        return ax.e.c.a(number) != null;
    }
}
