package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class CopyrightVerifier implements ax {
    static final ax INSTANCE = new CopyrightVerifier();

    private CopyrightVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.RenderOptions.Feature.forNumber(number) != null;
    }
}
