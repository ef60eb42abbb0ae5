/*
 * Accepts a number only if TileConfig.RolloutMode.forNumber maps it, so 0 to 3 pass and 4 fails;
 * the private constructor leaves INSTANCE as the only object.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class RolloutModeVerifier implements ax {
    static final ax INSTANCE = new RolloutModeVerifier();

    private RolloutModeVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileConfig.RolloutMode.forNumber(number) != null;
    }
}
