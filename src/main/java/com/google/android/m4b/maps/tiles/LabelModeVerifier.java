package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class LabelModeVerifier implements ax {
    static final ax INSTANCE = new LabelModeVerifier();

    private LabelModeVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.RenderOptions.Mode.forNumber(number) != null;
    }
}
