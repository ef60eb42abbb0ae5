// Stand-in for the map SDK's enum map of n.b.e: the constant for a number.
package com.google.android.m4b.maps.ca;

final class z implements com.google.android.m4b.maps.br.aw<n.b.e> {
    @Override
    public n.b.e a(int number) {
        return n.b.e.a(number);
    }
}
