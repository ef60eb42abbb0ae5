// Stand-in for the map SDK's converter of stored n.b.d numbers: an unknown number reads as the
// first constant.
package com.google.android.m4b.maps.ca;

final class u implements com.google.android.m4b.maps.br.ba<Integer, n.b.d> {
    @Override
    public n.b.d a(Integer number) {
        n.b.d value = n.b.d.a(number);
        return value == null ? n.b.d.SPHERICAL : value;
    }
}
