/*
 * Contract for a step that applies one config block's keys to one view.
 */
package com.jalvator.laca.customizer;

import android.view.View;

import com.google.gson.JsonObject;

public interface ViewCustomizer {

    void process(View v, JsonObject conf);

}
