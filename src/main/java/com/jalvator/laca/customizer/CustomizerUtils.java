/*
 * Converts density-independent pixels to pixels for the context's display; for example 10 dp at a
 * density of 2.0 gives 20 px.
 */
package com.jalvator.laca.customizer;

import android.content.Context;
import android.util.TypedValue;

public class CustomizerUtils {
    public static float fromDpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
