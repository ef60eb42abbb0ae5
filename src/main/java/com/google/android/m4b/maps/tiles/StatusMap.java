/*
 * Looks up the StatusInfo.Status for a number, giving null when no constant has it.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class StatusMap implements aw {
    StatusMap() {
    }

    @Override
    public final av a(int number) {
        return TileRequest.StatusInfo.Status.forNumber(number);
    }
}
