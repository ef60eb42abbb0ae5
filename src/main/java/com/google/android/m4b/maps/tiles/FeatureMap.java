/*
 * Looks up the RenderOptions.Feature for a number, giving null when no constant has it.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class FeatureMap implements aw {
    FeatureMap() {
    }

    @Override
    public final av a(int number) {
        return TileRequest.RenderOptions.Feature.forNumber(number);
    }
}
