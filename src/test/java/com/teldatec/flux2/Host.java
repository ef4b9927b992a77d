package com.teldatec.flux2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.gameplay.Level;
import com.teldatec.flux2.util.Area;
import com.teldatec.flux2.util.SideInformation;
import com.teldatec.flux2.util.TouchListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run (network, the activity hand-over, the surface) and a user's taps, for
 * the start example and the tests.
 */
public class Host {

	public ActivityController<Content> controller;
	public Content content;
	/** The play field as TouchListener lays it out: a square 90% of the width, centred. */
	public float left, top, field;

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
		Coordinates screen = SideInformation.getSideInformation().getScreenSize();
		field = 0.9f * screen.getX();
		left = (screen.getX() - field) / 2;
		top = (screen.getY() - field) / 2;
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

	// Playing a level as a user: drags on the board
	//======================================
	private Block neighbour(Block b, int direction) {
		Level level = Game.getGame().getLevel();
		float x = b.getPosition().getX() + (direction == 4 ? 1 : direction == 2 ? -1 : 0);
		float y = b.getPosition().getY() + (direction == 1 ? 1 : direction == 3 ? -1 : 0);
		if (x < 1 || y < 1 || x > level.getLevelSize() || y > level.getLevelSize()) {
			return null;
		}
		return level.getBlockWithPosition(new Coordinates(x, y));
	}

	/**
	 * Drags from the block's cell one cell toward the given direction (blocks pointing up or down
	 * are dragged sideways, the others up or down) and waits for the turn to end.
	 */
	public void drag(Block b, int direction) {
		float cell = field / Game.getGame().getLevel().getLevelSize();
		// Touches count once the board is in play and the touch grid is sized for this level.
		waitFor(() -> b.getAligned() && !content.getBlockInput() && content.getMode() == Content.Mode.GAME
				&& Math.abs(touchCell() - cell) < 0.01f);
		float x = left + (b.getPosition().getX() - 0.5f) * cell, y = top + (b.getPosition().getY() - 0.5f) * cell;
		float toX = x + (direction == 4 ? cell : direction == 2 ? -cell : 0), toY = y + (direction == 1 ? cell : direction == 3 ? -cell : 0);
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
		waitFor(() -> !b.isMoving() && b.getDirection() == direction);
	}

	private float touchCell() {
		try {
			Field listener = Content.class.getDeclaredField("touchListener"), cell = TouchListener.class.getDeclaredField("blockDrawDimensions");
			listener.setAccessible(true);
			cell.setAccessible(true);
			Coordinates dimensions = (Coordinates) cell.get(listener.get(content));
			return dimensions == null ? 0 : dimensions.getX();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * One quarter turn of the block where the flow stops, toward its one moveable neighbour off
	 * the flow (the level files leave exactly one); false once the flow reaches the sink.
	 */
	public boolean turnOnce() {
		List<Block> flow = new ArrayList<>();
		Block end = Game.getGame().getLevel().getSourceBlock();
		flow.add(end);
		while (end.getSourceSink() != 2) {
			Block next = neighbour(end, (int) end.getDirection());
			if (next == null || !next.isMoveable() || flow.contains(next)) {
				break;
			}
			flow.add(next);
			boolean pointsBack = next.getDirection() == end.getOppositeDirection();
			end = next;
			if (pointsBack) {
				break;
			}
		}
		if (end.getSourceSink() == 2) {
			return false;
		}
		int to = 0;
		for (int d = 1; d <= 4; d++) {
			Block n = neighbour(end, d);
			if (n != null && n.isMoveable() && !flow.contains(n)) {
				to = d;
			}
		}
		int from = (int) end.getDirection();
		drag(end, to % 2 != from % 2 ? to : from % 2 == 1 ? 4 : 1); // a half turn starts with a quarter
		return true;
	}

	public void solve() {
		while (turnOnce()) {
		}
		waitFor(() -> Game.getGame().getFinishBySucceeding());
	}
}
