package com.example.delhimetro.utilities;

/**
 * Fixed values of the helpers.
 */
public class Constants {

	/** Width and height, in pixels, that a saved post image is scaled down to at most. */
	public static final int POST_IMG_WIDTH = 720;
}
