// Stand-in for the map SDK's enum map of n.a.i: the constant for a number.
package com.google.android.m4b.maps.ca;

final class s implements com.google.android.m4b.maps.br.aw<n.a.i> {
    @Override
    public n.a.i a(int number) {
        return n.a.i.a(number);
    }
}
