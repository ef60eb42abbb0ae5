// Stand-in for the map SDK's enum map of ax.h.b: the constant for a number.
package com.google.android.m4b.maps.bo;

final class bm implements com.google.android.m4b.maps.br.aw<ax.h.b> {
    @Override
    public ax.h.b a(int number) {
        return ax.h.b.a(number);
    }
}
