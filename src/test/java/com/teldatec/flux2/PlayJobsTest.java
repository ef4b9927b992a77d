/*
 * Drives the single-player flows the way a user does: taps on pages, popups and the board, and
 * drags on blocks, through Host. Each test calls start first, which seeds the first-start flag,
 * launches Content and copies the board geometry. tapCell turns a cell of a 5x5 grid over the
 * square play field into screen points, with row 5 as the button row beneath the field. Results
 * are checked through Game, Content and the default shared preferences.
 */
package com.teldatec.flux2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.teldatec.flux2.Content.Mode;
import com.teldatec.flux2.Content.Page;
import com.teldatec.flux2.Content.Popup;
import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.gameplay.Level;
import com.teldatec.flux2.util.Area;
import com.teldatec.flux2.util.Button;
import com.teldatec.flux2.util.LevelReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Classic packs, puzzles, the tutorial, the time trail, the rating and like requests and ads,
 * played as a user: taps on buttons, drags on the board.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

	private final Host host = new Host();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private Content content;
	/**
	 * Board geometry copied from the host after launch: the play field is a square of side field
	 * whose top-left corner is at (left, top).
	 */
	private float left, top, field;

	@After
	public void finish() {
		host.finish();
	}

	private void start(boolean firstStart) {
		// true makes the app open with the tutorial request popup.
		prefs.edit().putBoolean("firststart", firstStart).commit();
		content = host.startContent();
		field = host.field;
		left = host.left;
		top = host.top;
	}

	private void tapIn(Area area) {
		// Waits until the app accepts input, then taps the centre of the area.
		Host.waitFor(() -> !content.getBlockInput());
		host.tapAt((area.getUpLeft().getX() + area.getDownRight().getX()) / 2, (area.getUpLeft().getY() + area.getDownRight().getY()) / 2);
	}

	/** A tap in a cell of the 5x5 grid over the play field (row 5 is the button row below it). */
	private void tapCell(int column, int row) {
		Host.waitFor(() -> !content.getBlockInput());
		// tapCell(4, 5) taps at x = left + 4.5·field/5 = left + 0.9·field and y = top + 1.1·field,
		// the rightmost button below the field.
		host.tapAt(left + (column + 0.5f) * field / 5, top + (row + 0.5f) * field / 5);
	}

	private void openLevel(int pack, int number) {
		host.tap("playClassicButton");
		host.waitForPage(Page.LEVELPACKSELECT);
		// Pack buttons are ordered by id, so pack n sits at index n − 1, and each pack has 25
		// levels.
		Button packButton = content.getContentView().getLevelpacks().get(pack - 1);
		assertEquals(pack, packButton.getId());
		tapIn(packButton.getCoveringArea());
		host.waitForPage(Page.LEVELSELECT);
		assertEquals(pack, content.getLoadingLevelPack());
		List<Button> levels = content.getContentView().getLevels();
		assertEquals(25, levels.size());
		assertEquals(number, levels.get(number - 1).getId());
		tapIn(levels.get(number - 1).getCoveringArea());
		host.waitForPage(Page.PUZZLE);
	}

	/** Spends every step on quarter turns of the source, which never reach the sink. */
	private void loseSteps() {
		Block source = Game.getGame().getLevel().getSourceBlock();
		// The loop ends only because each drag costs a step until getStepsRemaining reaches 0.
		while (Game.getGame().getLevel().getStepsRemaining() > 0) {
			host.drag(source, source.getDirection() % 2 == 1 ? 4 : 1);
		}
	}

	private int sinkPixel() {
		Level level = Game.getGame().getLevel();
		// Each level cell spans field/size pixels, and the bitmap leaves the same margins on both
		// sides of the field.
		float cell = field / level.getLevelSize();
		Bitmap frame = Bitmap.createBitmap((int) (2 * left + field), (int) (2 * top + field), Bitmap.Config.ARGB_8888);
		// Drawing holds the holder's monitor while rendering into the test bitmap.
		synchronized (content.getContentView().getHolder()) {
			content.getContentView().onDraw(new Canvas(frame));
		}
		Block sink = level.getSinkBlock();
		// Block positions count from 1, so the cell centre is (pos − 0.5)·cell: size 5, field 500
		// and x 3 give 250 past left.
		return frame.getPixel((int) (left + (sink.getPosition().getX() - 0.5f) * cell), (int) (top + (sink.getPosition().getY() - 0.5f) * cell));
	}

	@Test
	public void classicOpensAFreePackAndALevel() {
		start(false);
		openLevel(2, 7);
		assertEquals(Mode.GAME, content.getMode());
		assertEquals(2, content.getLevelPack());
		assertEquals(7, content.getLevelNumber());
		// The loaded level must match the raw level2_7 file in state and step count.
		Level expected = new LevelReader().readLevel(content.readLevelFromFile(R.raw.level2_7));
		assertEquals(expected.getSavedSN1(), Game.getGame().getLevel().getSavedSN1());
		assertEquals(expected.getStepsRemaining(), Game.getGame().getLevel().getStepsRemaining());
		assertEquals(Popup.NONE, content.getPopup());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void puzzleTurnsWinsLosesAndResultsLeadOn() {
		start(false);
		prefs.edit().putBoolean("never", true).commit(); // no rating request on the third result
		openLevel(1, 1);
		Level level = Game.getGame().getLevel();
		assertEquals(5, level.getStepsRemaining()); // 2 turns needed, 3 granted more
		// A block off the flow does not turn.
		Block corner = level.getBlockWithPosition(new Coordinates(1, 1));
		float cornerDirection = corner.getDirection();
		// The drag starts near the top-left corner, on block (1,1), and ends in the centre of the
		// field.
		host.touch(MotionEvent.ACTION_DOWN, left + 5, top + 5);
		host.touch(MotionEvent.ACTION_UP, left + field / 2, top + field / 2);
		assertFalse(corner.isMoving());
		assertEquals(cornerDirection, corner.getDirection(), 0);
		// A block of the flow turns and costs a step.
		assertTrue(host.turnOnce());
		Host.waitFor(() -> level.getStepsRemaining() == 4);
		host.solve();
		host.waitForPage(Page.RESULTS);
		assertEquals(3, prefs.getInt("level1_1_stars", 0));
		assertEquals(4, prefs.getInt("levelpack1_percentage", 0)); // 3 of 75 stars

		tapCell(4, 5); // next level
		Host.waitFor(() -> content.getPage() == Page.PUZZLE && content.getLevelNumber() == 2 && !content.getBlockInput());
		int plain = sinkPixel();
		// The pixel is read again after only this preference changes, so the drawing must read the
		// color-blind flag each time.
		prefs.edit().putBoolean("colorBlindMode", true).commit();
		assertNotEquals(plain, sinkPixel());
		prefs.edit().putBoolean("colorBlindMode", false).commit();

		loseSteps();
		host.waitForPage(Page.RESULTS);
		// A loss stores no star entry for the level.
		assertFalse(prefs.contains("level1_2_stars"));

		tapCell(2, 5); // replay
		Host.waitFor(() -> content.getPage() == Page.PUZZLE && !content.getBlockInput());
		assertEquals(2, content.getLevelNumber());
		// Replay restarts the level with its full step count.
		assertEquals(6, Game.getGame().getLevel().getStepsRemaining());
		host.solve();
		host.waitForPage(Page.RESULTS);
		assertEquals(3, prefs.getInt("level1_2_stars", 0));
		// 6 · 100 / 75 = 8 percent.
		assertEquals(8, prefs.getInt("levelpack1_percentage", 0)); // 6 of 75

		tapCell(0, 5); // level select
		host.waitForPage(Page.LEVELSELECT);
		Host.waitFor(() -> content.getMode() == Mode.MENU);
	}

	@Test
	public void tutorialFromTheFirstStartPlaysBothLevelsAndReturnsHome() {
		start(true);
		assertEquals(Popup.TUTORIALREQUEST, content.getPopup());
		host.tap("yesButton");
		host.waitForPage(Page.PUZZLE);
		// The tutorial runs as pack 0.
		assertEquals(0, content.getLevelPack());
		assertEquals(1, content.getLevelNumber());
		for (Popup next : new Popup[] {Popup.TUTORIAL1A, Popup.TUTORIAL1B, Popup.TUTORIAL1C}) {
			assertEquals(next, content.getPopup());
			// Each tutorial popup closes with a tap in the centre cell and opens the next one.
			tapCell(2, 2);
		}
		assertEquals(Popup.NONE, content.getPopup());
		host.solve();
		// Solving tutorial level 1 goes straight to level 2 with no results page.
		Host.waitFor(() -> content.getLevelNumber() == 2 && !content.getBlockInput());
		assertEquals(Page.PUZZLE, content.getPage());
		for (Popup next : new Popup[] {Popup.TUTORIAL2A, Popup.TUTORIAL2B}) {
			assertEquals(next, content.getPopup());
			tapCell(2, 2);
		}
		host.solve();
		host.waitForPage(Page.HOME);
		Host.waitFor(() -> content.getMode() == Mode.MENU);
	}

	@Test
	public void timeTrailScoresUntilTheTimeIsUpAndKeepsTheHighscore() {
		// The seeded high score of 4 shows up as the old high score and is replaced by the better
		// 11.
		prefs.edit().putInt("timetrail_highscore_5", 4).commit();
		start(false);
		host.tap("playTimetrailButton");
		host.waitForPage(Page.TIMETRAIL);
		host.tap("timetrailButton_5x5");
		host.waitForPage(Page.PUZZLE);
		assertEquals(Mode.GAME, content.getMode());
		assertEquals(4, Game.getGame().getOldHighscore());
		assertEquals(5, Game.getGame().getLevel().getLevelSize());
		// The clock starts at 91 seconds, so any lower value shows the countdown running.
		Host.waitFor(() -> Game.getGame().getTimetrail_remainingseconds() < 91); // the countdown runs
		host.solve(); // three stars: 5 points, combo 1
		Host.waitFor(() -> Game.getGame().getTimetrail_points() == 5 && !content.getBlockInput());
		assertEquals(1, Game.getGame().getTimetrail_streak());
		host.solve(); // three stars again: 5 + combo 1
		Host.waitFor(() -> Game.getGame().getTimetrail_points() == 11 && !content.getBlockInput());
		assertEquals(2, Game.getGame().getTimetrail_streak());
		Game.getGame().setTimetrail_remainingseconds(1);
		host.waitForPage(Page.RESULTSTIMETRAIL);
		assertEquals(11, prefs.getInt("timetrail_highscore_5", 0));

		// Column 3 of the button row shares; the shared text has to carry the score and the board
		// size.
		tapCell(3, 5); // share
		Intent share = shadowOf(content).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("11 points in the 5x5"));

		tapCell(1, 5); // retry
		Host.waitFor(() -> content.getPage() == Page.PUZZLE && !content.getBlockInput());
		assertEquals(0, Game.getGame().getTimetrail_points());
		// Retry resets the points and restarts the clock near its full length.
		assertTrue(Game.getGame().getTimetrail_remainingseconds() > 80);
	}

	/** Finishes the current classic level again through the results page's replay button. */
	private void replayAndSolve(int completedBefore) {
		tapCell(2, 5);
		Host.waitFor(() -> content.getPage() == Page.PUZZLE && !content.getBlockInput());
		// The counter is seeded just before solving, so the solve makes it completedBefore + 1: 2
		// gives the third result and a rating request, 6 gives the seventh and a like request.
		prefs.edit().putInt("completelevelsinstartup", completedBefore).commit();
		host.solve();
		// Input comes back after the fade, unless an ad is loading.
		Host.waitFor(() -> content.getPage() == Page.RESULTS && (!content.getBlockInput() || content.getShowAdLoading()));
	}

	@Test
	public void ratingOnTheThirdAndLikeOnTheSeventhLevel() {
		start(false);
		openLevel(1, 1);
		prefs.edit().putInt("completelevelsinstartup", 2).commit();
		host.solve();
		host.waitForPage(Page.RESULTS);
		assertEquals(Popup.RATING1, content.getPopup());
		// The rating popup's answers sit in row 3: now in column 1, later in column 2, never in
		// column 3.
		tapCell(2, 3); // later
		assertEquals(Popup.NONE, content.getPopup());

		replayAndSolve(2);
		assertEquals(Popup.RATING1, content.getPopup());
		tapCell(3, 3); // never
		assertEquals(Popup.NONE, content.getPopup());
		assertTrue(prefs.getBoolean("never", false));

		// Removing the flag lets the rating request appear again.
		prefs.edit().remove("never").commit(); // as before that answer
		replayAndSolve(2);
		assertEquals(Popup.RATING1, content.getPopup());
		tapCell(1, 3); // now
		assertEquals(Popup.THANKSFORINPUT, content.getPopup());
		assertTrue(prefs.getBoolean("rated", false));
		assertEquals("market://details?id=" + content.getPackageName(), shadowOf(content).getNextStartedActivity().getDataString());
		tapCell(2, 2);
		assertEquals(Popup.NONE, content.getPopup());

		replayAndSolve(6);
		assertEquals(Popup.LIKEREQUEST, content.getPopup());
		host.tap("yesButton");
		assertEquals(Popup.NONE, content.getPopup());
		assertTrue(prefs.getBoolean("likecheckremoved", false));
		assertEquals(content.getString(R.string.facebook_url), shadowOf(content).getNextStartedActivity().getDataString());
	}

	@Test
	public void everyFifthResultWithoutPurchaseApologisesOnceThenWaitsForTheAd() {
		start(false);
		openLevel(1, 1);
		// 4 completed before makes this the fifth result, which brings the two apology popups.
		prefs.edit().putInt("completelevelsinstartup", 4).commit();
		host.solve();
		host.waitForPage(Page.RESULTS);
		assertEquals(Popup.SORRYFORADS1, content.getPopup());
		tapCell(2, 2);
		assertEquals(Popup.SORRYFORADS2, content.getPopup());
		tapCell(2, 2);
		assertEquals(Popup.NONE, content.getPopup());

		// 9 makes the tenth result, which shows the ad loading instead of the apology.
		replayAndSolve(9);
		assertTrue(content.getShowAdLoading()); // "Loading ad..." on the results page
		Host.waitFor(() -> !content.getAdUpcoming());
		assertTrue(content.getBlockInput()); // the fade is over, the ad holds the input
		host.tapAt(left + field / 10, top + 5.5f * field / 5); // level select, swallowed
		Host.waitFor(() -> !content.getBlockInput()); // AdTimeOutTask, after 7 s
		assertEquals(Page.RESULTS, content.getPage());
		assertFalse(content.getShowAdLoading());
		tapCell(0, 5);
		host.waitForPage(Page.LEVELSELECT);
	}
}
