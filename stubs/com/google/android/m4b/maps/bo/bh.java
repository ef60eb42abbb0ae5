// Stand-in for the map SDK's verifier of ax.f.d: whether a number names a constant.
package com.google.android.m4b.maps.bo;

final class bh implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new bh();

    @Override
    public boolean a(int number) {
        return ax.f.d.a(number) != null;
    }
}
