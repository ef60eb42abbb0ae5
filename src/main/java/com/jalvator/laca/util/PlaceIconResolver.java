/*
 * Maps place-type strings to drawable resources and falls back to a generic point-of-interest
 * icon. The lookup table is built once when the class loads, by a small local builder that assigns
 * one icon to each listed type. Both resolve methods only read that table.
 */
package com.jalvator.laca.util;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.jalvator.laca.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceIconResolver {

	private static Map<String, Integer> typeToIconMap = createTypeToIconMap();

	@DrawableRes
	public static int resolveIconFrom(@Nullable List<String> types) {
		// Only the first type decides the icon: ["cafe", "lodging"] gives the food icon. Later
		// entries are ignored even when the first type has no mapping.
		String type = null;
		if (types != null && types.size() > 0) {
			type = types.get(0);
		}
		return resolveIconFrom(type);
	}

	@DrawableRes
	public static int resolveIconFrom(@Nullable String type) {
		if (type != null) {
			// Matching is exact and case-sensitive, so an unknown type such as "point_of_interest"
			// falls through to the generic icon.
			Integer icon = typeToIconMap.get(type);
			if (icon != null) {
				return icon;
			}
		}
		return R.drawable.places_global_poi;
	}

	private static Map<String, Integer> createTypeToIconMap() {

		class MapBuilder {
			Map<String, Integer> map = new HashMap<>();

			MapBuilder fill(@DrawableRes int icon, String... types) {
				for (String type : types) {
					// A type listed under two icons would keep the icon from the later fill call.
					map.put(type, icon);
				}
				return this;
			}

			Map<String, Integer> build() {
				return map;
			}
		}

		return new MapBuilder()
				.fill(R.drawable.places_business, "accounting", "beauty_salon", "establishment",
						"funeral_home", "finance", "lawyer")
				.fill(R.drawable.places_car, "car_dealer", "car_repair", "parking")
				.fill(R.drawable.places_building, "city_hall", "courthouse", "embassy", "library",
						"local_government_office", "post_office")
				.fill(R.drawable.places_food, "bar", "cafe", "food", "restaurant")
				.fill(R.drawable.places_leisure, "amusement_park", "aquarium", "art_gallery",
						"bowling_alley", "casino", "movie_theater", "museum", "night_club", "spa",
						"zoo")
				.fill(R.drawable.places_lodging, "lodging")
				.fill(R.drawable.places_medical, "hospital", "health")
				.fill(R.drawable.places_school, "school", "university")
				.fill(R.drawable.places_shopping, "book_store", "clothing_store", "department_store",
						"electronics_store", "florist", "furniture_store", "jewelry_store",
						"liquor_store", "pet_store", "shoe_store", "shopping_mall", "store")
				.fill(R.drawable.places_sport, "stadium")
				.fill(R.drawable.places_transport, "bus_station", "car_rental", "subway_station",
						"travel_agency", "train_station")
				.build();
	}

}
