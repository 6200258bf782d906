/*
 * Declares the one chart call, a synchronous GET that returns GetValues.
 */
package com.example.delhimetro.json;

import com.example.delhimetro.json_models.GetValues;

import retrofit.http.GET;

/**
 * The chart API.
 */
public interface IDdaAPI {

	@GET("/chart")
	GetValues getAllData();
}
