// Stand-in for the map SDK's enum map of ax.f.b: the constant for a number.
package com.google.android.m4b.maps.bo;

final class be implements com.google.android.m4b.maps.br.aw<ax.f.b> {
    @Override
    public ax.f.b a(int number) {
        return ax.f.b.a(number);
    }
}
