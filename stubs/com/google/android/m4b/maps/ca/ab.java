// Stand-in for the map SDK's enum map of n.b.g.b_2: the constant for a number.
package com.google.android.m4b.maps.ca;

final class ab implements com.google.android.m4b.maps.br.aw<n.b.g.b_2> {
    @Override
    public n.b.g.b_2 a(int number) {
        return n.b.g.b_2.a(number);
    }
}
