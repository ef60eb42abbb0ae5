/*
 * Accepts a number exactly when TileRequest.RenderOptions.Density.forNumber yields a constant for
 * it, through one shared INSTANCE.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class DensityVerifier implements ax {
    static final ax INSTANCE = new DensityVerifier();

    private DensityVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.RenderOptions.Density.forNumber(number) != null;
    }
}
