/*
 * Drives the menu pages as a user would, from Splash into Content with taps at the middle of each
 * button's area. It checks pages, popups, preferences, the intents sent out, the sounds and music
 * played, and pixels of drawn frames. The frame and assertDrawn helpers check that buttons are
 * drawn where their touch areas are, and closePopup taps a corner to dismiss a popup. Each test
 * sets its preferences before start, so the activity reads them when it is created.
 */
package com.teldatec.flux2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.teldatec.flux2.Content.Mode;
import com.teldatec.flux2.Content.Page;
import com.teldatec.flux2.Content.Popup;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.sound.SoundPoolPlayer;
import com.teldatec.flux2.util.Area;
import com.teldatec.flux2.util.Button;
import com.teldatec.flux2.util.ImageCollection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start, home, credits, settings, unlock, sharing, offline sign-in and sound, run as a user
 * runs them: Splash → Content, taps at the buttons' areas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {

	/**
	 * JUnit makes a new instance for each test, so Host clears the singletons and sets the network
	 * online every time.
	 */
	private final Host host = new Host();
	private Content content;

	@After
	public void tearDown() {
		// Stops the activity's threads and timers so that none outlive the test.
		host.finish();
	}

	private static SharedPreferences prefs() {
		// The same default preferences that Content reads, so a test can seed keys before the
		// start and check them afterwards.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Not the first start: no tutorial request. */
	private void start() {
		// With the flag already false, onCreate does not set the tutorial request, so the tests
		// begin with no popup.
		prefs().edit().putBoolean("firststart", false).commit();
		content = host.startContent();
	}

	/** One frame as the view draws it, also written to target/<name>.png to look at. */
	private Bitmap frame(String name) throws Exception {
		DisplayMetrics screen = content.getResources().getDisplayMetrics();
		Bitmap frame = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		// onDraw is called directly on a bitmap the size of the display, so the test sees the same
		// layout the touch areas were made for.
		content.getContentView().onDraw(new Canvas(frame));
		// The target directory must already exist, or FileOutputStream throws and the test fails.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return frame;
	}

	/** The buttons are drawn where they are touched: most of each one's area is neither white nor the empty grid. */
	private void assertDrawn(Bitmap frame, String... buttons) {
		// Background is white plus every colour found in the empty grid image, so any pixel of
		// another colour counts as ink.
		Set<Integer> background = new HashSet<>(List.of(Color.WHITE));
		Bitmap grid = ImageCollection.getImageCollection().getImage("gridroster");
		for (int y = 0; y < grid.getHeight(); y++) {
			for (int x = 0; x < grid.getWidth(); x++) {
				background.add(grid.getPixel(x, y));
			}
		}
		for (String name : buttons) {
			Area area = content.getButtons().get(name).getCoveringArea();
			int inked = 0, all = 0;
			for (int y = (int) area.getUpLeft().getY(); y < area.getDownRight().getY(); y++) {
				for (int x = (int) area.getUpLeft().getX(); x < area.getDownRight().getX(); x++, all++) {
					inked += background.contains(frame.getPixel(x, y)) ? 0 : 1;
				}
			}
			// An area must hold more than 100 pixels and be more than half inked; for example a 40
			// by 30 area holds 1200 pixels and needs at least 601 of them inked.
			assertTrue(name + " " + inked + "/" + all, all > 100 && inked > all / 2);
		}
	}

	private void closePopup() {
		// The tap at (5, 5) is expected to fall outside every button, and it must close whichever
		// popup is open.
		host.tapAt(5, 5);
		assertEquals(Popup.NONE, content.getPopup());
	}

	@Test
	public void startOpensHomeWithItsButtonsAndAsksForTheTutorialOnlyOnce() throws Exception {
		// No start() here, so "firststart" keeps its default of true and the tutorial request
		// appears.
		content = host.startContent();
		assertEquals(Mode.MENU, content.getMode());
		assertEquals(Page.HOME, content.getPage());
		assertEquals(Popup.TUTORIALREQUEST, content.getPopup());
		host.tap("noButton");
		assertEquals(Popup.NONE, content.getPopup());
		assertDrawn(frame("home"), "fluxButton", "playClassicButton", "playTimetrailButton", "playOnlineButton",
				"moreGamesButton", "settingsButton", "homeShareButton", "googlePlusButton", "facebookButton");
		// Away and back: the surface goes (its drawing thread ends) and comes (one draws again).
		ContentView view = content.getContentView();
		// surfaceDestroyed runs on another thread with a 5 second join, so a drawing thread that
		// never ends fails the assertion instead of hanging the test.
		Thread away = new Thread(() -> view.surfaceDestroyed(view.getHolder()));
		away.start();
		away.join(5000);
		assertFalse(away.isAlive());
		view.surfaceCreated(view.getHolder());
		assertTrue(view.getContentThread().isAlive());
		host.finish();

		// Preferences last within the test, so the second start finds "firststart" false and shows
		// no popup.
		content = host.startContent();
		assertEquals(Popup.NONE, content.getPopup());
	}

	@Test
	public void theLogoTappedSixTimesOpensTheCreditsAndBackReturnsHome() throws Exception {
		start();
		// Five taps leave the page at HOME; only the sixth opens the credits.
		for (int i = 0; i < 5; i++) {
			host.tap("fluxButton");
		}
		assertEquals(Page.HOME, content.getPage());
		host.tap("fluxButton");
		host.waitForPage(Page.CREDITS);
		assertDrawn(frame("credits"), "backButton");
		host.tap("backButton");
		host.waitForPage(Page.HOME);
	}

	@Test
	public void settingsToggleColourBlindModeResetProgressTakePromoCodesAndStartTheTutorial() {
		// Four progress keys to be removed and three keys that must survive the reset.
		prefs().edit().putInt("level1_3_stars", 3).putInt("levelpack1_percentage", 12).putInt("timetrail_highscore_5", 40)
				.putInt("matcheswon", 2).putBoolean("premium_5x5", true).putInt("achievement_dominating", 7).commit();
		start();
		host.tap("settingsButton");
		host.waitForPage(Page.SETTINGS);
		host.tap("colorBlindButton");
		assertTrue(prefs().getBoolean("colorBlindMode", false));
		assertEquals(Popup.COLORBLIND, content.getPopup());
		closePopup();

		// The yes that leaves RESET1 counts as the first of the six on RESET2.
		host.tap("resetButton");
		assertEquals(Popup.RESET1, content.getPopup());
		for (int i = 0; i < 5; i++) {
			host.tap("yesButton");
			assertEquals(Popup.RESET2, content.getPopup());
			assertEquals(3, prefs().getInt("level1_3_stars", 0));
		}
		host.tap("yesButton");
		assertEquals(Popup.NONE, content.getPopup());
		for (String gone : new String[] {"level1_3_stars", "levelpack1_percentage", "timetrail_highscore_5", "matcheswon"}) {
			assertFalse(gone, prefs().contains(gone));
		}
		assertTrue(prefs().getBoolean("premium_5x5", false));
		assertTrue(prefs().getBoolean("colorBlindMode", false));
		assertEquals(7, prefs().getInt("achievement_dominating", 0));

		host.tap("settingsPromocodeButton");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The field is left empty, so OK compares empty text with the code and leads to BUYFAIL.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> content.getPopup() == Popup.BUYFAIL);
		assertFalse(prefs().getBoolean("premium_all", false));
		closePopup();

		host.tap("tutorialButton");
		Host.waitFor(() -> content.getMode() == Mode.GAME && content.getPage() == Page.PUZZLE);
		assertEquals(0, content.getLevelPack());
		assertEquals(1, content.getLevelNumber());
		assertEquals(5, Game.getGame().getLevel().getLevelSize());
		assertEquals(Popup.TUTORIAL1A, content.getPopup());
	}

	@Test
	public void aLockedPackOpensTheUnlockPageWhereBuyingFailsAndThePromoCodeOpens() throws Exception {
		start();
		host.tap("playClassicButton");
		host.waitForPage(Page.LEVELPACKSELECT);
		for (Button pack : content.getContentView().getLevelpacks()) {
			// Only the pack with id 3 is tapped; without purchases it is locked, and it opens the
			// unlock page for size 5.
			if (pack.getId() == 3) {
				Area area = pack.getCoveringArea();
				host.tapAt((area.getUpLeft().getX() + area.getDownRight().getX()) / 2,
						(area.getUpLeft().getY() + area.getDownRight().getY()) / 2);
			}
		}
		host.waitForPage(Page.UNLOCK);
		assertEquals(5, content.getUnlockSize());
		assertEquals(content.getString(R.string.price_unavailable), content.getSizePriceOf(5));
		assertEquals(content.getString(R.string.price_unavailable), content.getAllPriceOf());
		assertDrawn(frame("unlock"), "buySizeButton", "buyAllButton", "promocodeButton", "backButton");

		host.tap("buySizeButton");
		// The popup is checked right after the tap, before the store answers and replaces it.
		assertEquals(Popup.PLEASEWAIT, content.getPopup());
		Host.waitFor(() -> content.getPopup() == Popup.BUYFAIL);
		assertFalse(prefs().getBoolean("premium_5x5", false));
		closePopup();

		// Once offline, buying all shows NOINTERNET2 at once, without waiting for the store.
		Host.setOnline(false);
		host.tap("buyAllButton");
		assertEquals(Popup.NOINTERNET2, content.getPopup());
		closePopup();

		host.tap("promocodeButton");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void theHomeRowOpensMoreGamesShareAndFacebook() {
		start();
		host.tap("moreGamesButton");
		Intent more = shadowOf(content).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(content.getString(R.string.more_games_url), more.getDataString());

		host.tap("homeShareButton");
		Intent chooser = shadowOf(content).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(content.getPackageName()));

		host.tap("facebookButton");
		Intent facebook = shadowOf(content).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals(content.getString(R.string.facebook_url), facebook.getDataString());
	}

	@Test
	public void signingInOfflineShowsNoInternetWhichATapCloses() {
		start();
		Host.setOnline(false);
		host.tap("googlePlusButton");
		assertEquals(Popup.NOINTERNET, content.getPopup());
		closePopup();
		assertEquals(Page.HOME, content.getPage());
	}

	@Test
	public void soundToggleStopsAndStartsTheMusicWhichStaysAcrossAnActivitySwitchAndSoundsObeySoundOn() throws Exception {
		String music = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.music;
		// The shadow player needs media info for this resource's URI before a player can be
		// created for it, and the listener gathers every player made.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(60000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		start();
		assertEquals(1, players.size());
		MediaPlayer player = players.get(0);
		assertTrue(player.isPlaying() && player.isLooping());

		// Leaving for another activity of the app (here the share chooser) keeps the music.
		host.tap("homeShareButton");
		// Pausing and resuming after the share intent must keep the same player playing, with no
		// second player made.
		host.controller.pause().resume();
		assertTrue(player.isPlaying());
		assertEquals(1, players.size());

		// The sound pool is reached by reflection so its shadow can report which sounds were
		// played.
		Field field = SoundPoolPlayer.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) field.get(SoundPoolPlayer.getSoundPoolPlayer(content)));
		sounds.clearPlayed();
		host.tap("settingsButton");
		// The tap sound plays at the tap itself, before the page change finishes.
		assertTrue(sounds.wasResourcePlayed(R.raw.down_1));
		host.waitForPage(Page.SETTINGS);
		Button sound = content.getButtons().get("soundButton");
		assertTrue(sound.getPressed());
		host.tap("soundButton");
		assertFalse(prefs().getBoolean("soundOn", true) || sound.getPressed());
		// Stopping is waited for because the release fades the music out on a separate thread.
		Host.waitFor(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.STOPPED);
		sounds.clearPlayed();
		host.tap("backButton");
		assertFalse(sounds.wasResourcePlayed(R.raw.down_1));
		host.waitForPage(Page.HOME);

		host.tap("settingsButton");
		host.waitForPage(Page.SETTINGS);
		host.tap("soundButton");
		assertTrue(prefs().getBoolean("soundOn", false) && sound.getPressed());
		// Release dropped the old player, so turning the sound back on creates a second player,
		// which plays.
		assertEquals(2, players.size());
		assertTrue(players.get(1).isPlaying());
	}
}
