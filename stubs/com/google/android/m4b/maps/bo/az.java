// Stand-in for the map SDK's verifier of ax.e.b: whether a number names a constant.
package com.google.android.m4b.maps.bo;

final class az implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new az();

    @Override
    public boolean a(int number) {
        return ax.e.b.a(number) != null;
    }
}
