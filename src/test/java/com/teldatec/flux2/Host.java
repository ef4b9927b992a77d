package com.teldatec.flux2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.util.Area;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run (network, the activity hand-over, the surface) and a user's taps, for
 * the start example and the tests.
 */
public class Host {

	public ActivityController<Content> controller;
	public Content content;

	/**
	 * A new process each time: the singletons that a device would make anew start empty.
	 */
	public Host() {
		try {
			for (Class<?> singleton : new Class<?>[] {GPlusManager.class, Game.class}) {
				Field instance = singleton.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		setOnline(true);
	}

	/**
	 * The app leaves the screen: its threads and timers stop.
	 */
	public void finish() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Runs Splash until its loader asks for the next activity, and answers that intent.
	 */
	public Intent splashAndHandOver() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		long end = System.currentTimeMillis() + 60000;
		Intent next;
		while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(20);
		}
		return next;
	}

	public Content startContent() {
		Intent next = splashAndHandOver();
		controller = Robolectric.buildActivity(Content.class, next).setup();
		content = controller.get();
		content.getContentView().surfaceCreated(content.getContentView().getHolder());
		waitFor(() -> !content.getBlockInput());
		return content;
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		content.getContentView().dispatchTouchEvent(event);
		event.recycle();
	}

	public void tapAt(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * A tap in the middle of the named button, once input is open.
	 */
	public void tap(String button) {
		waitFor(() -> !content.getBlockInput());
		Area area = content.getButtons().get(button).getCoveringArea();
		tapAt((area.getUpLeft().getX() + area.getDownRight().getX()) / 2,
				(area.getUpLeft().getY() + area.getDownRight().getY()) / 2);
	}

	public void waitForPage(Content.Page page) {
		waitFor(() -> content.getPage() == page && !content.getBlockInput());
	}
}
