// Stand-in for the map SDK's converter of stored bw.m numbers; bw.m has no known constant, so
// every number reads as none.
package com.google.android.m4b.maps.bw;

final class l implements com.google.android.m4b.maps.br.ba<Integer, m> {
    @Override
    public m a(Integer number) {
        return null;
    }
}
