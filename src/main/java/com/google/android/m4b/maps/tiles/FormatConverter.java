/*
 * Turns a boxed Integer into its RenderOptions.Format, falling back to COMPACT_0 for numbers no
 * constant uses.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ba;

final class FormatConverter implements ba {
    FormatConverter() {
    }

    @Override
    public final Object a(Object object) {
        TileRequest.RenderOptions.Format result = TileRequest.RenderOptions.Format.forNumber(((Integer) object).intValue());
        return result == null ? TileRequest.RenderOptions.Format.COMPACT_0 : result;
    }
}
