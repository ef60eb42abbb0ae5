/*
 * Looks up the TileSpec.TileSize for a number, giving null when no constant has it.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class TileSizeMap implements aw {
    TileSizeMap() {
    }

    @Override
    public final av a(int number) {
        return TileRequest.TileSpec.TileSize.forNumber(number);
    }
}
