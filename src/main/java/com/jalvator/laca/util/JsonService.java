/*
 * Converts between JSON text, Gson tree elements, maps and model objects through one shared Gson
 * instance and one JsonParser. Gson maps camelCase fields to underscore names, so a field lastName
 * reads and writes "last_name". Doubles are written through BigDecimal. The reading helpers
 * getProperty, asString, asInt, asJsonObject and the rest never throw: a null element, a wrong
 * node type or an unparsable value gives null or the given default. Callers can therefore chain
 * getProperty into an asX call and test the result with exists.
 */
package com.jalvator.laca.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class JsonService {
	/**
	 * Gson instances are thread-safe, so every method reuses this one. The HashMap<String, Object>
	 * adapter applies where that exact parameterized type is requested, as in toMap.
	 */
	private static final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
			.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
				@Override
				public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
					return new JsonPrimitive(BigDecimal.valueOf(src));
				}
			})
			.registerTypeAdapter(new TypeToken<HashMap<String, Object>>(){}.getType(),
					new CustomizedObjectTypeAdapter()).create();
	private static final JsonParser parser = new JsonParser();

	public static <T> String toJson(T object) {
		return gson.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> classOfT) {
		if (json == null) {
			return null;
		} else {
			// Malformed text throws a JsonSyntaxException here; parseJson is the variant that
			// returns null instead.
			return fromJson(parser.parse(json), classOfT);
		}
	}

	public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	public static String fromMap(Map<String, Object> map) {
		return gson.toJson(map);
	}

	public static JsonElement parseJson(String json) {
		try {
			return parser.parse(json);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Each name steps one level into nested objects, so with {"a":{"b":1}} the path "a","b" gives
	 * 1. A missing key or a non-object along the way throws, and the exception is caught, so
	 * {"a":1} with the same path gives null. An empty path returns parent.
	 */
	public static JsonElement getProperty(JsonObject parent, String... propertyPath) {
		try {
			JsonElement element = parent;
			for (String property : propertyPath) {
				element = ((JsonObject) element).get(property);
			}
			return element;
		} catch (Exception ex) {
			return null;
		}
	}

	public static Map<String, Object> toMap(JsonElement element) {
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		return gson.fromJson(element, type);
	}

	public static String asString(JsonElement element, String defaultValue) {
		try {
			return element.getAsString();
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	public static String asStringValue(JsonElement element) {
		return asString(element, "");
	}

	public static boolean asBoolean(JsonElement element, boolean defaultValue) {
		try {
			// A string primitive other than "true", or a number such as 1, parses to false rather
			// than falling back to the default.
			return element.getAsBoolean();
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	public static boolean asBooleanValue(JsonElement element) {
		return asBoolean(element, false);
	}

	public static int asInt(JsonElement element, int defaultValue) {
		try {
			// A numeric 3.7 truncates to 3, while the string "3.7" fails to parse and returns the
			// default.
			return element.getAsInt();
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	public static int asIntValue(JsonElement element) {
		return asInt(element, 0);
	}

	public static long asLong(JsonElement element, int defaultValue) {
		try {
			return element.getAsLong();
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	public static Long asLongValue(JsonElement element) {
		return asLong(element, 0);
	}

	public static double asDouble(JsonElement element, double defaultValue) {
		try {
			return element.getAsDouble();
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	public static Double asDoubleValue(JsonElement element) {
		return asDouble(element, 0);
	}

	public static JsonObject asJsonObject(JsonElement element) {
		if (element != null && element.isJsonObject()) {
			return element.getAsJsonObject();
		}
		return null;
	}
	
	public static JsonObject asJsonObject(HashMap<String, Object> customData){
		return gson.toJsonTree(customData).getAsJsonObject();
	}

	public static JsonArray asJsonArray(JsonElement element) {
		if (element != null && element.isJsonArray()) {
			return element.getAsJsonArray();
		}
		return null;
	}

	public static boolean exists(JsonElement element) {
		// Gson keeps explicit JSON nulls as JsonNull, so getProperty on {"a":null} returns a
		// non-null element that this still reports as absent.
		return element != null && !element.isJsonNull();
	}
}
