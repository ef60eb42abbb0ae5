// Stand-in for the map SDK's verifier of ax.f.b: whether a number names a constant.
package com.google.android.m4b.maps.bo;

final class bf implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new bf();

    @Override
    public boolean a(int number) {
        return ax.f.b.a(number) != null;
    }
}
