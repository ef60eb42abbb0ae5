package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class CopyrightMap implements aw {
    CopyrightMap() {
    }

    @Override
    public final av a(int number) {
        return TileRequest.RenderOptions.Feature.forNumber(number);
    }
}
