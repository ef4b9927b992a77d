/*
 * Runs the whole game in one full-screen portrait activity. It builds the drawing view, gives that
 * view the touch listener and starts the game-logic thread. The mode, page and popup fields, which
 * those parts read and change through the accessors below, decide what is on screen. Menu actions
 * such as sign-in, Play Games screens, sharing, rating, purchases and promo codes mostly answer by
 * setting popup, which the view then shows. Progress, purchases, sign-in state and counters sit in
 * the default shared preferences under string keys that several methods must spell alike, such as
 * "premium_5x5". Moving to the results page through setPage runs the ad and rating logic.
 */
package com.teldatec.flux2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.teldatec.flux2.ads.Interstitial;
import com.teldatec.flux2.billing.Store;
import com.teldatec.flux2.gameplay.CalculatingThread;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.sound.MusicManager;
import com.teldatec.flux2.sound.SoundPoolPlayer;
import com.teldatec.flux2.util.AdTimeOutTask;
import com.teldatec.flux2.util.Button;
import com.teldatec.flux2.util.ExtendedTimer;
import com.teldatec.flux2.util.FadeOutTask;
import com.teldatec.flux2.util.ModeChangeTask;
import com.teldatec.flux2.util.PageChangeTask;
import com.teldatec.flux2.util.PromoCoder;
import com.teldatec.flux2.util.TouchListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The game's one activity: ContentView draws every page, TouchListener routes the touches and
 * CalculatingThread runs the game logic. Mode, page and popup say what is on screen.
 */
public class Content extends MyActivity {

	public enum Mode {MENU, GAME}

	public enum Page {HOME, CREDITS, SETTINGS, LEVELPACKSELECT, LEVELSELECT, UNLOCK, TIMETRAIL, PLAYGAMES, ONLINE, ONLINESIZESELECT, PUZZLE, RESULTS, RESULTSTIMETRAIL}

	public enum Popup {NONE, NOINTERNET, NOINTERNET2, ONLINENOINTERNET, OPPONENTDISCONNECTED, CHOICESWAP, COLORBLIND, RESET1, RESET2, BUYSUCCESS, BUYFAIL, ALTERED, RATING1, THANKSFORINPUT, TUTORIALREQUEST, TUTORIAL1A, TUTORIAL1B, TUTORIAL1C, TUTORIAL2A, TUTORIAL2B, PLEASEWAIT, REQUESTSIGNIN, SORRYFORADS1, SORRYFORADS2, LIKEREQUEST}

	/**
	 * Request code of the Play Games screens that answer nothing (achievements, leaderboards).
	 */
	final static int RC_UNUSED = 5001;

	private SharedPreferences preferences;
	private ContentView contentView;
	private TouchListener touchListener;
	private CalculatingThread calculatingThread;
	private Store store;
	private Interstitial interstitial;

	/**
	 * Exposed through getBlockInput and setBlockInput; onActivityResult clears it when a Play
	 * Games screen returns without RESULT_OK, and undoAd clears it too.
	 */
	private boolean blockInput = false;
	private Mode mode;
	private Page page, previousPage;
	private Popup popup;
	/**
	 * Tap counters that other classes keep through these accessors; in the shown tests six logo
	 * taps open the credits and six yes taps on the reset popups clear progress.
	 */
	private int fluxPresses, resetPresses;
	private int levelPack, levelNumber, loadingLevelPack, loadingLevelNumber;
	/**
	 * Grid size that initiateSizeBuy buys and the price lookup names, for example 7 gives the SKU
	 * "premium_7x7"; it stays 5 until setUnlockSize changes it.
	 */
	private int unlockSize = 5;
	/**
	 * adUpcoming and showAdLoading are set only in onResultsPage here; showAdLoading has no
	 * setter, and undoAd is what clears it.
	 */
	private boolean waitingForGoogle, achievementBlock, adUpcoming, showAdLoading;
	private int howLongFadeOut = 0;
	private boolean fadeOut;

