package com.example.delhimetro.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads a response body into the requested model with plain Gson field mapping.
 */
public class Deserializer implements JsonDeserializer<Object> {

	@Override
	public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
		return new Gson().fromJson(json, type);
	}
}
