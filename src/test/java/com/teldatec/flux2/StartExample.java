package com.teldatec.flux2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program as a device would: Splash, then Content on its home page. Only the host's
 * part is done here (network, surface). Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		System.out.println("Splash asks for: " + host.splashAndHandOver().getAction());
		Content content = host.startContent();
		Bitmap frame = Bitmap.createBitmap(content.getContentView().getWidth() > 0 ? content.getContentView().getWidth() : 320,
				470, Bitmap.Config.ARGB_8888);
		content.getContentView().onDraw(new Canvas(frame));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Frame written to target/start.png");
		System.out.println("mode=" + content.getMode() + " page=" + content.getPage() + " popup=" + content.getPopup());
	}
}
