package com.example.delhimetro.utilities;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads a photo's EXIF orientation.
 */
public class ExifUtils {

	/**
	 * @return the clockwise rotation in degrees (0, 90, 180 or 270) that shows the image upright;
	 *         0 when the file has no orientation or cannot be read
	 */
	public static int getExifOrientation(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}
}
