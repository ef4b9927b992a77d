/*
 * Drives the app's online battle and its Play Games page end to end under Robolectric. Each test
 * taps through the running Content via Host and answers the screens the app starts for a result
 * through shadowOf. The opponent is Device, a second GamesClient that creates or joins rooms and
 * trades short string messages with the app. Those messages are "s,N" to suggest a size, "swap",
 * "start,…" with the level list, "points,N", "finish" and "again". Every step waits for the reply
 * it expects before the next one. A room must exist before answerWaitingRoom runs, and
 * Device.await consumes each message it returns.
 */
package com.teldatec.flux2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.teldatec.flux2.Content.Page;
import com.teldatec.flux2.Content.Popup;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.util.Area;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The online battle and the Play Games page, played as a user: taps on Content, the Play
 * Games screens answered by the host, and the opponent as a second client of the lobby.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest {

	/**
	 * JUnit makes a new test instance per test method, so each test gets its own Host and its own
	 * opponent.
	 */
	private final Host host = new Host();
	/**
	 * The Device constructor connects the opponent's client; stop disconnects it after the test.
	 */
	private final Device two = new Device();
	private Content content;

	@Before
	public void start() {
		// With firststart false the app skips its tutorial request popup, which would otherwise
		// cover the home page (PlayJobsTest shows that popup with start(true)).
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("firststart", false).commit();
		content = host.startContent();
	}

	@After
	public void stop() {
		host.finish();
		two.client.disconnect();
	}

	@Test
	public void quickMatchIsChosenPlayedCountedAndPlayedAgain() {
		// Offline, the online button only shows the no-internet popup; the tap near the top-left
		// corner closes it before the next try.
		Host.setOnline(false);
		host.tap("playOnlineButton");
		assertEquals(Popup.ONLINENOINTERNET, content.getPopup());
		host.tapAt(1, 1);
		Host.setOnline(true);
		host.tap("playOnlineButton");
		assertEquals(Popup.REQUESTSIGNIN, content.getPopup());
		// Answering yes to the sign-in request signs in, so the second tap on the online button
		// reaches the online page.
		host.tap("yesButton");
		host.tap("playOnlineButton");
		host.waitForPage(Page.ONLINE);

		host.tap("onlineQuickmatchButton");
		// The opponent asks for exactly one auto-matched player (minimum 1, maximum 1, exclusive
		// bitmask 0), which pairs it with the app's quick match.
		two.client.createRoom(two.config().setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build());
		answerWaitingRoom();

		// The app holds spot 1 and picks 6x6; the opponent declines, which swaps the roles.
		assertEquals(1, GPlusManager.getGPlusManager().getSpotToFill());
		host.tap("onlineButton_6x6");
		// Taking the app's "s,6" suggestion off the queue keeps a later await from matching it.
		two.await("s,6");
		two.send("swap");
		Host.waitFor(() -> content.getPopup() == Popup.CHOICESWAP);
		host.tapAt(1, 1);
		// After the swap popup is dismissed, the app has moved from spot 1 to spot 2, so the
		// opponent now suggests the size.
		Host.waitFor(() -> GPlusManager.getGPlusManager().getSpotToFill() == 2);
		two.send("s,7");
		Host.waitFor(() -> Game.getGame().getSuggestedSize() == 7);
		host.tap("onlineButton_accept");
		// Accepting makes the app send its level order, joined by "+": levels [3, 8, 1] would give
		// "start,3+8+1".
		String start = two.await("start,");
		host.waitForPage(Page.PUZZLE);
		assertEquals(7, Game.getGame().getLevel().getLevelSize());
		assertEquals(start, "start," + String.join("+", Game.getGame().getTimetrail_levels().stream().map(String::valueOf).toList()));

		// The opponent scores, the clock runs out with nothing scored here: lost. (The host cuts the
		// 91-second clock short.)
		two.send("points,4");
		Host.waitFor(() -> Game.getGame().getOpponentsScore() == 4);
		Game.getGame().setTimetrail_remainingseconds(1);
		host.waitForPage(Page.RESULTSTIMETRAIL);
		// The app's finish message is compared whole.
		assertEquals("finish,lol", two.await("finish"));
		two.send("finish");
		// The opponent's finish ends the match; with 0 points here against 4, the won-matches
		// count stays at 0.
		Host.waitFor(() -> Game.getGame().getMatchWonOneTimer());
		assertEquals(0, content.getPreferences().getInt("matcheswon", 0));

		host.tap("onlineButton_playagain");
		// Play again is a handshake: the app sends "again" and returns to size select only after
		// the opponent answers "again".
		two.await("again");
		two.send("again");
		host.waitForPage(Page.ONLINESIZESELECT);
		assertEquals(Content.Mode.MENU, content.getMode());

		// Second match: the app picks 5x5 and the opponent accepts with its own level order.
		assertEquals(1, GPlusManager.getGPlusManager().getSpotToFill());
		host.tap("onlineButton_5x5");
		two.await("s,5");
		// The opponent answers the suggestion with its own start message, and the app plays that
		// level order instead of its own.
		two.send("start,1+2+3");
		host.waitForPage(Page.PUZZLE);
		assertEquals(Arrays.asList(1, 2, 3), Game.getGame().getTimetrail_levels());
		host.solve();
		assertEquals("points,5", two.await("points,"));
		// 2 points against the app's 5 make this a win, counted both on the leaderboard and in the
		// matcheswon preference.
		two.send("points,2");
		Game.getGame().setTimetrail_remainingseconds(1);
		host.waitForPage(Page.RESULTSTIMETRAIL);
		two.send("finish");
		Host.waitFor(() -> GPlusManager.getGPlusManager().getGamesClient().getScore(content.getString(R.string.leaderboard_matches_won)) == 1);
		assertEquals(1, content.getPreferences().getInt("matcheswon", 0));
	}

	@Test
	public void inviteJoinRankingAndTheOpponentLeaving() {
		// The first tap on this button signs in, so the online button opens the online page
		// without a sign-in request.
		host.tap("googlePlusButton");
		host.tap("playOnlineButton");
		host.waitForPage(Page.ONLINE);

		// Invite: the select-players screen answers with the second device's player.
		host.tap("onlineInviteButton");
		IntentForResult select = shadowOf(content).getNextStartedActivityForResult();
		shadowOf(content).receiveResult(select.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(GamesClient.EXTRA_PLAYERS, new ArrayList<>(List.of("p2"))));
		Intent inbox = two.client.getInvitationInboxIntent();
		Invitation invitation = inbox.<Invitation>getParcelableArrayListExtra("invitations").get(0);
		two.client.joinRoom(two.config().setInvitationIdToJoin(invitation.getInvitationId()).build());
		answerWaitingRoom();
		// Leaving while connected makes the app report the disconnected opponent and fall back to
		// the online page.
		two.client.leaveRoom(two, two.room.getRoomId());
		Host.waitFor(() -> content.getPopup() == Popup.OPPONENTDISCONNECTED);
		host.waitForPage(Page.ONLINE);
		host.tapAt(1, 1);

		// Join: the second device invites "me"; the inbox answers with that invitation.
		two.client.createRoom(two.config().addPlayersToInvite(new ArrayList<>(List.of("me"))).build());
		host.tap("onlineJoinButton");
		IntentForResult shown = shadowOf(content).getNextStartedActivityForResult();
		// The inbox screen carries the invitations; the first one is handed back as the chosen
		// invitation.
		Invitation mine = shown.intent.<Invitation>getParcelableArrayListExtra("invitations").get(0);
		shadowOf(content).receiveResult(shown.intent, Activity.RESULT_OK, new Intent().putExtra(GamesClient.EXTRA_INVITATION, mine));
		answerWaitingRoom();
		host.tap("onlineButton_9x9");
		assertEquals("s,9", two.await("s,"));

		host.tap("backButton");
		host.waitForPage(Page.ONLINE);
		host.tap("onlineRankingButton");
		Intent ranking = shadowOf(content).getNextStartedActivityForResult().intent;
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", ranking.getAction());
		assertEquals(content.getString(R.string.leaderboard_matches_won), ranking.getStringExtra("leaderboard_id"));

		// An invitation whose room has gone since the inbox showed it: joining fails, the page stays.
		two.client.createRoom(two.config().addPlayersToInvite(new ArrayList<>(List.of("me"))).build());
		host.tap("onlineJoinButton");
		shown = shadowOf(content).getNextStartedActivityForResult();
		mine = shown.intent.<Invitation>getParcelableArrayListExtra("invitations").get(0);
		// The room is left after the inbox was shown but before the choice comes back, so the
		// invitation points at a room that no longer exists.
		two.client.leaveRoom(two, two.room.getRoomId());
		shadowOf(content).receiveResult(shown.intent, Activity.RESULT_OK, new Intent().putExtra(GamesClient.EXTRA_INVITATION, mine));
		assertEquals(Page.ONLINE, content.getPage());
	}

	@Test
	public void playGamesPageSignsInShowsScreensCountsAchievementsAndSignsOut() {
		// The first tap signs in; the second, already signed in, opens the Play Games page.
		host.tap("googlePlusButton");
		assertTrue(content.getGPlusLoggedIn());
		host.tap("googlePlusButton");
		host.waitForPage(Page.PLAYGAMES);
		host.tap("playgamesAchievementsButton");
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(content).getNextStartedActivityForResult().intent.getAction());
		host.tap("playgamesLeaderboardsButton");
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(content).getNextStartedActivityForResult().intent.getAction());
		host.tap("backButton");
		host.waitForPage(Page.HOME);

		// Classic pack 1, level 1, won with three stars while signed in.
		host.tap("playClassicButton");
		host.waitForPage(Page.LEVELPACKSELECT);
		tap(content.getContentView().getLevelpacks(), 1);
		host.waitForPage(Page.LEVELSELECT);
		tap(content.getContentView().getLevels(), 1);
		host.waitForPage(Page.PUZZLE);
		host.solve();
		host.waitForPage(Page.RESULTS);
		assertEquals(3, content.getPreferences().getInt("level1_1_stars", 0));
		// Winning while signed in raises the achievement block, and each of the six achievements
		// gets one step; the test then waits until the block clears.
		assertTrue(content.getAchievementBlock());
		GamesClient games = GPlusManager.getGPlusManager().getGamesClient();
		for (int id : new int[] {R.string.achievement_first_blood, R.string.achievement_dominating, R.string.achievement_unstoppable,
				R.string.achievement_wicked_sick, R.string.achievement_godlike, R.string.achievement_sage_of_the_classic_mode}) {
			assertEquals(1, games.getAchievementSteps(content.getString(id)));
		}
		Host.waitFor(() -> !content.getAchievementBlock());

		// Back home through level select and pack select, then sign out on the Play Games page.
		host.tapAt(host.left + host.field / 10, host.top + host.field * 1.1f);
		host.waitForPage(Page.LEVELSELECT);
		host.tap("backButton");
		host.waitForPage(Page.LEVELPACKSELECT);
		host.tap("backButton");
		host.waitForPage(Page.HOME);
		host.tap("googlePlusButton");
		host.waitForPage(Page.PLAYGAMES);
		host.tap("playgamesSignoutButton");
		host.waitForPage(Page.HOME);
		assertFalse(content.getGPlusLoggedIn());
		assertFalse(GPlusManager.getGPlusManager().isSignedIn());
	}

	/**
	 * Waits until input is accepted, then taps the centre of the covering area of the button with
	 * this id; corners (10,20) and (30,40) give a tap at (20,30). Fails the test when no button
	 * has the id.
	 */
	private void tap(List<com.teldatec.flux2.util.Button> buttons, int id) {
		Host.waitFor(() -> !content.getBlockInput());
		for (com.teldatec.flux2.util.Button b : buttons) {
			if (b.getId() == id) {
				Area a = b.getCoveringArea();
				host.tapAt((a.getUpLeft().getX() + a.getDownRight().getX()) / 2, (a.getUpLeft().getY() + a.getDownRight().getY()) / 2);
				return;
			}
		}
		throw new AssertionError("no button " + id);
	}

	/** The waiting room the app opened, answered OK: the size choice follows. */
	private void answerWaitingRoom() {
		IntentForResult waiting = shadowOf(content).getNextStartedActivityForResult();
		assertEquals(GPlusManager.RC_WAITING_ROOM, waiting.requestCode);
		// Null result data is enough here; only the request code and RESULT_OK are checked.
		shadowOf(content).receiveResult(waiting.intent, Activity.RESULT_OK, null);
		host.waitForPage(Page.ONLINESIZESELECT);
	}

	/** The opponent's device: a second client of the lobby, playing its side of the protocol. */
	static class Device implements RoomUpdateListener, RealTimeMessageReceivedListener {
		/**
		 * Player id "p2" is the one the invite test selects.
		 */
		final GamesClient client = new GamesClient("p2", "Two");
		/**
		 * Messages may be added by the listener while await scans; copy-on-write iteration works
		 * on a snapshot, so removing inside the loop does not throw
		 * ConcurrentModificationException.
		 */
		final List<String> received = new CopyOnWriteArrayList<>();
		/**
		 * Set by the room callbacks and read by send and the tests, so it is volatile; it is not
		 * cleared on leaving, and the next created or connected room replaces it.
		 */
		volatile Room room;

		Device() {
			client.connect();
		}

		RoomConfig.Builder config() {
			// This device is both the room update listener and the message listener of every room
			// it creates or joins.
			return RoomConfig.builder(this).setMessageReceivedListener(this);
		}

		void send(String message) {
			// Needs a room; the message goes reliably to participant "me" as bytes in the platform
			// charset.
			client.sendReliableRealTimeMessage(null, message.getBytes(), room.getRoomId(), room.getParticipantId("me"));
		}

		/** Waits for a message starting so, and takes it. */
		String await(String prefix) {
			// The one-element array lets the lambda hand out the matching message.
			String[] found = new String[1];
			Host.waitFor(() -> {
				for (String m : received) {
					if (m.startsWith(prefix)) {
						found[0] = m;
						// Messages are scanned in arrival order, so the oldest match is returned
						// and removed.
						return received.remove(m);
					}
				}
				return false;
			});
			return found[0];
		}

		@Override
		public void onRealTimeMessageReceived(RealTimeMessage message) {
			received.add(new String(message.getMessageData()));
		}

		@Override
		public void onRoomConnected(int statusCode, Room room) {
			this.room = room;
		}

		@Override
		public void onJoinedRoom(int statusCode, Room room) {
		}

		@Override
		public void onLeftRoom(int statusCode, String roomId) {
		}

		@Override
		public void onRoomCreated(int statusCode, Room room) {
			this.room = room;
		}
	}
}
