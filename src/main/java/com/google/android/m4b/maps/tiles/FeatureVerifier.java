/*
 * Accepts a number only when RenderOptions.Feature has a constant for it; one shared INSTANCE
 * serves all callers.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class FeatureVerifier implements ax {
    static final ax INSTANCE = new FeatureVerifier();

    private FeatureVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.RenderOptions.Feature.forNumber(number) != null;
    }
}
