package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class ColorModeVerifier implements ax {
    static final ax INSTANCE = new ColorModeVerifier();

    private ColorModeVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.StatusInfo.Status.forNumber(number) != null;
    }
}
