/*
 * Feeds text messages of the form "keyword,argument" to GPlusManager.onRealTimeMessageReceived and
 * checks the fields they set on the shared Game, including null, empty, unknown and malformed
 * messages.
 */
package com.teldatec.flux2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.teldatec.flux2.gameplay.Game;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The opponent's messages as GPlusManager parses them into the game state.
 */
public class GPlusManagerTest {

	private final GPlusManager manager = GPlusManager.getGPlusManager();
	private final Game game;

	/** A fresh game state for each test, as in a new process. */
	public GPlusManagerTest() throws ReflectiveOperationException {
		// The Game singleton is cleared by reflection so that state from an earlier test cannot
		// leak in; getGame then builds a new one.
		Field instance = Game.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		game = Game.getGame();
	}

	private void receive(String text) {
		// A null text becomes a null payload instead of an empty byte array.
		manager.onRealTimeMessageReceived(new RealTimeMessage(text == null ? null : GPlusManager.toByteArray(text.toCharArray())));
	}

	@Test
	public void sizeSwapPointsFinishAndAgainSetTheirFlags() {
		receive("s,7");
		assertEquals(7, game.getSuggestedSize());
		receive("s,12");
		// "s,12" is read as 1, and the unparsable "s,x" and the empty "s," leave the last size as
		// it was.
		assertEquals(1, game.getSuggestedSize());
		receive("s,x");
		receive("s,");
		assertEquals(1, game.getSuggestedSize());

		receive("points,-5");
		// The test expects "-5" to give an opponent score of 5, and a non-numeric value leaves the
		// score unchanged.
		assertEquals(5, game.getOpponentsScore());
		receive("points,none");
		assertEquals(5, game.getOpponentsScore());

		receive(null);
		receive(",");
		receive("hello,1");
		assertFalse(game.getNeedsBeSwapped() || game.getOpponentFinished() || game.getOpponentWantsToPlayAgain() || game.getMustBeStarted());
		// With these keywords the argument does not matter; any text sets the flag.
		receive("swap,lol");
		receive("finish,lol");
		receive("again,lol");
		assertTrue(game.getNeedsBeSwapped() && game.getOpponentFinished() && game.getOpponentWantsToPlayAgain());
	}

	@Test
	public void startTakesTheWholeLevelOrderOrNothing() {
		// One bad entry in the start list sets no level order and does not start the game; the
		// list "L3+L7" gives [3, 7] and a start.
		receive("start,3+x");
		assertFalse(game.getMustBeStarted());
		assertTrue(game.getTimetrail_levels().isEmpty());
		receive("start,L3+L7");
		assertEquals(Arrays.asList(3, 7), game.getTimetrail_levels());
		assertTrue(game.getMustBeStarted());
	}
}
