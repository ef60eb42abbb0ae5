// Stand-in for the map SDK's enum map of n.a.d: the constant for a number.
package com.google.android.m4b.maps.ca;

final class o implements com.google.android.m4b.maps.br.aw<n.a.d> {
    @Override
    public n.a.d a(int number) {
        return n.a.d.a(number);
    }
}
