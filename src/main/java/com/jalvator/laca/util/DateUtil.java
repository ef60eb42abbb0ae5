/*
 * Converts between Date and the string forms the app uses. Parse reads server timestamps and clock
 * times, Format writes request parameters and on-screen text, and the outer methods check card
 * expiry and the device's 12/24-hour setting. All patterns use the default locale. The clock-time
 * pattern comes from timeFormat(), which reads the system 24-hour preference through the
 * application context, so time parsing and formatting both follow that setting. Each call creates
 * a new SimpleDateFormat.
 */
package com.jalvator.laca.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;

import com.jalvator.laca.App;
import com.jalvator.laca.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	public static class Parse {
		@Nullable public static Date parseServerTime(final String dateString) {
			if (dateString != null) {
				// The pattern has no zone, so server times are read in the device's default time
				// zone.
				return parseSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", dateString);
			}
			return null;
		}

		@Nullable public static Date fromTimeString(final String dateString) {
			// Null becomes an empty string, which fails to parse and therefore returns null.
			return parseSimpleDateFormat(timeFormat(), dateString == null ? "" : dateString);
		}

		private static Date parseSimpleDateFormat(@NonNull String format, @NonNull String string) {
			return parseSimpleDateFormat(format, string, Locale.getDefault());
		}

		private static Date parseSimpleDateFormat(@NonNull String format, @NonNull String string, @Nullable Locale locale) {
			Locale locale2 = locale == null ? Locale.getDefault() : locale;
			final SimpleDateFormat formatter = new SimpleDateFormat(format, locale2);
			try {
				return formatter.parse(string);
			}
			catch (ParseException e) {
				// Only a failure at the start of the text gives null; DateFormat.parse ignores any
				// trailing text after a match.
				return null;
			}
		}
	}

	public static class Format {
		@NonNull public static String asFilterParam(final Date date) {
			return simpleDateFormat("yyyy-MM-dd", date);
		}

		public static String asIsoParam(@NonNull Date date) {
			return simpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", date);
		}

		public static String asRateLookupParam(Date date) {
			// Seconds are forced to a literal 00, so 14:37:52 becomes "…T14:37:00".
			return simpleDateFormat("yyyy-MM-dd'T'HH:mm':00'", date);
		}

		public static String asMediumDateOnly(@NonNull Date date) {
			return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault()).format(date);
		}

		public static String asLongDateOnly(@NonNull Date date) {
			return java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, Locale.getDefault()).format(date);
		}

		public static String asTimeString(Date date) {
			if (date == null) {
				return "";
			}
			// A null date gives an empty string here.
			return simpleDateFormat(timeFormat(), date);
		}

		private static String simpleDateFormat(@NonNull String format, @NonNull Date date) {
			return simpleDateFormat(format, date, Locale.getDefault());
		}

		private static String simpleDateFormat(@NonNull String format, @NonNull Date date, @Nullable Locale locale) {
			Locale locale2 = locale == null ? Locale.getDefault() : locale;
			return new SimpleDateFormat(format, locale2).format(date);
		}

		public static String asMediumDateAtTime(Date date) {
			// The resource string sets the word order and is filled with the date first and the
			// time second.
			return String.format(getAppContext().getString(R.string.date_at_time_string), asMediumDateOnly(date),
				asTimeString(date));
		}

		public static String asMediumDateAndTime(Date date) {
			// For example, in an English locale with 12-hour time this gives something like "Mar
			// 5, 2024, 3:07 PM".
			return asMediumDateOnly(date) + ", " + asTimeString(date);
		}

		public static String asLongDateAtTime(Date date) {
			return String.format(getAppContext().getString(R.string.date_at_time_string), asLongDateOnly(date),
				asTimeString(date));
		}

		public static String asLongDateAndTime(Date date) {
			return asLongDateOnly(date) + ", " + asTimeString(date);
		}
	}

	/**
	 * Only year and month are compared, so a card stays good until the end of its expiry month. For
	 * example, in March 2024 an expiry of February 2024 returns false and March 2024 returns true.
	 * A null timestamp throws in setTime.
	 */
	public static boolean isExpirationDateInFuture(Date serverTimestamp) {
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);

		calendar.setTime(serverTimestamp);
		if (currentYear > calendar.get(Calendar.YEAR)) {
			return false;
		}
		else if (currentYear == calendar.get(Calendar.YEAR) && currentMonth > calendar.get(Calendar.MONTH)) {
			return false;
		}
		return true;
	}

	public static boolean isExpirationDateInFuture(String server_time_of_expiration) {
		// A null or unparseable string becomes a null Date here.
		return isExpirationDateInFuture(Parse.parseServerTime(server_time_of_expiration));
	}

	public static boolean time24hMode() {
		return DateFormat.is24HourFormat(getAppContext());
	}

	public static String timeFormat() {
		final String SIMPLEDATEFORMAT_TIMEFORMAT_24_HOUR = "HH:mm";
		final String SIMPLEDATEFORMAT_TIMEFORMAT_12_HOUR = "h:mm a";
		// In 24-hour mode, 3:07 PM formats as "15:07"; otherwise it formats as "3:07 PM".
		return time24hMode() ? SIMPLEDATEFORMAT_TIMEFORMAT_24_HOUR : SIMPLEDATEFORMAT_TIMEFORMAT_12_HOUR;
	}

	private static Context getAppContext() {
		return App.getContext();
	}
}
