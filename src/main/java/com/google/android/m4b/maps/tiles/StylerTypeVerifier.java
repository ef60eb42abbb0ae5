/*
 * Accepts a number only when StyleOptions.StylerType.forNumber maps it, so 4, 5, 26, 37 and 68
 * pass and every other number fails.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class StylerTypeVerifier implements ax {
    static final ax INSTANCE = new StylerTypeVerifier();

    private StylerTypeVerifier() {
    }

    @Override
    public final boolean a(int number) {
        return StyleOptions.StylerType.forNumber(number) != null;
    }
}
