/*
 * Accepts a number only when TileSpec.MapType has a constant for it; one shared INSTANCE serves
 * all callers.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class MapTypeVerifier implements ax {
    static final ax INSTANCE = new MapTypeVerifier();

    private MapTypeVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.TileSpec.MapType.forNumber(number) != null;
    }
}
