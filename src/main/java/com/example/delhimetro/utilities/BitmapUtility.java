package com.example.delhimetro.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes image files scaled down to about a wanted size.
 */
public class BitmapUtility {

	/**
	 * Decodes the file with the largest power-of-two sample size that keeps it at least width x
	 * height, or whole when it is smaller. With rotate, the bitmap is also turned upright by its
	 * EXIF orientation.
	 *
	 * @return the bitmap, or null when the file cannot be decoded
	 */
	public static Bitmap decodeFile(File file, int width, int height, boolean rotate) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
		if (bitmap == null || !rotate) {
			return bitmap;
		}
		return BitmapUtils.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(),
				ExifUtils.getExifOrientation(file.getPath()));
	}
}
