// Stand-in for the map SDK's converter of stored ax.f.e numbers: an unknown number reads as the
// first constant.
package com.google.android.m4b.maps.bo;

final class bc implements com.google.android.m4b.maps.br.ba<Integer, ax.f.e> {
    @Override
    public ax.f.e a(Integer number) {
        ax.f.e value = ax.f.e.a(number);
        return value == null ? ax.f.e.COMPACT_0 : value;
    }
}
