package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class TileFormatVerifier implements ax {
    static final ax INSTANCE = new TileFormatVerifier();

    private TileFormatVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.TileSpec.TileSize.forNumber(number) != null;
    }
}
