// Stand-in for the map SDK's verifier of ax.f.f_2: whether a number names a constant.
package com.google.android.m4b.maps.bo;

final class bl implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new bl();

    @Override
    public boolean a(int number) {
        return ax.f.f_2.a(number) != null;
    }
}
