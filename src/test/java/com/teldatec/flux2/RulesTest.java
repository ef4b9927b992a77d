package com.teldatec.flux2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.teldatec.flux2.Content.Mode;
import com.teldatec.flux2.Content.Page;
import com.teldatec.flux2.Content.Popup;
import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.CalculatingThread;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.gameplay.Level;
import com.teldatec.flux2.util.ExtendedTimer;
import com.teldatec.flux2.util.LevelReader;
import com.teldatec.flux2.util.PageChangeTask;
import com.teldatec.flux2.util.ToGameTask;
import com.teldatec.flux2.util.TurnTask;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The rules the jobs rest on, driven through the real classes: the flow (CalculatingThread),
 * TurnTask, time-trail scoring (ToGameTask), stars and pack percentage (PageChangeTask) and
 * LevelReader.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Host host = new Host();

	@After
	public void finish() {
		host.finish();
	}

	/** A 5x5 level: the given "x y direction sourceSink moveable" blocks, every other cell fixed, pointing up. */
	private static String level(int steps, String... blocks) {
		StringBuilder s = new StringBuilder("level 1\nsize 5\nsteps " + steps + "\n");
		for (int y = 1; y <= 5; y++) {
			for (int x = 1; x <= 5; x++) {
				String cell = x + " " + y + " 1 0 false";
				for (String b : blocks) {
					cell = b.startsWith(x + " " + y + " ") ? b : cell;
				}
				s.append("block ").append(cell).append('\n');
			}
		}
		return s.toString();
	}

	private Content start() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("firststart", false).commit();
		return host.startContent();
	}

	private static Block block(int x, int y) {
		return Game.getGame().getLevel().getBlockWithPosition(new Coordinates(x, y));
	}

	/** The aligned cells as "xy xy ...", in the level's order. */
	private static String aligned() {
		List<String> cells = new ArrayList<>();
		for (Block b : Game.getGame().getLevel().getBlocks()) {
			if (b.getAligned()) {
				cells.add((int) b.getPosition().getX() + "" + (int) b.getPosition().getY());
			}
		}
		cells.sort(null);
		return String.join(" ", cells);
	}

	private static void assertFlow(String expected) {
		try {
			Host.waitFor(() -> aligned().equals(expected));
		} catch (AssertionError e) {
			assertEquals(expected, aligned());
		}
	}

	private static long events(String label) {
		return ShadowLog.getLogsForTag("EasyTracker").stream().filter(l -> l.msg.endsWith(label + " / null")).count();
	}

	private static void runToEnd(TimerTask task) {
		for (int i = 0; i < 256; i++) {
			task.run();
		}
	}

	private static final String[] PATH = {"1 1 4 1 true", "2 1 4 0 true", "3 1 1 0 true", "3 2 4 0 true", "3 3 4 0 true",
			"4 3 2 0 true", "4 4 2 0 true", "3 4 3 0 true", "5 3 3 0 true", "5 2 1 2 true"};

	@Test
	public void theFlowRunsAlongMoveableBlocksAndEndsTheLevel() {
		Content content = start();
		content.setLevelPack(1);
		Game.getGame().setLevel(level(2, PATH));
		content.setMode(Mode.GAME);
		content.setPage(Page.PUZZLE);
		assertFlow("11 21 31 32"); // (3,2) points at a fixed block
		// A touch looks a block up while the game loop walks the flow: it finds the touched cell.
		for (long end = System.currentTimeMillis() + 1000, i = 0; System.currentTimeMillis() < end; i++) {
			int x = 1 + (int) (i % 5), y = 1 + (int) (i / 5 % 5);
			Block touched = block(x, y);
			assertEquals(x + "," + y, x * 10 + y, (int) (touched.getPosition().getX() * 10 + touched.getPosition().getY()));
		}
		block(3, 2).setDirectionOmit(1);
		assertFlow("11 21 31 32 33 43"); // (4,3) points back: reached, and the flow ends
		block(4, 3).setDirectionOmit(1);
		assertFlow("11 21 31 32 33 34 43 44"); // (3,4) points into the flow: a circle ends it
		Host.waitFor(() -> block(3, 4).getConnected() == 3); // an aligned block connects its way
		assertEquals(4, block(1, 1).getConnected(), 0);
		assertEquals(0, block(5, 3).getConnected(), 0);
		block(1, 1).setDirectionOmit(2); // the source turned off the board connects nowhere
		assertFlow("11");
		Host.waitFor(() -> block(1, 1).getConnected() == 0);
		block(1, 1).setDirectionOmit(4);
		assertFlow("11 21 31 32 33 34 43 44");
		block(4, 3).setDirectionOmit(4);
		assertFlow("11 21 31 32 33 43 52 53"); // the sink is reached: a win
		host.waitForPage(Page.RESULTS);
		assertEquals(1, events("Success finish"));

		// No steps left and the sink not reached: a loss.
		Game.getGame().setLevel(level(-3, PATH));
		Game.getGame().startNewRound();
		content.setPage(Page.PUZZLE);
		host.waitForPage(Page.RESULTS);
		assertEquals(1, events("Fail finish"));

		// The last step reaching the sink is a win.
		List<String> solved = new ArrayList<>(Arrays.asList(PATH));
		solved.set(3, "3 2 1 0 true");
		solved.set(5, "4 3 4 0 true");
		Game.getGame().setLevel(level(-3, solved.toArray(new String[0])));
		Game.getGame().startNewRound();
		content.setPage(Page.PUZZLE);
		host.waitForPage(Page.RESULTS);
		assertEquals(2, events("Success finish"));
		assertEquals(1, events("Fail finish"));
	}

	@Test
	public void aTurnTakesTheShortWayAroundAndCostsOneStep() {
		Game.getGame().setLevel(level(7, "1 1 1 1 true", "2 1 2 2 true"));
		Block b = block(1, 1);
		b.setAligned(true);
		// {from, to, where the animation ends}: 1 to 4 passes below 1, 4 to 1 above 4 (a quarter, not three).
		int[][] turns = {{1, 4, 0}, {4, 1, 5}, {1, 2, 2}, {2, 1, 1}};
		for (int[] turn : turns) {
			TurnTask task = new TurnTask(b, turn[1]);
			float last = turn[0];
			for (int runs = 0; b.isMoving() && runs < 200; runs++) {
				task.run();
				last = b.isMoving() ? b.getDirection() : last;
			}
			assertEquals(turn[2], last, 0.02);
			assertEquals(turn[1], b.getDirection(), 0);
		}
		assertEquals(10 - turns.length, Game.getGame().getLevel().getStepsRemaining());
		// The sink, a fixed block and a block off the flow do not turn, and cost nothing.
		block(2, 1).setAligned(true);
		block(3, 3).setAligned(true);
		b.setAligned(false);
		for (Block refused : new Block[] {block(2, 1), block(3, 3), b}) {
			float before = refused.getDirection();
			refused.setDirection(3);
			assertEquals(before, refused.getDirection(), 0);
		}
		assertEquals(10 - turns.length, Game.getGame().getLevel().getStepsRemaining());
	}

	@Test
	public void timeTrailPointsComeFromStarsWithACombo() {
		Content content = start();
		host.finish(); // the game loop stops: only ToGameTask moves the game below
		host.controller = null;
		Host.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof CalculatingThread));
		Game game = Game.getGame();
		game.setMode_timetrail(true);
		game.setTimetrail_size(6);
		game.setTimetrail_levels(new ArrayList<>(Arrays.asList(30, 25, 1, 125, 26, 100, 50)));
		game.setTimetrail_points(7);
		game.setTimetrail_streak(3);
		// {steps left on the level played, points, streak} after each level; the first load scores nothing.
		int[][] after = {{-1, 0, 0}, {5, 5, 1}, {3, 11, 2}, {0, 11, 2}, {2, 14, 0}, {1, 15, 0}, {4, 20, 1}};
		for (int i = 0; i < after.length; i++) {
			game.setTimetrail_level(i);
			if (i > 0) {
				game.getLevel().setStepsRemaining(after[i][0]);
			}
			runToEnd(new ToGameTask(content, content.getContentView(), Page.RESULTS, Page.PUZZLE));
			assertEquals("level " + i, after[i][1], game.getTimetrail_points());
			assertEquals("level " + i, after[i][2], game.getTimetrail_streak());
		}
		// Entry 50 of size 6 is pack 7, level 25 (pack 6 holds entries 1-25), and passes the checks.
		assertEquals(7, content.getLevelPack());
		assertEquals(25, content.getLevelNumber());
		assertEquals(Popup.NONE, content.getPopup());
		game.setTimetrail_streak(10);
		game.getLevel().setStepsRemaining(3);
		game.setTimetrail_level(1);
		runToEnd(new ToGameTask(content, content.getContentView(), Page.RESULTS, Page.PUZZLE));
		assertEquals(35, game.getTimetrail_points()); // 20 + 5 + combo 10
		assertEquals(10, game.getTimetrail_streak()); // the combo stops at 10
	}

	@Test
	public void resultsKeepTheBestStarsAndThePackPercentage() {
		Content content = start();
		host.tap("googlePlusButton"); // signed in: three-star records count towards achievements
		SharedPreferences prefs = content.getPreferences();
		for (int n = 1; n <= 16; n++) {
			prefs.edit().putInt("level2_" + n + "_stars", 3).commit();
		}
		Game.getGame().setLevel(level(0, PATH));
		content.setLoadingLevelPack(2);
		content.setLoadingLevelNumber(20);
		// {steps left, stars kept, percentage}
		int[][] results = {{2, 2, 67}, {1, 2, 67}, {0, 2, 67}, {7, 3, 68}, {8, 3, 68}};
		for (int[] r : results) {
			Game.getGame().getLevel().setStepsRemaining(r[0]);
			runToEnd(new PageChangeTask(content, content.getContentView(), Page.PUZZLE, Page.RESULTS));
			assertEquals(r[1], prefs.getInt("level2_20_stars", 0));
			assertEquals(r[2], prefs.getInt("levelpack2_percentage", 0));
		}
		assertEquals(1, prefs.getInt("achievement_dominating", 0)); // three stars again is no record
		// A time-trail record is kept only when beaten offline.
		Game.getGame().setTimetrail_size(7);
		prefs.edit().putInt("timetrail_highscore_7", 10).commit();
		for (boolean online : new boolean[] {false, true}) {
			Game.getGame().setOnlineMode(online);
			Game.getGame().setTimetrail_points(online ? 12 : 9);
			runToEnd(new PageChangeTask(content, content.getContentView(), Page.PUZZLE, Page.RESULTSTIMETRAIL));
			assertEquals(10, prefs.getInt("timetrail_highscore_7", 0));
		}
	}

	@Test
	public void aCancelledTimerRunsItsTaskNoMore() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		ExtendedTimer timer = new ExtendedTimer(new TimerTask() {
			public void run() {
				runs.incrementAndGet();
			}
		}, 0, 5, false);
		Host.waitFor(() -> runs.get() > 0);
		timer.cancel();
		Thread.sleep(20);
		int atCancel = runs.get();
		Thread.sleep(200);
		assertEquals(atCancel, runs.get());
	}

	@Test
	public void levelReaderChecksSplitsAndRefuses() throws Exception {
		LevelReader reader = new LevelReader();
		Level level = reader.readLevel("level 4\nsize 5\nsteps 2\nhint ignored\nblock 1 1 1 1 false\nblock 2 1 2 0 false\n"
				+ "block 3 1 3 0 false\nblock 4 1 4 0 false\nblock 5 1 7 2 true\nfcsn1 2091\nnscf2 2599");
		assertEquals(5, level.getStepsRemaining());
		assertEquals(5, level.getBlocks().size());
		// Directions 1-4 count 3+4+1+2 and 4+1+2+3; 7 counts nothing.
		assertEquals((10 + 113) * 17, level.getCalculatedSN1());
		assertEquals((10 + 103) * 23, level.getCalculatedSN2());
		assertEquals(2091, level.getSavedSN1());
		assertEquals(2599, level.getSavedSN2());
		assertNull(reader.readLevel("level 1\nsize 5\nblock 1 one 1 0 false"));

		File file = folder.newFile("levels");
		Files.write(file.toPath(), ("level 1\nsize 5\nsteps 1\nblock 1 1 1 1 true\n"
				+ "level 2\nsize 6\nblock 1 1 x 0 true\n"
				+ "level 3\nsize 7\nsteps 4\n").getBytes());
		List<Level> levels = reader.readMultipleLevelsFromFile(file.getPath());
		assertEquals(3, levels.size());
		assertEquals(5, levels.get(0).getLevelSize());
		assertEquals(1, levels.get(0).getBlocks().size());
		assertNull(levels.get(1));
		assertEquals(7, levels.get(2).getLevelSize());
		assertEquals(7, levels.get(2).getStepsRemaining());
	}
}
