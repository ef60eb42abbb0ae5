/*
 * Looks up the RenderOptions.Mode for a number, giving null when no constant has it.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class ModeMap implements aw {
    ModeMap() {
    }

    @Override
    public final av a(int number) {
        return TileRequest.RenderOptions.Mode.forNumber(number);
    }
}
