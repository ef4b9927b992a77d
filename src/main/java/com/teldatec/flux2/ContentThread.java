/*
 * Runs a render loop on its own thread that draws the ContentView onto the SurfaceHolder's canvas
 * about 30 times a second and, after each draw, posts an invalidate of the view through a Handler.
 * setRunning(true) must come before start(), and setRunning(false) ends the loop.
 */
package com.teldatec.flux2;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.util.SideInformation;

import java.util.Random;

public class ContentThread extends Thread {

	private SurfaceHolder surfaceHolder;
	private ContentView contentView;
	/**
	 * Volatile so a setRunning(false) from another thread is seen by the loop, which then stops
	 * after its current frame.
	 */
	private volatile boolean running;
	private int FPS = 30;
	/**
	 * Integer frame budget: 1000 / 30 gives 33 ms.
	 */
	private long ticksPS = 1000 / FPS;
	private long startTime;
	private long sleepTime;

	private Handler mHandler ; 
	private Random rand ;
	private Coordinates screenSize ;

	public ContentThread(SurfaceHolder surfaceHolder, ContentView contentView) {
		this.surfaceHolder = surfaceHolder;
		this.contentView = contentView;

		// The Handler binds to the thread that builds this object, so the posted invalidates run
		// there, not on the render thread.
		mHandler = new Handler();
		rand = new Random(); 

		screenSize = SideInformation.getSideInformation().getScreenSize() ;

	}


	public void setRunning(boolean running) {

		this.running = running;

	}

	@SuppressLint("WrongCall")
	public void run() {

		while (running) {

			Canvas c = null;
			try {

				startTime = System.currentTimeMillis();
				c = surfaceHolder.lockCanvas();

				synchronized (surfaceHolder) {

					if (c != null) {

						contentView.onDraw(c);
						refreshScreen();

					}

				}


				// Sleeps off the rest of the budget: a 10 ms frame sleeps 23 ms, while a 40 ms
				// frame gives -7 and skips the sleep.
				sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
				if (sleepTime > 0) {
					sleep(sleepTime);

				} 


			} catch (Exception e) {

				e.printStackTrace();

			}

			finally {

				// Runs even after an exception, so a locked canvas is handed back each pass; the
				// post comes after the sleep above.
				if (c != null) {

					surfaceHolder.unlockCanvasAndPost(c);

				}

			}
		}

	}

	private void refreshScreen() {

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				contentView.invalidate();
			}
		}); 

	}

}
