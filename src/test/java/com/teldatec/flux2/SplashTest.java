/*
 * Checks with Robolectric that Splash fills the shared ImageCollection and starts the Content
 * action exactly once, even when the screen turns while it loads, and that putImageResized sizes
 * an image by the width of button_back.
 */
package com.teldatec.flux2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teldatec.flux2.util.ImageCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashLoadsTheImagesAndAsksForContent() {
		assertEquals("com.teldatec.flux2.CONTENT", new Host().splashAndHandOver().getAction());
		ImageCollection images = ImageCollection.getImageCollection();
		for (String name : new String[] {"fluxlogo", "blockarrow4", "arrow_up_cb0", "gridroster", "unlock_size_all"}) {
			assertNotNull(name, images.getImage(name));
		}
	}

	@Test
	public void aTurnWhileLoadingLoadsAndHandsOverOnce() {
		// setup drives the activity through create, start and resume before the turn.
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		Configuration turned = new Configuration(splash.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Robolectric recreates the activity here unless it handles the change itself, as a device
		// does on rotation.
		splash.configurationChange(turned);
		// Waits until no thread of a class nested in Splash is alive, so any loading it started
		// has ended before the started activities are read.
		Host.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getEnclosingClass() == Splash.class));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals("com.teldatec.flux2.CONTENT", app.getNextStartedActivity().getAction());
		// A second started activity would mean the turn handed over twice.
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void imagesScaleWithTheWidthOfButtonBack() {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// decoded.
		BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.button_back, bounds);
		// The button_back width cancels out, so the expected width is round(2 * 0.18 * 1000) = 360
		// whatever the size of that drawable.
		Bitmap grid = ImageCollection.getImageCollection().putImageResized("scaletest", R.drawable.doublegrid,
				RuntimeEnvironment.getApplication().getResources(), 1000, R.drawable.button_back, 0.18f);
		// doublegrid is two cells wide: 2 * 0.18 of the screen.
		assertEquals(Math.round(2 * bounds.outWidth * 0.18f * 1000 / bounds.outWidth), grid.getWidth());
	}
}
