/*
 * Accepts a number only when RenderOptions.Mode has a constant for it; one shared INSTANCE serves
 * all callers.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class ModeVerifier implements ax {
    static final ax INSTANCE = new ModeVerifier();

    private ModeVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.RenderOptions.Mode.forNumber(number) != null;
    }
}
