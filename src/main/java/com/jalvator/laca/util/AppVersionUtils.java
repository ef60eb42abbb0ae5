/*
 * Decides whether the installed app must or should be updated, and opens its store listing.
 * handleVersionCheck reads the installed version name and compares it, part by part, first against
 * the required version and then against the recommended version from AppVersion.
 */
package com.jalvator.laca.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jalvator.laca.model.AppVersion;

/**
 * Compares the installed version name with the versions the server requires and recommends.
 */
public class AppVersionUtils {
	public enum AppVersionCheckResult {
		UpToDate, LessThanRecommended, LessThanRequired
	}

	public static AppVersionCheckResult handleVersionCheck(AppVersion appVersion, Activity activity) {
		String installed;
		try {
			installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package info cannot be read, the check falls back to UpToDate.
			return AppVersionCheckResult.UpToDate;
		}
		// Required is tested first, so a version below both thresholds reports LessThanRequired.
		if (compare(installed, appVersion.required) < 0) {
			return AppVersionCheckResult.LessThanRequired;
		}
		if (compare(installed, appVersion.recommended) < 0) {
			return AppVersionCheckResult.LessThanRecommended;
		}
		return AppVersionCheckResult.UpToDate;
	}

	public static void openPlayStore(Activity activity) {
		String id = activity.getPackageName();
		try {
			// The market: scheme needs a store app; if no activity handles it, the web listing is
			// opened instead.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
		}
	}

	/**
	 * Dot-separated parts compared as numbers; a missing or non-numeric part counts as 0.
	 */
	private static int compare(String a, String b) {
		String[] x = a == null ? new String[0] : a.split("\\.");
		String[] y = b == null ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// For example, "2.3" against "2.10": the first parts are 2 and 2, then 3 < 10, giving
			// -1. "2.3" and "2.3.0" compare equal.
			int diff = Long.compare(part(x, i), part(y, i));
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private static long part(String[] parts, int i) {
		try {
			// A part such as "3-beta" fails to parse and counts as 0.
			return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
