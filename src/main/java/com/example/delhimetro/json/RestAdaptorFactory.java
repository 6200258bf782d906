package com.example.delhimetro.json;

import android.content.Context;

import com.example.delhimetro.R;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

/**
 * Builds the RestAdapter on the API address of the string resource api_url.
 */
public class RestAdaptorFactory {

	public static RestAdapter getRestAdapter(Context context, Converter converter) {
		return new RestAdapter.Builder()
				.setEndpoint(context.getString(R.string.api_url))
				.setConverter(converter)
				.build();
	}
}