	public Content() {
		// Hands the background music resource to MyActivity.
		super(R.raw.music);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content view is set, so this comes
		// before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Must be set before the first-start check at the end of this method, and before anything
		// that reads getPreferences.
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		mode = Mode.MENU;
		page = Page.HOME;
		popup = Popup.NONE;
		// Its result is dropped; the call only makes getSoundPoolPlayer run with this activity
		// before the first playSound.
		SoundPoolPlayer.getSoundPoolPlayer(this);

		// The initiate call comes before the setup call, and both run before the view and the
		// logic thread exist.
		GPlusManager.getGPlusManager().initiateGPlusManager(this);
		GPlusManager.getGPlusManager().setupGPlusManager(this);

		contentView = new ContentView(this);
		touchListener = new TouchListener(this);
		// The listener is attached before the view becomes the content, so the first touch already
		// goes through it.
		contentView.setOnTouchListener(touchListener);
		setContentView(contentView);

		calculatingThread = new CalculatingThread(this);
		// The run flag goes up before start so that the thread's loop sees true at once; onDestroy
		// lowers it to stop the thread.
		calculatingThread.setShouldBeRunning(true);
		calculatingThread.start();

		fadeOut = true;
		// The timer period is FADEINTIME split into 255 steps, rounded down by integer division. A
		// FADEINTIME under 255 would give a period of 0.
		new ExtendedTimer(new FadeOutTask(this), 0, ContentView.FADEINTIME / 255, false);

		// The interstitial starts loading at launch, so it has the most time to be ready when
		// onResultsPage wants to show it.
		cacheNewAd();
		store = new Store(this);

		if (preferences.getBoolean("firststart", true)) {
			// The flag is written at once, so only the very first launch sets the tutorial
			// request; the second start in the menu test gets Popup.NONE.
			preferences.edit().putBoolean("firststart", false).commit();
			popup = Popup.TUTORIALREQUEST;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so the analytics session follows the activity's
		// visible lifetime.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		// Both threads are stopped by lowering their run flags, and the game timer and any online
		// room are ended before the activity goes away.
		calculatingThread.setShouldBeRunning(false);
		contentView.getContentThread().setRunning(false);
		Game.getGame().destroyTimer();
		GPlusManager.getGPlusManager().leaveGamingRoom();
		super.onDestroy();
	}

	public void playSound(int id) {
		SoundPoolPlayer.getSoundPoolPlayer(this).play(id);
	}

	/**
	 * The whole raw resource as one string, for Game.setLevel to parse.
	 */
	public String readLevelFromFile(int rawId) {
		InputStream in = getResources().openRawResource(rawId);
		// The "\A" delimiter matches only at the start of input, so next() returns the whole
		// stream as one token; an empty resource has no token and gives "".
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String level = scanner.hasNext() ? scanner.next() : "";
		try {
			// The stream is closed whether or not text was read; a failed close is only printed,
			// and the text read is still returned.
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return level;
	}

	public void refreshBlockDimensions() {
		touchListener.refreshBlockDimensions();
	}

	public boolean isOnline() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo answers null when there is no active network, and a network that
		// exists but is not connected also counts as offline.
		return info != null && info.isConnected();
	}

	public void startMusic() {
		MusicManager.start(this, R.raw.music, preferences);
	}

	public void stopMusic() {
		MusicManager.release();
	}

	public void sendAnalytics(String category, String action, String label) {
		EasyTracker.getInstance(this).sendEvent(category, action, label, null);
	}

	// Sign-in and Play Games screens
	//======================================
	public void loginGPlus() {
		if (!isOnline()) {
			// When offline, no sign-in is tried and the NOINTERNET popup is shown instead; the
			// offline sign-in test checks that the page stays HOME.
			popup = Popup.NOINTERNET;
		} else {
			GPlusManager.getGPlusManager().beginUserInitiatedSignIn();
		}
	}

	public void logoutGPlus() {
		GPlusManager.getGPlusManager().signOut();
		// The stored flag is cleared at once, without waiting for any callback, so
		// getGPlusLoggedIn reports false right after this call.
		preferences.edit().putBoolean("gplusloggedin", false).commit();
	}

	/**
	 * Reads only the stored flag kept by the sign-in callbacks and logoutGPlus, not the live
	 * client state.
	 */
	public boolean getGPlusLoggedIn() {
		return preferences.getBoolean("gplusloggedin", false);
	}

	@Override
	public void onSignInSucceeded() {
		preferences.edit().putBoolean("gplusloggedin", true).commit();
	}

	@Override
	public void onSignInFailed() {
		preferences.edit().putBoolean("gplusloggedin", false).commit();
	}

	public void openAchievements() {
		// When not signed in, this starts a sign-in but does not reopen the screen afterwards; the
		// user has to tap again.
		if (GPlusManager.getGPlusManager().isSignedIn()) {
			startActivityForResult(GPlusManager.getGPlusManager().getGamesClient().getAchievementsIntent(), RC_UNUSED);
		} else {
			loginGPlus();
		}
	}

	public void openLeaderboards() {
		if (GPlusManager.getGPlusManager().isSignedIn()) {
			startActivityForResult(GPlusManager.getGPlusManager().getGamesClient().getAllLeaderboardsIntent(), RC_UNUSED);
		} else {
			loginGPlus();
		}
	}

	public void openMatchesLeaderboard() {
		openSpecificLeaderboard(getString(R.string.leaderboard_matches_won));
	}

	public void openSpecificLeaderboard(int size) {
		// Builds the resource name from the size, for example 6 gives "leaderboard_6x6_timetrail".
		// A string resource must exist for every size passed, because getIdentifier gives 0 for an
		// unknown name and getString(0) throws Resources.NotFoundException.
		openSpecificLeaderboard(getString(getResources().getIdentifier(
				"leaderboard_" + size + "x" + size + "_timetrail", "string", getPackageName())));
	}

	private void openSpecificLeaderboard(String leaderboardId) {
		if (GPlusManager.getGPlusManager().isSignedIn()) {
			startActivityForResult(GPlusManager.getGPlusManager().getGamesClient().getLeaderboardIntent(leaderboardId), RC_UNUSED);
		} else {
			loginGPlus();
		}
	}

	// Online battle
	//======================================
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		GPlusManager gPlusManager = GPlusManager.getGPlusManager();
		// Any result other than OK counts as a cancel, and this includes the RC_UNUSED screens;
		// only the waiting room also leaves the room, and either way input opens again.
		if (response != RESULT_OK) {
			if (request == GPlusManager.RC_WAITING_ROOM) {
				gPlusManager.leaveGamingRoom();
			}
			waitingForGoogle = false;
			blockInput = false;
			return;
		}
		if (request == GPlusManager.RC_SELECT_PLAYERS) {
			RoomConfig.Builder builder = gPlusManager.makeBasicRoomConfigBuilder();
			// The players picked in the selection screen are invited, and the screen is kept on
			// while the room is created.
			builder.addPlayersToInvite(data.getStringArrayListExtra(GamesClient.EXTRA_PLAYERS));
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			gPlusManager.getGamesClient().createRoom(builder.build());
		} else if (request == GPlusManager.RC_INVITATION_INBOX) {
			// The invitation picked in the inbox gives the id of the room to join.
			Invitation invitation = data.getExtras().getParcelable(GamesClient.EXTRA_INVITATION);
			RoomConfig.Builder builder = gPlusManager.makeBasicRoomConfigBuilder();
			builder.setInvitationIdToJoin(invitation.getInvitationId());
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			gPlusManager.getGamesClient().joinRoom(builder.build());
		} else if (request == GPlusManager.RC_WAITING_ROOM) {
			// An OK from the waiting room goes on to size selection from the online page, not from
			// results.
			goOnlineSizeSelection(false);
		}
	}

