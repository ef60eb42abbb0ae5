/*
 * Maps a number to its TileConfig.RolloutMode constant through RolloutMode.forNumber, which gives
 * null for anything outside 0 to 3.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class RolloutModeMap implements aw {
    RolloutModeMap() {
    }

    @Override
    public final av a(int number) {
        return TileConfig.RolloutMode.forNumber(number);
    }
}
