/*
 * Sets a view's layout height and/or width from "height" and "width" values in dp. The values are
 * converted with CustomizerUtils.fromDpToPx, and the cast cuts the result down to whole pixels, so
 * 96.7 becomes 96. The view must already have LayoutParams, which getLayoutParams returns only
 * once the view has a parent or they have been set. A layout is requested only when a size was
 * changed.
 */
package com.jalvator.laca.customizer;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.util.JsonService;

public class SizeCustomizer implements ViewCustomizer {
    @Override
    public void process(View v, JsonObject o) {

        Double height = null;
        Double width = null;

        if (o.has("height")) {
            JsonElement propHeight = JsonService.getProperty(o, "height");
            height = JsonService.asDoubleValue(propHeight);

        }

        if (o.has("width")) {
            JsonElement propWidth = JsonService.getProperty(o, "width");
            width = JsonService.asDoubleValue(propWidth);
        }


        if (height != null) {
            v.getLayoutParams().height = (int) CustomizerUtils.fromDpToPx(height.floatValue(), v.getContext());
        }

        if (width != null) {
            v.getLayoutParams().width = (int) CustomizerUtils.fromDpToPx(width.floatValue(), v.getContext());
        }

        // Setting the LayoutParams fields directly does not trigger a new layout on its own, so
        // one is requested here.
        if (height != null || width != null) {
        	v.requestLayout();
        }

    }

}