	/**
	 * From the results page of a match (play again) the mode goes back to the menu as well.
	 */
	public void goOnlineSizeSelection(boolean fromResults) {
		// The suggested size and the spot to fill are reset before the fade starts, so the new
		// match begins from the original values.
		Game.getGame().setSuggestedSize(0);
		GPlusManager.getGPlusManager().setSpotToFill(GPlusManager.getGPlusManager().getOriginalSpotToFill());
		if (fromResults) {
			// Two timers run with the same period: one moves the page from the timetrail results
			// to size selection, the other moves the mode from GAME back to MENU.
			new ExtendedTimer(new PageChangeTask(this, contentView, Page.RESULTSTIMETRAIL,
					Page.ONLINESIZESELECT), 0, ContentView.FADEOUTTIME / 255, false);
			new ExtendedTimer(new ModeChangeTask(this, contentView, Mode.GAME, Mode.MENU), 0,
					ContentView.FADEOUTTIME / 255, false);
		} else {
			new ExtendedTimer(new PageChangeTask(this, contentView, Page.ONLINE,
					Page.ONLINESIZESELECT), 0, ContentView.FADEOUTTIME / 255, false);
		}
	}

	public void addMatchWon() {
		// The count is stored before the new total goes to the leaderboard, for example a stored 2
		// is written and submitted as 3.
		int won = preferences.getInt("matcheswon", 0) + 1;
		preferences.edit().putInt("matcheswon", won).commit();
		GPlusManager.getGPlusManager().submitLeaderboard(getString(R.string.leaderboard_matches_won), won);
		sendAnalytics("Online battle", "Result", "Won");
	}

	public void addMatchLostOrDraw() {
		sendAnalytics("Online battle", "Result", "Lost or draw");
	}

