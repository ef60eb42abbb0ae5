// Stand-in for the map SDK's enum map of n.b.d: the constant for a number.
package com.google.android.m4b.maps.ca;

final class x implements com.google.android.m4b.maps.br.aw<n.b.d> {
    @Override
    public n.b.d a(int number) {
        return n.b.d.a(number);
    }
}
