/*
 * Accepts a number only when RenderOptions.Format has a constant for it; one shared INSTANCE
 * serves all callers.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class FormatVerifier implements ax {
    static final ax INSTANCE = new FormatVerifier();

    private FormatVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return TileRequest.RenderOptions.Format.forNumber(number) != null;
    }
}
