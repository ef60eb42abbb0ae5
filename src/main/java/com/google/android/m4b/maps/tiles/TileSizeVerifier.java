/*
 * Accepts a number only when TileSpec.TileSize has a constant for it; one shared INSTANCE serves
 * all callers.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class TileSizeVerifier implements ax {
    static final ax INSTANCE = new TileSizeVerifier();

    private TileSizeVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.TileSpec.TileSize.forNumber(number) != null;
    }
}
