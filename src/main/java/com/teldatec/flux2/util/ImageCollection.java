/*
 * Lazily created singleton that caches decoded Android bitmaps by name. Both put methods decode
 * only when the name is absent and then return the cached entry, so a later call that reuses a
 * name gets the first bitmap. putImageResized reads only the bounds of the fakeId resource to
 * compute a scale, then decodes resourceId and scales it. Every resized load changes the one
 * shared BitmapFactory.Options object.
 */
package com.teldatec.flux2.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class ImageCollection {

	private static ImageCollection instance = null;

	private HashMap<String, Bitmap> images;

	BitmapFactory.Options bitmapFactoryOptions;

	private Bitmap loading;
	
	private int pixelcount=0;

	private ImageCollection() {
		images = new HashMap<String, Bitmap>();
		bitmapFactoryOptions = new BitmapFactory.Options();
	}

	public static ImageCollection getImageCollection() {
		if (instance == null) {
			instance = new ImageCollection();
		}
		return instance;
	}

	public Bitmap putImage(String name, int resourceId, Resources resources) {
		// If image has not been stored before
		if (!images.containsKey(name)) {
			images.put(name, BitmapFactory.decodeResource(resources, resourceId));
		}
		return getImage(name);
	}
	
	public Bitmap putImageResized(String name, int resourceId,
			Resources resources, float screenWidth, int fakeId, float percentage) {

		// If image has not been stored before
		if (!images.containsKey(name)) {

			// Calculate in-sample size
			// Get bitmap size using options so that no memory is allocated for
			// the image.
			bitmapFactoryOptions.inScaled = false;
			bitmapFactoryOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(resources,
					fakeId, bitmapFactoryOptions);

			// Scales so that fakeId's width becomes percentage of screenWidth. For example, 0.5 of
			// a 1080 screen against a 540-wide image gives a factor of 1.0.
			float factor = percentage*screenWidth
					/ bitmapFactoryOptions.outWidth;

			// Our options are no longer used to read bitmap size, we now decode
			// it for real.
			bitmapFactoryOptions.inJustDecodeBounds = false;
			loading = BitmapFactory.decodeResource(resources, resourceId,
					bitmapFactoryOptions);

			bitmapFactoryOptions.inSampleSize = calculateInSampleSize(bitmapFactoryOptions, 
							Math.round(bitmapFactoryOptions.outWidth * factor),
							Math.round(bitmapFactoryOptions.outHeight * factor));
			
			// The target size is the decoded bitmap's size times factor times inSampleSize,
			// rounded; passing true to createScaledBitmap turns on filtering.
			images.put(
					name,
					Bitmap.createScaledBitmap(
							loading,
							Math.round(loading.getWidth() * factor * bitmapFactoryOptions.inSampleSize),
							Math.round(loading.getHeight() * factor * bitmapFactoryOptions.inSampleSize),
							true));
		}
		return getImage(name);
	}

	public void setBackCanvas() {
		images.containsKey("canvasBack");
	}

	/**
	 * Returns null for a name that was never stored.
	 */
	public Bitmap getImage(String name) {
		return images.get(name);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		return inSampleSize;
	}
}
