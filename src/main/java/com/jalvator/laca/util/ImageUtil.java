/*
 * Maps card-type names to card images and builds colour-matrix filters for tinting views. hardTint
 * sets up a 4x5 matrix whose colour rows ignore the input RGB and take the colour from the pixel's
 * alpha. setBackgroundColor and setForegroundColor apply that filter to an existing drawable, or
 * fall back to a plain colour.
 */
package com.jalvator.laca.util;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.jalvator.laca.R;

public class ImageUtil {

	public static @DrawableRes
	int getDrawableIdFromCreditCardType(String creditCardType) {
		if (creditCardType == null) {
			// Null and any unlisted name fall back to the generic card image.
			return R.drawable.generic_card;
		}

		switch (creditCardType) {
			case "visa":
				return R.drawable.visa;
			case "master_card":
				return R.drawable.mastercard;
			case "discover":
				return R.drawable.discovery;
			case "american_express":
				return R.drawable.amex;
			default:
				return R.drawable.generic_card;
		}
	}

	public static void brightenUp(ColorMatrix cm, float val) {
		float[] mmatrix = cm.getArray();

		  /*
       | 0  1  2  3  4 |
		   | 5  6  7  8  9 |
		   | 10 11 12 13 14|
		   | 15 16 17 18 19|
		   */
		mmatrix[14] = mmatrix[9] = mmatrix[4] = val;

		// Entries 4, 9 and 14 are the red, green and blue offsets, so each channel is raised by
		// val on the 0-255 scale. All other entries keep their current values.
		cm.set(mmatrix);
	}

	public static void hardTint(ColorMatrix cm, int colorInt) {
		float[] mmatrix = cm.getArray();

		// Colour components are pre-scaled by the colour's alpha, so a half-transparent red gives
		// r of about 0.5.
		float a = (float) Color.alpha(colorInt) / 255;
		float r = ((float) Color.red(colorInt) / 255) * a;
		float g = ((float) Color.green(colorInt) / 255) * a;
		float b = ((float) Color.blue(colorInt) / 255) * a;

	  /*
       | 0  1  2  3  4 |
		   | 5  6  7  8  9 |
		   | 10 11 12 13 14|
		   | 15 16 17 18 19|
		   */
		mmatrix[0] = 0;
		mmatrix[1] = 0;
		mmatrix[2] = 0;
		// Column 3 multiplies source alpha, so each output channel becomes the tint scaled by the
		// pixel's alpha. Transparent pixels stay dark and opaque ones take the full tint, while
		// the alpha row is left unchanged.
		mmatrix[3] = r;
		mmatrix[5] = 0;
		mmatrix[6] = 0;
		mmatrix[7] = 0;
		mmatrix[8] = g;
		mmatrix[10] = 0;
		mmatrix[11] = 0;
		mmatrix[12] = 0;
		mmatrix[13] = b;

		cm.set(mmatrix);
	}

	public static ColorMatrixColorFilter getHardTintFilter(int colorInt) {
		ColorMatrix cm = new ColorMatrix();
		hardTint(cm, colorInt);
		return new ColorMatrixColorFilter(cm);
	}

	public static String ColorMatrixToString(ColorMatrix colorMatrix) {
		float[] values = colorMatrix.getArray();
		Float[] newValues = new Float[values.length];

		// Boxing is needed because String.format takes Object varargs. The pattern expects exactly
		// 20 values.
		for (int i = 0; i < values.length; ++i) {
			newValues[i] = values[i];
		}

		return String.format("|%.2f, %.2f, %.2f, %.2f, %.2f|\n" +
			"|%.2f, %.2f, %.2f, %.2f, %.2f|\n" +
			"|%.2f, %.2f, %.2f, %.2f, %.2f|\n" +
			"|%.2f, %.2f, %.2f, %.2f, %.2f|", (Object[]) newValues);
	}

	public static void setBackgroundColor(View v, int bgColor) {
		Drawable drawable = v.getBackground();
		if (drawable != null) {
			// A drawable background is tinted in place and keeps its shape; only a view with no
			// background gets a flat colour.
			drawable.setColorFilter(getHardTintFilter(bgColor));
		}
		else {
			v.setBackgroundColor(bgColor);
		}
	}

	@TargetApi(23)
	public static void setForegroundColor(View v, int fgColor) {
		Drawable drawable = v.getForeground();
		if (drawable != null) {
			drawable.setColorFilter(getHardTintFilter(fgColor));
		}
		else {
			v.setForeground(new ColorDrawable(fgColor));
		}
	}
}
