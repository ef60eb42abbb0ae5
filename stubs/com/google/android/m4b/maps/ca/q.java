// Stand-in for the map SDK's enum map of n.a.h: the constant for a number.
package com.google.android.m4b.maps.ca;

final class q implements com.google.android.m4b.maps.br.aw<n.a.h> {
    @Override
    public n.a.h a(int number) {
        return n.a.h.a(number);
    }
}
