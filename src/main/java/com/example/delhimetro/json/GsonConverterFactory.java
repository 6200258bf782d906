package com.example.delhimetro.json;

import com.google.gson.GsonBuilder;

import retrofit.converter.GsonConverter;

/**
 * A Gson converter that reads the given class through the given deserializer.
 */
public class GsonConverterFactory {

	public static GsonConverter getGsonConverter(Class<?> type, Deserializer deserializer) {
		return new GsonConverter(new GsonBuilder().registerTypeAdapter(type, deserializer).create());
	}
}
