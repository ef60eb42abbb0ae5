// Stand-in for the map SDK's enum map of ax.f.f_2: the constant for a number.
package com.google.android.m4b.maps.bo;

final class bk implements com.google.android.m4b.maps.br.aw<ax.f.f_2> {
    @Override
    public ax.f.f_2 a(int number) {
        return ax.f.f_2.a(number);
    }
}
