/*
 * Converts any JSON value into nested HashMap, ArrayList and boxed values by recursing into each
 * array element and object member. Writing goes back through a plain Gson, using the value's
 * runtime class.
 */
package com.jalvator.laca.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into plain Serializable Java values (HashMap, ArrayList, String, Long for whole
 * numbers, Double, Boolean), so the maps can travel in intent extras.
 */
public class CustomizedObjectTypeAdapter extends TypeAdapter<Object> {
	@Override
	public Object read(JsonReader in) throws IOException {
		switch (in.peek()) {
			case BEGIN_ARRAY:
				List<Object> list = new ArrayList<>();
				in.beginArray();
				while (in.hasNext()) {
					list.add(read(in));
				}
				in.endArray();
				return list;
			case BEGIN_OBJECT:
				Map<String, Object> map = new HashMap<>();
				in.beginObject();
				while (in.hasNext()) {
					// A repeated key keeps its last value, because put overwrites the earlier one.
					map.put(in.nextName(), read(in));
				}
				in.endObject();
				return map;
			case STRING:
				return in.nextString();
			case NUMBER:
				// The literal text decides the type: "3" gives 3L, while "3.0" and "1e3" give
				// Doubles. A whole number beyond the long range makes Long.parseLong throw
				// NumberFormatException.
				String number = in.nextString();
				if (number.contains(".") || number.contains("e") || number.contains("E")) {
					return Double.parseDouble(number);
				}
				return Long.parseLong(number);
			case BOOLEAN:
				return in.nextBoolean();
			default:
				in.nextNull();
				return null;
		}
	}

	@Override
	public void write(JsonWriter out, Object value) throws IOException {
		// A null value has no runtime class, so Object.class is used for it.
		new Gson().toJson(value, value == null ? Object.class : value.getClass(), out);
	}
}
