// Stand-in for the map SDK's enum map of ax.f.d: the constant for a number.
package com.google.android.m4b.maps.bo;

final class bg implements com.google.android.m4b.maps.br.aw<ax.f.d> {
    @Override
    public ax.f.d a(int number) {
        return ax.f.d.a(number);
    }
}
