/*
 * Reports whether a number names an ak.b constant; the single shared instance lives in a.
 */
package com.google.android.m4b.maps.bo;

final class am implements com.google.android.m4b.maps.br.ax {
    static final com.google.android.m4b.maps.br.ax a = new am();

    private am() {
    }

    @Override
    public final boolean a(int number) {
        return ak.b.a(number) != null;
    }
}
