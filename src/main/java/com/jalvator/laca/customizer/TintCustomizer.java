/*
 * Applies a "tint" color to an ImageView through ImageUtil's hard tint filter. The filter replaces
 * any color filter already on the view; other view types are only logged. In CustomizerPipe's list
 * it runs after ColorCustomizer, so in the same scope a tint overrides a color.
 */
package com.jalvator.laca.customizer;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jalvator.laca.util.ImageUtil;
import com.jalvator.laca.util.JsonService;

public class TintCustomizer implements ViewCustomizer {

    @Override
    public void process(View v, JsonObject o) {
    	String tint = JsonService.asString(JsonService.getProperty(o, "tint"), null);
    	if (tint != null) {
    		if (v instanceof ImageView) {
    			((ImageView) v).setColorFilter(ImageUtil.getHardTintFilter(Color.parseColor(tint)));
    		} else {
    			Log.d("TintCustomizer", "Could not set tint to object of class: " + v.getClass().getSimpleName());
        	}
    	}

	}

}
