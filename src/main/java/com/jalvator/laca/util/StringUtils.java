/*
 * Accepts text only when it is non-empty and wholly matches the platform's Patterns.EMAIL_ADDRESS.
 */
package com.jalvator.laca.util;

import android.text.TextUtils;
import android.util.Patterns;

public class StringUtils {
	public static boolean isValidEmail(String text) {
		return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
	}
}
