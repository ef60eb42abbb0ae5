/*
 * Turns a boxed Integer into its RenderOptions.Feature, falling back to INCLUDE_COPYRIGHTS for
 * numbers no constant uses.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ba;

final class FeatureConverter implements ba {
    FeatureConverter() {
    }

    @Override
    public final Object a(Object object) {
        TileRequest.RenderOptions.Feature result = TileRequest.RenderOptions.Feature.forNumber(((Integer) object).intValue());
        return result == null ? TileRequest.RenderOptions.Feature.INCLUDE_COPYRIGHTS : result;
    }
}