	/**
	 * Stars, pack percentages, highscores and matches won go; purchases, settings and achievement
	 * counters stay.
	 */
	public void resetProgress() {
		SharedPreferences.Editor editor = preferences.edit();
		// String.matches has to match the whole key. So "level1_3_stars", "levelpack1_percentage",
		// "timetrail_highscore_5" and "matcheswon" go, while "premium_5x5", "colorBlindMode" and
		// "achievement_dominating" stay, as the settings test checks.
		for (String key : preferences.getAll().keySet()) {
			if (key.matches("level\\d+_\\d+_stars|levelpack\\d+_percentage|timetrail_highscore_\\d+|matcheswon")) {
				editor.remove(key);
			}
		}
		// The removals are gathered in one editor over the getAll snapshot and written by one
		// commit.
		editor.commit();
	}

	// Outside links
	//======================================
	public void openTeldatec() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_games_url))));
	}

	public void openFacebook() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_url))));
	}

	private void share(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser wraps the SEND intent, so the user picks the app that receives the text.
		startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
	}

	public void shareContent() {
		// The store link is formatted with the package name first and then put into the share
		// text.
		share(getString(R.string.share_text, getString(R.string.store_url, getPackageName())));
	}

	public void shareScoreToFacebook(int size, int points) {
		// The format arguments are given in the order points, size, link, which share_score_text
		// has to follow.
		share(getString(R.string.share_score_text, points, size, getString(R.string.store_url, getPackageName())));
	}

	public void ratingNow() {
		// "rated" is written before leaving for the store, so onResultsPage does not ask again;
		// the thanks popup is what shows on return.
		preferences.edit().putBoolean("rated", true).commit();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		popup = Popup.THANKSFORINPUT;
	}

	public void ratingLater() {
		// Nothing is stored, so the rating check in onResultsPage is left as it was.
		popup = Popup.NONE;
	}

	public void ratingNever() {
		preferences.edit().putBoolean("never", true).commit();
		popup = Popup.NONE;
	}

	public void removeLikeCheck() {
		// Once this flag is set, onResultsPage never shows LIKEREQUEST.
		preferences.edit().putBoolean("likecheckremoved", true).commit();
	}

	// Purchases
	//======================================
	public void initiateSizeBuy() {
		// For example, unlockSize 6 buys "premium_6x6", the same key that hasPurchase and the pack
		// locks read.
		buy("premium_" + unlockSize + "x" + unlockSize);
	}

	public void initiateAllBuy() {
		buy("premium_all");
	}

	/**
	 * The SKU is also the preference key that unlocks the packs.
	 */
	private void buy(final String sku) {
		if (!isOnline()) {
			// When offline, the store is not contacted and NOINTERNET2 is shown instead.
			popup = Popup.NOINTERNET2;
			return;
		}
		// PLEASEWAIT stays up until the listener replaces it with BUYSUCCESS or BUYFAIL.
		popup = Popup.PLEASEWAIT;
		store.purchase(sku, new Store.PurchaseListener() {
			@Override
			public void onPurchaseFinished(String sku, boolean paid) {
				if (paid) {
					// The callback's sku parameter shadows the outer one, so the key written is
					// the SKU that the store reports.
					preferences.edit().putBoolean(sku, true).commit();
					popup = Popup.BUYSUCCESS;
				} else {
					popup = Popup.BUYFAIL;
				}
			}
		});
	}

	public String getSizePriceOf(int size) {
		// The SKU here must be spelled the same way as in initiateSizeBuy.
		return priceOf("premium_" + size + "x" + size);
	}

	public String getAllPriceOf() {
		return priceOf("premium_all");
	}

	private String priceOf(String sku) {
		String price = store.getPrice(sku);
		// While the store has no price for the SKU, the fallback string is shown; the unlock test
		// expects it for both prices.
		return price != null ? price : getString(R.string.price_unavailable);
	}

	public void openPromocodeAlert() {
		final EditText code = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle(R.string.promocode_title)
				.setView(code)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The entered text must equal PromoCoder.PASSWORD exactly, with no
						// trimming. A match sets the same key as buying everything, and an empty
						// field gives BUYFAIL. Cancel leaves popup unchanged.
						if (code.getText().toString().equals(PromoCoder.PASSWORD)) {
							preferences.edit().putBoolean("premium_all", true).commit();
							popup = Popup.BUYSUCCESS;
						} else {
							popup = Popup.BUYFAIL;
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	private boolean hasPurchase() {
		// Checks sizes 5 through 9 and then "premium_all"; any one of them being true is enough to
		// skip the ads.
		for (int size = 5; size <= 9; size++) {
			if (preferences.getBoolean("premium_" + size + "x" + size, false)) {
				return true;
			}
		}
		return preferences.getBoolean("premium_all", false);
	}

	// Ads
	//======================================
	public void cacheNewAd() {
		// Each call replaces the interstitial with a new one that starts loading at once.
		interstitial = new Interstitial(this);
		interstitial.load();
	}

	public void destroyAd() {
		// Dropping the interstitial makes onResultsPage take its loading path next time.
		interstitial = null;
	}

	public void undoAd() {
		// Clears what the loading path of onResultsPage set.
		showAdLoading = false;
		popup = Popup.NONE;
		blockInput = false;
	}

	/**
	 * Counts the classic levels finished since the start and picks what follows the results
	 * page: an ad every fifth level for players who bought nothing, else the rating or like
	 * request once.
	 */
	private void onResultsPage() {
		// The counter is kept in preferences. Without a purchase, every count divisible by 5 is an
		// ad count: at count 5 the first one shows SORRYFORADS1 once, and at 10 the ad shows if it
		// is loaded, else the loading flag is set and a 1000 ms AdTimeOutTask timer starts.
		int completed = preferences.getInt("completelevelsinstartup", 0) + 1;
		preferences.edit().putInt("completelevelsinstartup", completed).commit();
		if (!hasPurchase() && completed % 5 == 0) {
			if (!preferences.getBoolean("sorryforads", false)) {
				preferences.edit().putBoolean("sorryforads", true).commit();
				popup = Popup.SORRYFORADS1;
			} else {
				adUpcoming = true;
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				} else {
					showAdLoading = true;
					// The task is handed this activity and runs every 1000 ms; undoAd is what
					// clears the loading state.
					new ExtendedTimer(new AdTimeOutTask(this), 0, 1000, false);
				}
			}
		} else if (completed == 3) {
			if (!preferences.getBoolean("rated", false) && !preferences.getBoolean("never", false)) {
				popup = Popup.RATING1;
			}
		} else if (completed == 7 && !preferences.getBoolean("likecheckremoved", false)) {
			popup = Popup.LIKEREQUEST;
		}
	}

	// State
	//======================================
	public HashMap<String, Button> getButtons() {
		// Served by the view, whose button map holds the areas used to hit-test taps.
		return contentView.getButtons();
	}

	public ContentView getContentView() {
		return contentView;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public boolean getBlockInput() {
		return blockInput;
	}

	public void setBlockInput(boolean blockInput) {
		this.blockInput = blockInput;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
		// Only RESULTS triggers the count, and it does so on every call, so setting RESULTS twice
		// counts two finished levels.
		if (page == Page.RESULTS) {
			onResultsPage();
		}
	}

	public void setPreviousPage(Page previousPage) {
		this.previousPage = previousPage;
	}

	public Popup getPopup() {
		return popup;
	}

	public void setPopup(Popup popup) {
		this.popup = popup;
	}

	public int getFluxPresses() {
		return fluxPresses;
	}

	public void setFluxPresses(int fluxPresses) {
		this.fluxPresses = fluxPresses;
	}

	public int getResetPresses() {
		return resetPresses;
	}

	public void setResetPresses(int resetPresses) {
		this.resetPresses = resetPresses;
	}

	public int getLevelPack() {
		return levelPack;
	}

	public void setLevelPack(int levelPack) {
		this.levelPack = levelPack;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	public int getLoadingLevelPack() {
		return loadingLevelPack;
	}

	public void setLoadingLevelPack(int loadingLevelPack) {
		this.loadingLevelPack = loadingLevelPack;
	}

	public int getLoadingLevelNumber() {
		return loadingLevelNumber;
	}

	public void setLoadingLevelNumber(int loadingLevelNumber) {
		this.loadingLevelNumber = loadingLevelNumber;
	}

	public int getUnlockSize() {
		return unlockSize;
	}

	public void setUnlockSize(int unlockSize) {
		this.unlockSize = unlockSize;
	}

	public boolean getWaitingForGoogle() {
		return waitingForGoogle;
	}

	public void setWaitingForGoogle(boolean waitingForGoogle) {
		this.waitingForGoogle = waitingForGoogle;
	}

	public boolean getAchievementBlock() {
		return achievementBlock;
	}

	public void setAchievementBlock(boolean achievementBlock) {
		this.achievementBlock = achievementBlock;
	}

	public boolean getAdUpcoming() {
		return adUpcoming;
	}

	public void setAdUpcoming(boolean adUpcoming) {
		this.adUpcoming = adUpcoming;
	}

	public boolean getShowAdLoading() {
		return showAdLoading;
	}

	public int getHowLongFadeOut() {
		return howLongFadeOut;
	}

	public void setHowLongFadeOut(int howLongFadeOut) {
		this.howLongFadeOut = howLongFadeOut;
	}

	public void setFadeOut(boolean fadeOut) {
		this.fadeOut = fadeOut;
	}
}
