// Stand-in for the map SDK's enum map of ax.f.e: the constant for a number.
package com.google.android.m4b.maps.bo;

final class bi implements com.google.android.m4b.maps.br.aw<ax.f.e> {
    @Override
    public ax.f.e a(int number) {
        return ax.f.e.a(number);
    }
}
