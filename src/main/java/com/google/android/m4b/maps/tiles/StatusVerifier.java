/*
 * Accepts a number only when StatusInfo.Status has a constant for it; one shared INSTANCE serves
 * all callers.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class StatusVerifier implements ax {
    static final ax INSTANCE = new StatusVerifier();

    private StatusVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.StatusInfo.Status.forNumber(number) != null;
    }
}
