// Stand-in for the map SDK's enum map of ax.e.b: the constant for a number.
package com.google.android.m4b.maps.bo;

final class ay implements com.google.android.m4b.maps.br.aw<ax.e.b> {
    @Override
    public ax.e.b a(int number) {
        return ax.e.b.a(number);
    }
}
