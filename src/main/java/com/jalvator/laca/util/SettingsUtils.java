/*
 * Persists app settings as strings in one private SharedPreferences file. Global keys are used as
 * given. Per-user keys are prefixed with Data.username, so each signed-in user keeps a separate
 * copy, and the username must be set before any per-user read or write. Objects are stored as JSON
 * through JsonService, so renaming their fields stops earlier saved values from mapping back onto
 * them.
 */
package com.jalvator.laca.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.m4b.maps.model.LatLng;
import com.jalvator.laca.App;
import com.jalvator.laca.model.AuthData;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.model.PaymentType;
import com.jalvator.laca.model.locator.Data;

public class SettingsUtils {
	public static final double DEFAULT_LATITUDE  = -1000;
	public static final double DEFAULT_LONGITUDE = -1000;

	/**
	 * Compares with a LatLng built from the defaults, as getLastLocation builds it: the map SDK's
	 * LatLng clamps the latitude and wraps the longitude, so -1000/-1000 does not stay as given.
	 */
	public static boolean isLatLngDefault(LatLng latLng) {
		return latLng.equals(new LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE));
	}


	public static void save(String key, String value) {
		// With username "user1", the key "-LastCreditCard" becomes "user1-LastCreditCard".
		key = Data.username + key;
		// commit writes synchronously before returning. A null value removes the key, which is how
		// the generic overload clears a stored object.
		getPrefs().edit().putString(key, value).commit();
	}

	private static <T> void save(String key, T obj) {
		save(key, obj == null ? null : JsonService.toJson(obj));
	}

	public static void saveGlobal(String key, String value) {
		getPrefs().edit().putString(key, value).commit();
	}

	public static String load(String key) {
		key = Data.username + key;
		return getPrefs().getString(key, null);
	}

	private static <T> T load(String key, Class<T> classOfT) {
		String value = load(key);
		return value == null ? null : JsonService.fromJson(value, classOfT);
	}

	private static <T> T loadGlobal(String key, Class<T> classOfT) {
		String value = getPrefs().getString(key, null);
		return value == null ? null : JsonService.fromJson(value, classOfT);
	}

	public static String loadGlobal(String key) {
		return getPrefs().getString(key, null);
	}

	// Global Settings

	public static String getCompanyAlias() {
		String alias = loadGlobal("CompanyAlias");
		return alias == null ? "" : alias;
	}

	public static void setCompanyAlias(String alias) {
		saveGlobal("CompanyAlias", alias);
	}

	/**
	 * The operator's API server and the host of the Google web services; both default to this
	 * machine, where the stand-in server answers.
	 */
	public static String getServerUrl() {
		String url = loadGlobal("ServerUrl");
		return url == null ? "http://localhost:8080" : url;
	}

	public static String getGoogleHost() {
		String host = loadGlobal("GoogleHost");
		// An unset host follows the server URL, so both kinds of requests share one base unless
		// GoogleHost is saved.
		return host == null ? getServerUrl() : host;
	}

	public static AuthData getLastAuthData() {
		return loadGlobal("LastAuthData", AuthData.class);
	}

	public static void setLastAuthData(AuthData authData) {
		saveGlobal("LastAuthData", authData == null ? null : JsonService.toJson(authData));
	}

	public static String getLastUsername() {
		String username = loadGlobal("LastUsername");
		return username == null ? "" : username;
	}

	public static void setLastUsername(String username) {
		saveGlobal("LastUsername", username);
	}

	public static boolean getLastAnonymous() {
		String anonymous = loadGlobal("LastAnonymous");
		// With nothing saved, the user counts as anonymous.
		return anonymous == null ? true : Boolean.parseBoolean(anonymous);
	}

	public static void setLastAnonymous(boolean anonymous) {
		saveGlobal("LastAnonymous", Boolean.toString(anonymous));
	}

	public static LatLng getLastLocation() {
		double lat = DEFAULT_LATITUDE;
		double lng = DEFAULT_LONGITUDE;
		String latStr = load("LastLocationLatitude");
		// The latitude key alone decides whether a location exists. setLastLocation always writes
		// both keys; a latitude saved without a longitude would make parseDouble throw on null.
		if (latStr != null) {
			lat = Double.parseDouble(latStr);
			lng = Double.parseDouble(load("LastLocationLongitude"));
		}
		// With nothing saved, this builds the same LatLng that isLatLngDefault compares against.
		return new LatLng(lat, lng);
	}

	public static void setLastLocation(LatLng lastLocation) {
		save("LastLocationLatitude", String.valueOf(lastLocation.latitude));
		save("LastLocationLongitude", String.valueOf(lastLocation.longitude));
	}

	public static PaymentType getLastPaymentType() {
		return load("-LastPaymentType", PaymentType.class);
	}

	public static void setLastPaymentType(PaymentType paymentType) {
		save("-LastPaymentType", paymentType);
	}

	public static CreditCard getLastCreditCard() {
		return load("-LastCreditCard", CreditCard.class);
	}

	public static void setLastCreditCard(CreditCard creditCard) {
		save("-LastCreditCard", creditCard);
	}


	private static SharedPreferences getPrefs() {
		// Uses the application context from App, so callers need no Context of their own.
		return App.getContext().getSharedPreferences("JalvaTorPrefs", Context.MODE_PRIVATE);
	}

}
