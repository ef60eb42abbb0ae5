/*
 * Maps a number to its TileRequest.RenderOptions.Density constant by handing it straight to
 * Density.forNumber.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class DensityMap implements aw {
    DensityMap() {
    }

    @Override
    public final av a(int number) {
        return TileRequest.RenderOptions.Density.forNumber(number);
    }
}
