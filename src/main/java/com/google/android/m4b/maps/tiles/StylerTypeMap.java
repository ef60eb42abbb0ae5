/*
 * Maps a number to its StyleOptions.StylerType constant via forNumber, so 5 gives STYLER_TERRAIN
 * and 6 gives null.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class StylerTypeMap implements aw {
    StylerTypeMap() {
    }

    @Override
    public final av a(int number) {
        return StyleOptions.StylerType.forNumber(number);
    }
}
