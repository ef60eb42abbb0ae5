// Stand-in for the map SDK's enum map of n.c.b: the constant for a number.
package com.google.android.m4b.maps.ca;

final class ad implements com.google.android.m4b.maps.br.aw<n.c.b> {
    @Override
    public n.c.b a(int number) {
        return n.c.b.a(number);
    }
}
