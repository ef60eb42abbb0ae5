/*
 * Reads a "backgroundColor" string from the customization object and, when it is present, paints
 * the view with it through ImageUtil; a missing key leaves the view unchanged.
 */
package com.jalvator.laca.customizer;

import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.util.ImageUtil;
import com.jalvator.laca.util.JsonService;

public class BackgroundCustomizer implements ViewCustomizer {
    @Override
    public void process(View v, JsonObject o) {
        JsonElement propBackgroundColor = JsonService.getProperty(o, "backgroundColor");
        String backgroundColor = JsonService.asString(propBackgroundColor, null);

        if (backgroundColor != null) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise,
            // so the value must be a form such as "#RRGGBB".
            ImageUtil.setBackgroundColor(v, Color.parseColor(backgroundColor));
        }
    }
}
