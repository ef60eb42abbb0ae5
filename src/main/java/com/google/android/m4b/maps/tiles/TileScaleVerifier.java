package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class TileScaleVerifier implements ax {
    static final ax INSTANCE = new TileScaleVerifier();

    private TileScaleVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.TileSpec.MapType.forNumber(number) != null;
    }
}
