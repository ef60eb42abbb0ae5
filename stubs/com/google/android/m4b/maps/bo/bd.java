// Stand-in for the map SDK's converter of stored ax.f.f_2 numbers: an unknown number reads as the
// first constant.
package com.google.android.m4b.maps.bo;

final class bd implements com.google.android.m4b.maps.br.ba<Integer, ax.f.f_2> {
    @Override
    public ax.f.f_2 a(Integer number) {
        ax.f.f_2 value = ax.f.f_2.a(number);
        return value == null ? ax.f.f_2.INCLUDE_COPYRIGHTS : value;
    }
}
