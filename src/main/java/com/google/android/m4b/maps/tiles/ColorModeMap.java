package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class ColorModeMap implements aw {
    ColorModeMap() {
    }

    @Override
    public final av a(int number) {
        return TileRequest.StatusInfo.Status.forNumber(number);
    }
}
