// Stand-in for the map SDK's enum map of ax.e.c: the constant for a number.
package com.google.android.m4b.maps.bo;

final class ba implements com.google.android.m4b.maps.br.aw<ax.e.c> {
    @Override
    public ax.e.c a(int number) {
        return ax.e.c.a(number);
    }
}
