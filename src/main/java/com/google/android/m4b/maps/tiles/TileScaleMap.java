package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class TileScaleMap implements aw {
    TileScaleMap() {
    }

    @Override
    public final av a(int number) {
        return TileRequest.TileSpec.MapType.forNumber(number);
    }
}
