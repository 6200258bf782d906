package com.example.delhimetro.utilities;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Scales and turns bitmaps.
 */
public class BitmapUtils {

	/**
	 * Scales the bitmap to width x height, then turns it clockwise by rotation degrees.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, int rotation) {
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		if (rotation == 0) {
			return scaled;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		return Bitmap.createBitmap(scaled, 0, 0, width, height, matrix, true);
	}
}
