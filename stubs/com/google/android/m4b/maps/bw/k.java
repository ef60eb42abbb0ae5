// Stand-in for the map SDK's converter of stored bw.b numbers; bw.b has no known constant, so
// every number reads as none.
package com.google.android.m4b.maps.bw;

final class k implements com.google.android.m4b.maps.br.ba<Integer, b> {
    @Override
    public b a(Integer number) {
        return null;
    }
}
