/*
 * Rounds a view's corners from a "cornerRadius" value given in dp, converting it to pixels with
 * CustomizerUtils. The result depends on the current background. A GradientDrawable gets its
 * radius set in place. A plain ColorDrawable is replaced by a rounded ShapeDrawable of the same
 * color. A view with no background gets a white rounded shape. EditText views are skipped
 * entirely, so whatever background they have stays as it is.
 */
package com.jalvator.laca.customizer;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.util.JsonService;

public class BorderCustomizer implements ViewCustomizer {

    @Override
    public void process(View v, JsonObject o) {
        JsonElement propCornerRadius = JsonService.getProperty(o, "cornerRadius");
        String cornerRadius = JsonService.asString(propCornerRadius, null);
        if (cornerRadius != null) {
            if (v instanceof EditText) {
                // Do nothing
            } else {
                // The value must be a whole number, because Integer.parseInt throws
                // NumberFormatException for strings such as "8.5" or "8dp".
                float radius = CustomizerUtils.fromDpToPx(Integer.parseInt(cornerRadius), v.getContext());

                if (v.getBackground() != null) {
                    Drawable background = v.getBackground();

                    // Setting the radius on the existing GradientDrawable keeps its color, stroke
                    // and gradient, and changes only the corners.
                    if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        ((GradientDrawable) background).setCornerRadius(radius);
                    } else if (background instanceof ColorDrawable) {
                        // A plain color becomes a rounded shape of that color; any other
                        // background, such as an image, is kept as it is.
                        Drawable backgroundDrawable = v.getBackground();
                        ShapeDrawable shapeDrawable = new ShapeDrawable();
                        // RoundRectShape takes eight values, an x and a y radius for each of the
                        // four corners, so every corner gets the same rounding.
                        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
                        shapeDrawable.setShape(new RoundRectShape(radii, new RectF(), radii));
                        // The old drawable's color is copied, so only the shape changes and the
                        // view keeps the color it had.
                        shapeDrawable.getPaint().setColor(((ColorDrawable) background).getColor());
                        v.setBackground(shapeDrawable);
                    }
                } else {
                    // Without a background there is no color to keep, so a white rounded shape is
                    // created to make the radius visible.
                    Drawable backgroundDrawable = v.getBackground();
                    ShapeDrawable shapeDrawable = new ShapeDrawable();
                    float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
                    shapeDrawable.setShape(new RoundRectShape(radii, new RectF(), radii));
                    shapeDrawable.getPaint().setColor(Color.WHITE);
                    v.setBackground(shapeDrawable);
                }
            }

        }
    }
}
