/*
 * Looks up ak.b constants by number, returning null for unknown numbers.
 */
package com.google.android.m4b.maps.bo;

final class al implements com.google.android.m4b.maps.br.aw {
    @Override
    public final com.google.android.m4b.maps.br.av a(int number) {
        return ak.b.a(number);
    }
}
