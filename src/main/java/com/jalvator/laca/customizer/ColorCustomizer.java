/*
 * Applies a "color" value according to the view's type: an ImageView gets it as a color filter and
 * a TextView as its text color. Any other view is left unchanged and only logged, together with
 * the customization id and class tags that CustomizationLayoutInflater stored on it.
 */
package com.jalvator.laca.customizer;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.R;
import com.jalvator.laca.util.JsonService;

public class ColorCustomizer implements ViewCustomizer {
    @Override
    public void process(View v, JsonObject o) {
        JsonElement propColor = JsonService.getProperty(o, "color");
        String color = JsonService.asString(propColor, null);

        if (color != null) {
            if (v instanceof ImageView) {
                ((ImageView) v).setColorFilter(Color.parseColor(color));
            } else if (v instanceof TextView) {
                ((TextView) v).setTextColor(Color.parseColor(color));
            } else {
                Log.d("ColorCustomizer", "Could not set color to object of class: " + v.getClass().getSimpleName() +
                        " id: " + v.getTag(R.id.customization_id) + " class: " + v.getTag(R.id.customization_class));
            }
        }
    }
}
