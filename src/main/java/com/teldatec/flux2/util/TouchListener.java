/*
 * Turns touches on the game's view into menu navigation, settings changes, purchases, online-match
 * actions and block turns. onTouch first drops all input while Content has input blocked. It then
 * sends the event to the open popup's handler or, with no popup, to the handler for the current
 * mode and page. Along the way it reads and writes shared state held by Content and by the Game
 * and GPlusManager singletons. Page and mode switches are never applied directly: each is
 * scheduled as a PageChangeTask, ModeChangeTask or ToGameTask run by an ExtendedTimer. In game
 * mode a press picks up a block, moves update its direction highlights, and the release decides
 * whether a TurnTask turns it.
 */
package com.teldatec.flux2.util;

import static com.teldatec.flux2.ContentView.FADEOUTTIME;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.teldatec.flux2.Content;
import com.teldatec.flux2.Content.Mode;
import com.teldatec.flux2.Content.Page;
import com.teldatec.flux2.Content.Popup;
import com.teldatec.flux2.GPlusManager;
import com.teldatec.flux2.R;
import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.sound.SoundPoolPlayer;

/**
 * Menu hit tests use the covering areas of named buttons from content.getButtons(), while the
 * puzzle, results and rating screens are hit-tested against a fixed grid derived once from the
 * screen size.
 */
public class TouchListener implements View.OnTouchListener {

	/**
	 * Shared app state queried and changed on every event: mode, page, popup, buttons,
	 * preferences, sound and the various dialogs.
	 */
	private Content content;
	/**
	 * Read once at construction; the play field layout below is never recomputed afterwards.
	 */
	private Coordinates screenSize;
	/**
	 * Cell size of the level currently loaded; it stays null until refreshBlockDimensions is
	 * called, and it is needed for any press inside the play field and for any release or move
	 * with a held block.
	 */
	private Coordinates blockDrawDimensions;
	/**
	 * One fifth of the play field on each axis: the fixed 5 by 5 grid that places the bottom-row
	 * buttons and the rating popup whatever the level size.
	 */
	private Coordinates standardBlockDrawDimensions;
	/**
	 * Top-left corner of the play field in view pixels.
	 */
	private Coordinates playField;
	/**
	 * The field is square, so the height below is simply set equal to this width.
	 */
	private float playFieldWidth;
	private float playFieldHeight;
	/**
	 * Divided by 100 with integer division when passed to the TurnTask timer, so 150 gives a
	 * period of 1.
	 */
	private int turnInterval = 150;

	/**
	 * Block held from the press inside the play field until the next up event; while it is
	 * non-null, further presses do not pick another block.
	 */
	private Block touchBlock;

	public TouchListener(Content content) {
		this.content = content;
		this.screenSize = SideInformation.getSideInformation()
				.getScreenSize();
		// The field is 90 percent of the screen width on both sides, so on screens taller than
		// wide it fits vertically as well.
		this.playFieldWidth = (float)(0.9 * this.screenSize.getX());
		this.playFieldHeight = this.playFieldWidth;
		this.playField = new Coordinates((this.screenSize.getX() - this.playFieldWidth) / 2f, (this.screenSize.getY() - this.playFieldHeight) / 2f);
		this.standardBlockDrawDimensions = new Coordinates(this.playFieldWidth / 5f, this.playFieldHeight / 5f);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Reads the position of the pointer that caused this event; a move event carries action
		// index 0, so for moves the first pointer's position is used.
		@SuppressWarnings("deprecation")
		float x = event.getX(event.getActionIndex()), y = event.getY(event
				.getActionIndex());

		// While blockInput is set every event is ignored but still consumed by the final return;
		// the online matchmaking buttons below set it.
		if (!content.getBlockInput()) {
			// An open popup takes all input: the menu and game handlers run only when no popup is
			// shown.
			if (content.getPopup() == Popup.NONE) {
				if (content.getMode() == Mode.MENU) {
					// Each menu page re-reads the current page in its own if. The menu handlers
					// compare getAction with ACTION_DOWN, so only a gesture's first finger reaches
					// menu buttons; a second finger arrives as a pointer-down action and is
					// ignored here.
					if (content.getPage() == Page.HOME) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// Each press on the title button adds one to fluxPresses while it is
							// below 5; the press that finds it already at 5 schedules the credits
							// page and resets the count, so the sixth counted press opens the
							// credits. These presses play no sound.
							if (isInArea(
									x,
									y,
									content.getButtons().get("fluxButton")
											.getCoveringArea()))
								if (content.getFluxPresses() < 5)
									content.setFluxPresses(content
											.getFluxPresses() + 1);
								else {
									new ExtendedTimer(new PageChangeTask(
											content, content.getContentView(),
											Page.HOME, Page.CREDITS), 0,
											FADEOUTTIME / 255, false);
									content.setFluxPresses(0);
								}
							if (isInArea(
									x,
									y,
									content.getButtons().get("playClassicButton")
											.getCoveringArea())) {
								// Every menu button plays the DOWN sound before it acts.
								content.playSound(SoundPoolPlayer.DOWN);
								// The pressed look is set before the page change is scheduled, so
								// it shows during the transition.
								content.getButtons().get("playClassicButton")
										.setPressed(true);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(), Page.HOME,
										Page.LEVELPACKSELECT), 0, FADEOUTTIME
										/ 255, false);
							}
							if (isInArea(
									x,
									y,
									content.getButtons()
											.get("playTimetrailButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.getButtons().get("playTimetrailButton")
										.setPressed(true);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(), Page.HOME,
										Page.TIMETRAIL), 0, FADEOUTTIME / 255,
										false);
							}
							if (isInArea(
									x,
									y,
									content.getButtons().get("playOnlineButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.getButtons().get("playOnlineButton")
								.setPressed(true);
								// An online page needs both sign-in and a connection. The offline
								// case is tested first, so a user who is offline and signed out
								// sees the no-internet popup. In either failure case the pressed
								// look is cleared again, because no page change follows.
								if(GPlusManager.getGPlusManager().isSignedIn() && content.isOnline()){
									new ExtendedTimer(new PageChangeTask(content,
											content.getContentView(), Page.HOME,
											Page.ONLINE), 0, FADEOUTTIME / 255,
											false);
								}
								else if(!content.isOnline()){
									content.setPopup(Popup.ONLINENOINTERNET);
									content.getButtons().get("playOnlineButton")
									.setPressed(false);
								}
								else if(!GPlusManager.getGPlusManager().isSignedIn()){
									content.setPopup(Popup.REQUESTSIGNIN);
									content.getButtons().get("playOnlineButton")
									.setPressed(false);
								}
							}
							// Without a login this button starts one; once logged in it opens the
							// play-games page. It tests content.getGPlusLoggedIn, not the
							// manager's isSignedIn used by the online button.
							if (isInArea(x, y, content.getButtons().get("googlePlusButton").getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								if(!content.getGPlusLoggedIn()){
									content.loginGPlus();
								}
								else{
									new ExtendedTimer(new PageChangeTask(content,
											content.getContentView(), Page.HOME,
											Page.PLAYGAMES), 0, FADEOUTTIME / 255,
											false);
								}
							}
							if (isInArea(x, y, content.getButtons().get("moreGamesButton").getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.openTeldatec();
							}
							if (isInArea(
									x,
									y,
									content.getButtons().get("settingsButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(), Page.HOME,
										Page.SETTINGS), 0, FADEOUTTIME / 255,
										false);
							}
							if (isInArea(x, y, content.getButtons().get("homeShareButton").getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.shareContent();
							}
							if (isInArea(x, y, content.getButtons().get("facebookButton").getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.openFacebook();
							}
						}
					}
					if (content.getPage() == Page.SETTINGS) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							if (isInArea(
									x,
									y,
									content.getButtons().get("backButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.SETTINGS, Page.HOME), 0,
										FADEOUTTIME / 255, false);
							}
							if (isInArea(
									x,
									y,
									content.getButtons().get("soundButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								// The sound button's pressed state mirrors the stored soundOn
								// flag: a press flips both, commits the preference and stops or
								// starts the music to match.
								if (content.getButtons().get("soundButton")
										.getPressed()) {
									SharedPreferences.Editor edit = content
											.getPreferences().edit();
									edit.putBoolean("soundOn", false);
									// commit writes the preference synchronously before the music
									// call runs.
									edit.commit();
									content.getButtons().get("soundButton")
											.setPressed(false);
									content.stopMusic();
								} else {
									SharedPreferences.Editor edit = content
											.getPreferences().edit();
									edit.putBoolean("soundOn", true);
									edit.commit();
									content.getButtons().get("soundButton")
											.setPressed(true);
									content.startMusic();
								}
							}
							if (isInArea(
									x,
									y,
									content.getButtons()
											.get("colorBlindButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								// Same toggle pattern for colour-blind mode. Only switching it on
								// shows the COLORBLIND popup, and both directions send an
								// analytics event with the new state.
								if (content.getButtons().get("colorBlindButton")
										.getPressed()) {
									SharedPreferences.Editor edit = content
											.getPreferences().edit();
									edit.putBoolean("colorBlindMode", false);
									edit.commit();
									content.getButtons()
											.get("colorBlindButton")
											.setPressed(false);
									content.sendAnalytics("Colorblind mode", "Off", "Off");
								} else {
									SharedPreferences.Editor edit = content
											.getPreferences().edit();
									edit.putBoolean("colorBlindMode", true);
									edit.commit();
									content.getButtons()
											.get("colorBlindButton")
											.setPressed(true);
									content.setPopup(Popup.COLORBLIND);
									content.sendAnalytics("Colorblind mode", "On", "On");
								}
							}
							if (isInArea(
									x,
									y,
									content.getButtons().get("resetButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								// Reset begins a two-step confirmation handled by the RESET1 and
								// RESET2 popup code at the end of onTouch.
								content.setPopup(Popup.RESET1);
							}
							if (isInArea(x, y, content.getButtons()
									.get("tutorialButton").getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								// Shares startTutorials with the TUTORIALREQUEST popup's yes
								// button.
								startTutorials();
							}
							if (isInArea(x, y, content.getButtons()
									.get("settingsPromocodeButton").getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								// Opens the same promo-code dialog as the unlock page's
								// promocodeButton.
								content.openPromocodeAlert();
							}
						}
					}
					if (content.getPage() == Page.CREDITS) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							if (isInArea(x, y, content.getButtons().get("backButton")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.CREDITS, Page.HOME), 0,
										FADEOUTTIME / 255, false);
							}
						}
					}
					if (content.getPage() == Page.LEVELPACKSELECT) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// Every level-pack button is tested, so the loop does not stop at the
							// first hit.
							for (Button b : content.getContentView()
									.getLevelpacks()) {
								if (isInArea(x, y, b.getCoveringArea())) {
									content.playSound(SoundPoolPlayer.DOWN);
									// Pack ids are grouped by board size: 0 to 5 for 5x5, 6 to 10
									// for 6x6, 11 to 15 for 7x7, 16 to 20 for 8x8 and 21 upward
									// for 9x9. In each group the first few ids are free, and the
									// rest need that size's premium flag or premium_all. Example:
									// id 9 lies in 6 to 10 and is at least 8, so without
									// premium_6x6 or premium_all the unlock page opens with unlock
									// size 6, while id 7 loads directly.
									if (b.getId() >= 0 && b.getId() < 6) {
										// Ids 0 to 2 are free; 3 to 5 need premium_5x5 or
										// premium_all.
										if (b.getId() >= 3 && !content.getPreferences().getBoolean("premium_5x5", false) && !content.getPreferences().getBoolean("premium_all", false)) {
											new ExtendedTimer(new PageChangeTask(content,
													content.getContentView(), Page.LEVELPACKSELECT, Page.UNLOCK), 0,
													FADEOUTTIME / 255, false);
											// The unlock size tells the unlock page which size a
											// purchase would cover.
											content.setUnlockSize(5);
										}
										else {
											// The pack id is stored as the loading pack before the
											// level-select transition is scheduled.
											content.setLoadingLevelPack(b.getId());
											new ExtendedTimer(new PageChangeTask(
													content, content.getContentView(),
													Page.LEVELPACKSELECT, Page.LEVELSELECT), 0,
													FADEOUTTIME / 255, false);
										}
									}
									if (b.getId() >= 6
											&& b.getId() < 11) {
										// Ids 6 and 7 are free; 8 to 10 need premium_6x6 or
										// premium_all.
										if (b.getId() >= 8 && !content.getPreferences().getBoolean("premium_6x6", false) && !content.getPreferences().getBoolean("premium_all", false)) {
											new ExtendedTimer(new PageChangeTask(content,
													content.getContentView(), Page.LEVELPACKSELECT, Page.UNLOCK), 0,
													FADEOUTTIME / 255, false);
											content.setUnlockSize(6);
										}
										else {
											content.setLoadingLevelPack(b.getId());
											new ExtendedTimer(new PageChangeTask(
													content, content.getContentView(),
													Page.LEVELPACKSELECT, Page.LEVELSELECT), 0,
													FADEOUTTIME / 255, false);
										}
									}
									if (b.getId() >= 11
											&& b.getId() < 16) {
										// Ids 11 and 12 are free; 13 to 15 need premium_7x7 or
										// premium_all.
										if (b.getId() >= 13 && !content.getPreferences().getBoolean("premium_7x7", false) && !content.getPreferences().getBoolean("premium_all", false)) {
											new ExtendedTimer(new PageChangeTask(content,
													content.getContentView(), Page.LEVELPACKSELECT, Page.UNLOCK), 0,
													FADEOUTTIME / 255, false);
											content.setUnlockSize(7);
										}
										else {
											content.setLoadingLevelPack(b.getId());
											new ExtendedTimer(new PageChangeTask(
													content, content.getContentView(),
													Page.LEVELPACKSELECT, Page.LEVELSELECT), 0,
													FADEOUTTIME / 255, false);
										}
									}
									if (b.getId() >= 16
											&& b.getId() < 21) {
										// Ids 16 and 17 are free; 18 to 20 need premium_8x8 or
										// premium_all.
										if (b.getId() >= 18  && !content.getPreferences().getBoolean("premium_8x8", false) && !content.getPreferences().getBoolean("premium_all", false)) {
											new ExtendedTimer(new PageChangeTask(content,
													content.getContentView(), Page.LEVELPACKSELECT, Page.UNLOCK), 0,
													FADEOUTTIME / 255, false);
											content.setUnlockSize(8);
										}
										else {
											content.setLoadingLevelPack(b.getId());
											new ExtendedTimer(new PageChangeTask(
													content, content.getContentView(),
													Page.LEVELPACKSELECT, Page.LEVELSELECT), 0,
													FADEOUTTIME / 255, false);
										}
									}
									// No upper bound: every id from 21 up is treated as a 9x9
									// pack.
									if (b.getId() >= 21) {
										// Ids 21 and 22 are free; 23 and up need premium_9x9 or
										// premium_all.
										if (b.getId() >= 23 && !content.getPreferences().getBoolean("premium_9x9", false) && !content.getPreferences().getBoolean("premium_all", false)) {
											new ExtendedTimer(new PageChangeTask(content,
													content.getContentView(), Page.LEVELPACKSELECT, Page.UNLOCK), 0,
													FADEOUTTIME / 255, false);
											content.setUnlockSize(9);
										}
										else {
											content.setLoadingLevelPack(b.getId());
											new ExtendedTimer(new PageChangeTask(
													content, content.getContentView(),
													Page.LEVELPACKSELECT, Page.LEVELSELECT), 0,
													FADEOUTTIME / 255, false);
										}
									}
								}
							}
							if (isInArea(
									x,
									y,
									content.getButtons().get("backButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.LEVELPACKSELECT, Page.HOME), 0,
										FADEOUTTIME / 255, false);
							}
						}
					}
					if (content.getPage() == Page.LEVELSELECT) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							for (Button l : content.getContentView().getLevels()) {
								if (isInArea(x, y, l.getCoveringArea())) {
									content.playSound(SoundPoolPlayer.DOWN);
									// Choosing a level stores its number, switches to classic mode
									// and starts a fresh game before the transition into the
									// puzzle is scheduled.
									content.setLoadingLevelNumber(l.getId());
									Game.getGame().setMode_timetrail(false);
									Game.getGame().startNewGame();
									// The analytics label joins pack and level with an underscore;
									// for example, pack 2 level 14 gives "2_14".
									content.sendAnalytics("Classic", content
											.getLoadingLevelPack()
											+ "_"
											+ content.getLoadingLevelNumber(),
											"Open");
									new ExtendedTimer(new ToGameTask(content,
											content.getContentView(),
											Page.HOME, Page.PUZZLE), 0,
											FADEOUTTIME / 255, false);
								}
							}
							if (isInArea(
									x,
									y,
									content.getButtons().get("backButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.LEVELSELECT, Page.LEVELPACKSELECT),
										0, FADEOUTTIME / 255, false);
							}
						}
					}
					// Shown after a press on a locked pack; purchases and promo codes are handed
					// off to Content.
					if (content.getPage() == Page.UNLOCK) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							if (isInArea(
									x,
									y,
									content.getButtons().get("backButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.UNLOCK, Page.LEVELPACKSELECT), 0,
										FADEOUTTIME / 255, false);
							}
							if (isInArea(
									x,
									y,
									content.getButtons().get("promocodeButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.openPromocodeAlert();
							}
							if (isInArea(
									x,
									y,
									content.getButtons().get("buySizeButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.initiateSizeBuy();
							}
							if (isInArea(
									x,
									y,
									content.getButtons().get("buyAllButton")
											.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.initiateAllBuy();
							}
						}
					}
					if (content.getPage() == Page.TIMETRAIL) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							if (isInArea(x, y, content.getButtons().get("backButton")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.TIMETRAIL, Page.HOME), 0,
										FADEOUTTIME / 255, false);
							}
							// The five size buttons start a time-trail on boards of 5 to 9.
							if (isInArea(x, y, content.getButtons().get("timetrailButton_5x5")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								startTimeTrailGame(5);
							}
							if (isInArea(x, y, content.getButtons().get("timetrailButton_6x6")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								startTimeTrailGame(6);
							}
							if (isInArea(x, y, content.getButtons().get("timetrailButton_7x7")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								startTimeTrailGame(7);
							}
							if (isInArea(x, y, content.getButtons().get("timetrailButton_8x8")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								startTimeTrailGame(8);
							}
							if (isInArea(x, y, content.getButtons().get("timetrailButton_9x9")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								startTimeTrailGame(9);
							}
						}
					}
					if (content.getPage() == Page.PLAYGAMES) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							if (isInArea(x, y, content.getButtons().get("backButton")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.PLAYGAMES, Page.HOME), 0,
										FADEOUTTIME / 255, false);
							}
							if (isInArea(x, y, content.getButtons().get("playgamesSignoutButton")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								// Signing out also returns to the home page.
								content.logoutGPlus();
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.PLAYGAMES, Page.HOME), 0,
										FADEOUTTIME / 255, false);
							}
							if (isInArea(x, y, content.getButtons().get("playgamesAchievementsButton")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.openAchievements();
							}
							if (isInArea(x, y, content.getButtons().get("playgamesLeaderboardsButton")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.openLeaderboards();
							}
						}
					}
					if (content.getPage() == Page.ONLINE) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							if (isInArea(x, y, content.getButtons().get("backButton")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.ONLINE, Page.HOME), 0,
										FADEOUTTIME / 255, false);
							}
							// All four online buttons are ignored while waitingForGoogle is set.
							if (isInArea(x, y, content.getButtons().get("onlineQuickmatchButton")
									.getCoveringArea()) && !content.getWaitingForGoogle()) {
								content.playSound(SoundPoolPlayer.DOWN);
								if(content.isOnline()){
									// Setting blockInput makes onTouch drop every event until the
									// flag is cleared again. waitingForGoogle also keeps these
									// buttons inactive.
									content.setBlockInput(true);
									content.setWaitingForGoogle(true);
									// Quickmatch, invite and join differ only in which
									// GPlusManager call starts matchmaking and in the analytics
									// label.
									GPlusManager.getGPlusManager().beginAutoMatchGame();
									content.sendAnalytics("Online battle", "Quickmatch", "Start matching");
								}
								else{
									content.setPopup(Popup.ONLINENOINTERNET);
								}
							}
							if (isInArea(x, y, content.getButtons().get("onlineInviteButton")
									.getCoveringArea()) && !content.getWaitingForGoogle()) {
								content.playSound(SoundPoolPlayer.DOWN);
								if(content.isOnline()){
									content.setBlockInput(true);
									content.setWaitingForGoogle(true);
									GPlusManager.getGPlusManager().beginCreateGame();
									content.sendAnalytics("Online battle", "Invite", "Start matching");
								}
								else{
									content.setPopup(Popup.ONLINENOINTERNET);
								}
							}
							if (isInArea(x, y, content.getButtons().get("onlineJoinButton")
									.getCoveringArea()) && !content.getWaitingForGoogle()) {
								content.playSound(SoundPoolPlayer.DOWN);
								if(content.isOnline()){
									content.setBlockInput(true);
									content.setWaitingForGoogle(true);
									GPlusManager.getGPlusManager().launchInvitations();
									content.sendAnalytics("Online battle", "Join", "Start matching");
								}
								else{
									content.setPopup(Popup.ONLINENOINTERNET);
								}
							}
							// The ranking button needs no connection check here, but it also waits
							// while matchmaking is pending.
							if (isInArea(x, y, content.getButtons().get("onlineRankingButton")
									.getCoveringArea()) && !content.getWaitingForGoogle()) {
								content.playSound(SoundPoolPlayer.DOWN);
								content.openMatchesLeaderboard();
							}
						}
					}
					if (content.getPage() == Page.ONLINESIZESELECT) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							if (isInArea(x, y, content.getButtons().get("backButton")
									.getCoveringArea())) {
								content.playSound(SoundPoolPlayer.DOWN);
								// Leaving size selection leaves the gaming room before the return
								// to the online page is scheduled.
								GPlusManager.getGPlusManager().leaveGamingRoom();
								new ExtendedTimer(new PageChangeTask(content,
										content.getContentView(),
										Page.ONLINESIZESELECT, Page.ONLINE), 0,
										FADEOUTTIME / 255, false);
							}
							//You first
							if(GPlusManager.getGPlusManager().getSpotToFill() == 1 && Game.getGame().getSuggestedSize() == 0){
								// The player in spot 1 picks a size while no suggestion exists;
								// the loop builds the keys onlineButton_5x5 to onlineButton_9x9
								// and schedules an OnlineChoiceTask with the pressed size.
								for(int size = 5; size < 10; size++){
									if (isInArea(x, y, content.getButtons().get("onlineButton_"+size+"x"+size).getCoveringArea())) {
										content.playSound(SoundPoolPlayer.DOWN);
										new ExtendedTimer(new OnlineChoiceTask(content,
												content.getContentView(), size), 0,
												FADEOUTTIME / 255, false);
									}
								}
							}
							//You second
							if(GPlusManager.getGPlusManager().getSpotToFill() == 2 && Game.getGame().getSuggestedSize() != 0){
								// The player in spot 2 answers an existing suggestion: decline
								// sends the swap message and schedules OnlineChoiceSwapTask, and
								// accept starts the match.
								if(isInArea(x,y,content.getButtons().get("onlineButton_decline").getCoveringArea())){
									content.playSound(SoundPoolPlayer.DOWN);
									GPlusManager.getGPlusManager().sendGameData("swap,lol", true);
									new ExtendedTimer(new OnlineChoiceSwapTask(content, content.getContentView()), 0, 
											FADEOUTTIME / 255, false);
								}
								if(isInArea(x,y,content.getButtons().get("onlineButton_accept").getCoveringArea())){
										content.playSound(SoundPoolPlayer.DOWN);
										// startOnlineTimetrailGame sends the shuffled level list
										// to the opponent before the local game starts.
										startOnlineTimetrailGame();
								}
							}
						}
					}
				}
				// Game mode uses getActionMasked, so presses and releases of any finger count, not
				// only the first.
				if (content.getMode() == Mode.GAME) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN
							|| event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
						// The play field spans five standard cells on each side. A press outside
						// it can only hit the bottom-row buttons, which sit in the row of standard
						// cells just below the field; any other outside press does nothing.
						if (content.getPage() == Page.PUZZLE) {
							// Outside the play field: bottom row buttons
							if (y > playField.getY() + 5 * standardBlockDrawDimensions.getY()
									|| y < playField.getY()
									|| x < playField.getX()
									|| x > playField.getX() + 5 * standardBlockDrawDimensions.getX()) {
								// Column 0 of the bottom row returns to level select, only in
								// classic mode and outside pack 0. With the example layout the row
								// spans y 1250 to 1430 and this column spans x 50 to 230.
								if (x >= playField.getX()
										&& x <= playField.getX()
												+ standardBlockDrawDimensions
														.getX()
										&& y >= playField.getY()
												+ 5
												* standardBlockDrawDimensions
														.getY()
										&& y <= playField.getY()
												+ 6
												* standardBlockDrawDimensions
														.getY() && !Game.getGame().getMode_timetrail() && content.getLevelPack() != 0) {
									content.playSound(SoundPoolPlayer.DOWN);
									returnToLevelSelect();
								}
								// Column 2, x 410 to 590 in the example layout.
								if (x >= playField.getX()
										+ 2
										* standardBlockDrawDimensions.getX()
										&& x <= playField.getX()
												+ 3
												* standardBlockDrawDimensions
														.getX()
										&& y >= playField.getY()
												+ 5
												* standardBlockDrawDimensions
														.getY()
										&& y <= playField.getY()
												+ 6
												* standardBlockDrawDimensions
														.getY()) {
									// In classic mode, pack 0, which startTutorials loads, leaves
									// for the home menu; any other pack replays with the REFRESH
									// sound. In time-trail mode the press must also land inside
									// backButton's area.
									if(!Game.getGame().getMode_timetrail()){
										if(content.getLevelPack() == 0){
											content.playSound(SoundPoolPlayer.DOWN);
											new ExtendedTimer(new PageChangeTask(
													content, content.getContentView(),
													Page.PUZZLE, Page.HOME), 0,
													FADEOUTTIME / 255, false);
											// The page change and the mode change are separate
											// timer tasks, both scheduled with no delay.
											new ExtendedTimer(new ModeChangeTask(
													content, content.getContentView(),
													Mode.GAME, Mode.MENU), 0,
													FADEOUTTIME / 255, false);
										}
										else{
											content.playSound(SoundPoolPlayer.REFRESH);
											content.sendAnalytics("Classic", content
													.getLevelPack()
													+ "_"
													+ content.getLevelNumber(),
													"Open");
											new ExtendedTimer(new ToGameTask(
													content, content.getContentView(),
													Page.HOME, Page.PUZZLE), 0,
													FADEOUTTIME / 255, false);
										}
									}
									else{
										if(isInArea(x, y, content.getButtons().get("backButton").getCoveringArea())){
											content.playSound(SoundPoolPlayer.DOWN);
											// Leaving a time-trail mid-run destroys the game
											// timer. An online run also leaves the gaming room and
											// returns to the online page rather than the
											// time-trail page.
											if(Game.getGame().getOnlineMode()){
												GPlusManager.getGPlusManager().leaveGamingRoom();
												new ExtendedTimer(new PageChangeTask(content,
														content.getContentView(),
														Page.PUZZLE,
														Page.ONLINE), 0,
														FADEOUTTIME / 255, false);
												new ExtendedTimer(new ModeChangeTask(
														content, content.getContentView(),
														Mode.GAME, Mode.MENU), 0,
														FADEOUTTIME / 255, false);
												Game.getGame().destroyTimer();
											}
											else{
												new ExtendedTimer(new PageChangeTask(content,
														content.getContentView(),
														Page.PUZZLE,
														Page.TIMETRAIL), 0,
														FADEOUTTIME / 255, false);
												new ExtendedTimer(new ModeChangeTask(
														content, content.getContentView(),
														Mode.GAME, Mode.MENU), 0,
														FADEOUTTIME / 255, false);
												Game.getGame().destroyTimer();
											}
										}
									}
								}
								// Column 4, x 770 to 950 in the example layout, starts the next
								// level under the same classic-only, non-zero-pack rule as column
								// 0.
								if (x >= playField.getX()
										+ 4
										* standardBlockDrawDimensions.getX()
										&& x <= playField.getX()
												+ 5
												* standardBlockDrawDimensions
														.getX()
										&& y >= playField.getY()
												+ 5
												* standardBlockDrawDimensions
														.getY()
										&& y <= playField.getY()
												+ 6
												* standardBlockDrawDimensions
														.getY() && !Game.getGame().getMode_timetrail() && content.getLevelPack() != 0) {
									content.playSound(SoundPoolPlayer.DOWN);
									startNextLevel();
								}
							} else {
								// A press inside the field picks a block only if none is held, so
								// a second finger cannot take over the held block.
								if (touchBlock == null) {
									// Turns the press into 1-based grid coordinates by dividing
									// its offset inside the field by the cell size and rounding
									// up. Example: a 5x5 level on a 900 pixel field has 180 pixel
									// cells; an offset of (200, 370) gives (1.11, 2.06), so cell
									// (2, 3).
									touchBlock = Game
											.getGame()
											.getLevel()
											.getBlockWithPosition(
													new Coordinates(
															(float) Math
																	.ceil((x - playField
																			.getX())
																			/ blockDrawDimensions
																					.getX()),
															(float) Math
																	.ceil((y - playField
																			.getY())
																			/ blockDrawDimensions
																					.getY())));
									// Only an aligned block is marked as touched; an unaligned one
									// is still held and released on the next up event.
									if (touchBlock.getAligned()) {
										touchBlock.setTouchActivated(true);
									}
								}
							}
						} else if (content.getPage() == Page.RESULTS) {
							// The results page offers the same three bottom-row cells as the
							// puzzle page: back, replay and next level, here without any mode or
							// pack condition.
							if (x >= playField.getX()
									&& x <= playField.getX()
											+ standardBlockDrawDimensions
													.getX()
									&& y >= playField.getY()
											+ 5
											* standardBlockDrawDimensions
													.getY()
									&& y <= playField.getY()
											+ 6
											* standardBlockDrawDimensions
													.getY()) {
								content.playSound(SoundPoolPlayer.DOWN);
								returnToLevelSelect();
							}
							if (x >= playField.getX()
									+ 2
									* standardBlockDrawDimensions.getX()
									&& x <= playField.getX()
											+ 3
											* standardBlockDrawDimensions
													.getX()
									&& y >= playField.getY()
											+ 5
											* standardBlockDrawDimensions
													.getY()
									&& y <= playField.getY()
											+ 6
											* standardBlockDrawDimensions
													.getY()) {
								content.playSound(SoundPoolPlayer.REFRESH);
								content.sendAnalytics("Classic", content
										.getLevelPack()
										+ "_"
										+ content.getLevelNumber(),
										"Open");
								new ExtendedTimer(new ToGameTask(content,
										content.getContentView(),
										Page.HOME, Page.PUZZLE), 0,
										FADEOUTTIME / 255, false);
							}
							if (x >= playField.getX()
									+ 4
									* standardBlockDrawDimensions.getX()
									&& x <= playField.getX()
											+ 5
											* standardBlockDrawDimensions
													.getX()
									&& y >= playField.getY()
											+ 5
											* standardBlockDrawDimensions
													.getY()
									&& y <= playField.getY()
											+ 6
											* standardBlockDrawDimensions
													.getY()) {
								content.playSound(SoundPoolPlayer.DOWN);
								startNextLevel();
							}
						} else if (content.getPage() == Page.RESULTSTIMETRAIL) {
							// Time-trail results use columns 0, 1, 3 and 4 of the bottom row.
							// Retry in column 1 and score sharing in column 3 are disabled in
							// online mode.
							if(x >= playField.getX()
									&& x <= playField.getX()
											+ standardBlockDrawDimensions
													.getX()
									&& y >= playField.getY()
											+ 5
											* standardBlockDrawDimensions
													.getY()
									&& y <= playField.getY()
											+ 6
											* standardBlockDrawDimensions
													.getY()){
								content.playSound(SoundPoolPlayer.DOWN);
								// Column 0 leads back to wherever the run started: the online page
								// for a match, the size page otherwise.
								if(Game.getGame().getOnlineMode()){
									returnToOnlineSelect();
								}
								else{
									returnToTimetrailSelect();
								}
							}
							// Retry starts a new time-trail with the size of the run just
							// finished.
							if(x >= playField.getX()
									+ 1
									* standardBlockDrawDimensions.getX()
									&& x <= playField.getX()
											+ 2
											* standardBlockDrawDimensions
													.getX()
									&& y >= playField.getY()
											+ 5
											* standardBlockDrawDimensions
													.getY()
									&& y <= playField.getY()
											+ 6
											* standardBlockDrawDimensions
													.getY()
									&& !Game.getGame().getOnlineMode()){
								content.playSound(SoundPoolPlayer.REFRESH);
								startTimeTrailGame(Game.getGame().getTimetrail_size());
							}
							if(x >= playField.getX()
									+ 3
									* standardBlockDrawDimensions.getX()
									&& x <= playField.getX()
											+ 4
											* standardBlockDrawDimensions
													.getX()
									&& y >= playField.getY()
											+ 5
											* standardBlockDrawDimensions
													.getY()
									&& y <= playField.getY()
											+ 6
											* standardBlockDrawDimensions
													.getY()
									&& !Game.getGame().getOnlineMode()){
								content.playSound(SoundPoolPlayer.DOWN);
								content.shareScoreToFacebook(Game.getGame().getTimetrail_size(),Game.getGame().getTimetrail_points());
							}
							// Column 4: when signed in and offline, it pushes the stored best
							// score of every size (0 if none) to that size's leaderboard, then
							// opens the board for this run's size. Online it opens the matches
							// leaderboard. When signed out it starts a login instead.
							if(x >= playField.getX()
									+ 4
									* standardBlockDrawDimensions.getX()
									&& x <= playField.getX()
											+ 5
											* standardBlockDrawDimensions
													.getX()
									&& y >= playField.getY()
											+ 5
											* standardBlockDrawDimensions
													.getY()
									&& y <= playField.getY()
											+ 6
											* standardBlockDrawDimensions
													.getY()){
								if(GPlusManager.getGPlusManager().isSignedIn()){
									content.playSound(SoundPoolPlayer.DOWN);
									if(!Game.getGame().getOnlineMode()){
										GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_5x5_timetrail), content.getPreferences().getInt("timetrail_highscore_5", 0));
										GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_6x6_timetrail), content.getPreferences().getInt("timetrail_highscore_6", 0));
										GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_7x7_timetrail), content.getPreferences().getInt("timetrail_highscore_7", 0));
										GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_8x8_timetrail), content.getPreferences().getInt("timetrail_highscore_8", 0));
										GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_9x9_timetrail), content.getPreferences().getInt("timetrail_highscore_9", 0));
										openLeaderboards();
									}
									else{
										content.openMatchesLeaderboard();
									}
								}
								else{
									content.playSound(SoundPoolPlayer.DOWN);
									content.loginGPlus();
								}
							}
							// A play-again request in an online match is sent only once, and only
							// while neither side has disconnected.
							if(Game.getGame().getOnlineMode() && isInArea(x, y, content.getButtons().get("onlineButton_playagain").getCoveringArea()) && 
									!Game.getGame().getYouWantToPlayAgain() && !Game.getGame().getFinishedBecauseDisconnected() && !Game.getGame().getOpponentDisconnected()){
								content.playSound(SoundPoolPlayer.DOWN);
								// The flag is set before sending, so later presses fail the
								// condition above.
								Game.getGame().setYouWantToPlayAgain(true);
								GPlusManager.getGPlusManager().sendGameData("again,lol", true);
							}
						}
					} else if ((event.getActionMasked() == MotionEvent.ACTION_UP || event
							.getActionMasked() == MotionEvent.ACTION_POINTER_UP)
							&& Game.getGame().getResultPopup()) {
						// Releases are handled only while getResultPopup() returns true. Any
						// finger's release ends the hold and is measured at that finger's
						// position.
						if (touchBlock != null) {
							// Directions 1 and 3 take horizontal swipes; all others take vertical
							// ones. The held block spans x from playField.x + (pos.x - 1) * cell
							// to playField.x + pos.x * cell. A release left of that turns with 2,
							// right of it with 4, and inside it does nothing. Example: with 180
							// pixel cells and the field at x 50, a block in column 2 spans 230 to
							// 410, so a release at x 100 turns it left.
							if (touchBlock.getDirection() == 1
									|| touchBlock.getDirection() == 3) {
								if (x < playField.getX()
										+ touchBlock.getPosition().getX()
										* blockDrawDimensions.getX()
										- blockDrawDimensions.getX()) {
									// The block must still be aligned at release time for the turn
									// to start.
									if (touchBlock.getAligned()) {
										content.playSound(SoundPoolPlayer.LEFT);
										// Period argument is turnInterval / 100, which is 1.
										new ExtendedTimer(new TurnTask(
												touchBlock, 2), 0,
												turnInterval / 100, false);
									}
								} else if (x > playField.getX()
										+ touchBlock.getPosition().getX()
										* blockDrawDimensions.getX()) {
									if (touchBlock.getAligned()) {
										content.playSound(SoundPoolPlayer.RIGHT);
										new ExtendedTimer(new TurnTask(
												touchBlock, 4), 0,
												turnInterval / 100, false);
									}
								}
							} else {
								// Vertical swipes: a release above the block's cell turns with 3
								// and the UP sound, below it with 1 and the DOWN sound.
								if (y < playField.getY()
										+ touchBlock.getPosition().getY()
										* blockDrawDimensions.getY()
										- blockDrawDimensions.getY()) {
									if (touchBlock.getAligned()) {
										content.playSound(SoundPoolPlayer.UP);
										new ExtendedTimer(new TurnTask(
												touchBlock, 3), 0,
												turnInterval / 100, false);
									}
								} else if (y > playField.getY()
										+ touchBlock.getPosition().getY()
										* blockDrawDimensions.getY()) {
									if (touchBlock.getAligned()) {
										content.playSound(SoundPoolPlayer.DOWN);
										new ExtendedTimer(new TurnTask(
												touchBlock, 1), 0,
												turnInterval / 100, false);
									}
								}
							}
							// All highlight flags are cleared and the hold is released whether or
							// not a turn started, so the next press can pick a block.
							touchBlock.setTouchActivated(false);
							touchBlock.setLeftTouchActivated(false);
							touchBlock.setRightTouchActivated(false);
							touchBlock.setUpTouchActivated(false);
							touchBlock.setDownTouchActivated(false);
							touchBlock = null;
						}
					} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
							&& Game.getGame().getResultPopup()) {
						// Moves only update highlights, using the same cell bounds as the release
						// code: the side the finger is past is lit and the opposite side cleared,
						// and returning inside the cell clears both.
						if (touchBlock != null) {
							if (touchBlock.getDirection() == 1
									|| touchBlock.getDirection() == 3) {
								if (x < playField.getX()
										+ touchBlock.getPosition().getX()
										* blockDrawDimensions.getX()
										- blockDrawDimensions.getX()) {
									touchBlock.setLeftTouchActivated(true);
									touchBlock.setRightTouchActivated(false);
								} else if (x > playField.getX()
										+ touchBlock.getPosition().getX()
										* blockDrawDimensions.getX()) {
									touchBlock.setLeftTouchActivated(false);
									touchBlock.setRightTouchActivated(true);
								} else if (x >= playField.getX()
										+ touchBlock.getPosition().getX()
										* blockDrawDimensions.getX()
										- blockDrawDimensions.getX()
										&& x <= playField.getX()
												+ touchBlock.getPosition()
														.getX()
												* blockDrawDimensions.getX()) {
									touchBlock.setLeftTouchActivated(false);
									touchBlock.setRightTouchActivated(false);
								}
							} else {
								if (y < playField.getY()
										+ touchBlock.getPosition().getY()
										* blockDrawDimensions.getY()
										- blockDrawDimensions.getY()) {
									touchBlock.setUpTouchActivated(true);
									touchBlock.setDownTouchActivated(false);
								} else if (y > playField.getY()
										+ touchBlock.getPosition().getY()
										* blockDrawDimensions.getY()) {
									touchBlock.setUpTouchActivated(false);
									touchBlock.setDownTouchActivated(true);
								} else if (y >= playField.getY()
										+ touchBlock.getPosition().getY()
										* blockDrawDimensions.getY()
										- blockDrawDimensions.getY()
										&& y <= playField.getY()
												+ touchBlock.getPosition()
														.getY()
												* blockDrawDimensions
														.getY()) {
									touchBlock.setUpTouchActivated(false);
									touchBlock.setDownTouchActivated(false);
								}
							}
						}
					}
				}
			} else {
				//Resetting Alerts
				if (content.getPopup() == Popup.NOINTERNET
						|| content.getPopup() == Popup.NOINTERNET2
						|| content.getPopup() == Popup.ONLINENOINTERNET
						|| content.getPopup() == Popup.OPPONENTDISCONNECTED
						|| content.getPopup() == Popup.CHOICESWAP
						|| content.getPopup() == Popup.COLORBLIND
						|| content.getPopup() == Popup.BUYSUCCESS
						|| content.getPopup() == Popup.BUYFAIL
						|| content.getPopup() == Popup.THANKSFORINPUT
						|| content.getPopup() == Popup.SORRYFORADS2) {
					// These popups are plain messages: the first press of a gesture anywhere on
					// screen closes them.
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						content.playSound(SoundPoolPlayer.DOWN);
						content.setPopup(Popup.NONE);
					}
				}
				// Checked after the dismiss list, so the SORRYFORADS2 popup set here is not also
				// closed by the same press; it needs a press of its own.
				if (content.getPopup() == Popup.SORRYFORADS1) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						content.playSound(SoundPoolPlayer.DOWN);
						content.setPopup(Popup.SORRYFORADS2);
					}
				}
				// RESET1
				if (content.getPopup() == Popup.RESET1) {
					// Yes moves on to the second confirmation. The RESET2 block below re-reads the
					// popup, so the same press is then also tested against RESET2's yes button in
					// this event.
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						if (isInArea(x, y, content.getButtons().get("yesButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.setPopup(Popup.RESET2);
						}
						if (isInArea(x, y, content.getButtons().get("noButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.setPopup(Popup.NONE);
						}
					}
				}
				// RESET2
				if (content.getPopup() == Popup.RESET2) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						if (isInArea(x, y, content.getButtons().get("yesButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							// Progress is erased only on the yes press that finds resetPresses
							// already at 5; earlier presses just count up. Pressing no here closes
							// the popup and clears the count.
							if (content.getResetPresses() < 5)
								content.setResetPresses(content
										.getResetPresses() + 1);
							else {
								// The count and popup are cleared after the reset, so a later
								// reset starts again from RESET1 with a count of 0.
								content.resetProgress();
								content.setResetPresses(0);
								content.setPopup(Popup.NONE);
							}
						}
						if (isInArea(x, y, content.getButtons().get("noButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.setPopup(Popup.NONE);
							content.setResetPresses(0);
						}
					}
				}
				if (content.getPopup() == Popup.RATING1) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						// The rating buttons are three standard cells in row 3 of the 5 by 5 grid,
						// columns 1 to 3, with half-open bounds. Example: with origin (50, 350)
						// and 180 pixel cells the row runs from y 890 up to 1070; x 230 to below
						// 410 rates now, 410 to below 590 asks later, and 590 to below 770 means
						// never.
						if (x >= playField.getX()
								+ standardBlockDrawDimensions.getX()
								&& x < playField.getX()
										+ (2 * standardBlockDrawDimensions
												.getX())
								&& y >= playField.getY()
										+ (3 * standardBlockDrawDimensions
												.getY())
								&& y < playField.getY()
										+ (4 * standardBlockDrawDimensions
												.getY())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.ratingNow();
						}
						if (x >= playField.getX()
								+ (2 * standardBlockDrawDimensions.getX())
								&& x < playField.getX()
										+ (3 * standardBlockDrawDimensions
												.getX())
								&& y >= playField.getY()
										+ (3 * standardBlockDrawDimensions
												.getY())
								&& y < playField.getY()
										+ (4 * standardBlockDrawDimensions
												.getY())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.ratingLater();
						}
						if (x >= playField.getX()
								+ (3 * standardBlockDrawDimensions.getX())
								&& x < playField.getX()
										+ (4 * standardBlockDrawDimensions
												.getX())
								&& y >= playField.getY()
										+ (3 * standardBlockDrawDimensions
												.getY())
								&& y < playField.getY()
										+ (4 * standardBlockDrawDimensions
												.getY())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.ratingNever();
						}
					}
				}
				// Yes starts the tutorial pack through startTutorials and closes the popup; no
				// only closes it.
				if (content.getPopup() == Popup.TUTORIALREQUEST) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						if (isInArea(x, y, content.getButtons().get("yesButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							startTutorials();
							content.setPopup(Popup.NONE);
						}
						if (isInArea(x, y, content.getButtons().get("noButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.setPopup(Popup.NONE);
						}
					}
				}
				// Both answers remove the like check and log the choice; only yes also opens the
				// page.
				if (content.getPopup() == Popup.LIKEREQUEST) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						if (isInArea(x, y, content.getButtons().get("yesButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.openFacebook();
							content.removeLikeCheck();
							content.sendAnalytics("Likerequest", "Close", "Yes");
							content.setPopup(Popup.NONE);
						}
						if (isInArea(x, y, content.getButtons().get("noButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.removeLikeCheck();
							content.sendAnalytics("Likerequest", "Close", "No");
							content.setPopup(Popup.NONE);
						}
					}
				}
								// Yes starts a login and closes the popup; no only closes it.
								if (content.getPopup() == Popup.REQUESTSIGNIN) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						if (isInArea(x, y, content.getButtons().get("yesButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.loginGPlus();
							content.setPopup(Popup.NONE);
						}
						if (isInArea(x, y, content.getButtons().get("noButton")
								.getCoveringArea())) {
							content.playSound(SoundPoolPlayer.DOWN);
							content.setPopup(Popup.NONE);
						}
					}
				}
				// Tutorial popups advance one step per press. The else-if chain keeps a step set
				// here from being advanced again in the same event: 1A, 1B, 1C, then none.
				if (content.getPopup() == Popup.TUTORIAL1A) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						content.playSound(SoundPoolPlayer.DOWN);
						content.setPopup(Popup.TUTORIAL1B);
					}
				} else if (content.getPopup() == Popup.TUTORIAL1B) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						content.playSound(SoundPoolPlayer.DOWN);
						content.setPopup(Popup.TUTORIAL1C);
					}
				} else if (content.getPopup() == Popup.TUTORIAL1C) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						content.playSound(SoundPoolPlayer.DOWN);
						content.setPopup(Popup.NONE);
					}
				}
				// The second tutorial runs 2A, 2B, then none, under the same one-step-per-press
				// chain.
				if (content.getPopup() == Popup.TUTORIAL2A) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						content.playSound(SoundPoolPlayer.DOWN);
						content.setPopup(Popup.TUTORIAL2B);
					}
				} else if (content.getPopup() == Popup.TUTORIAL2B) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						content.playSound(SoundPoolPlayer.DOWN);
						content.setPopup(Popup.NONE);
					}
				}
			}
		}
		// Every event is reported as consumed, ignored ones included, so the view keeps receiving
		// the rest of each gesture.
		return true;
	}

	/**
	 * Schedules the page change from RESULTS to level select and the switch from game to menu mode
	 * as two separate timer tasks; it is also used by the puzzle page's column-0 button.
	 */
	private void returnToLevelSelect() {
		new ExtendedTimer(
				new PageChangeTask(content, content.getContentView(),
						Page.RESULTS, Page.LEVELSELECT), 0, FADEOUTTIME
						/ 255, false);
		new ExtendedTimer(
				new ModeChangeTask(content, content.getContentView(),
						Mode.GAME, Mode.MENU), 0, FADEOUTTIME
						/ 255, false);
	}
	
	/**
	 * Same pair of transitions, ending on the time-trail size page.
	 */
	private void returnToTimetrailSelect(){
		new ExtendedTimer(
				new PageChangeTask(content, content.getContentView(),
						Page.RESULTSTIMETRAIL, Page.TIMETRAIL), 0, FADEOUTTIME
						/ 255, false);
		new ExtendedTimer(
				new ModeChangeTask(content, content.getContentView(),
						Mode.GAME, Mode.MENU), 0, FADEOUTTIME
						/ 255, false);
	}
	
	/**
	 * Leaves the gaming room first, then schedules the return to the online page in menu mode.
	 */
	private void returnToOnlineSelect(){
		GPlusManager.getGPlusManager().leaveGamingRoom();
		new ExtendedTimer(
				new PageChangeTask(content, content.getContentView(),
						Page.RESULTSTIMETRAIL, Page.ONLINE), 0, FADEOUTTIME
						/ 255, false);
		new ExtendedTimer(
				new ModeChangeTask(content, content.getContentView(),
						Mode.GAME, Mode.MENU), 0, FADEOUTTIME
						/ 255, false);
	}

	private void startNextLevel() {
		// Level 25 is treated as the last: below it the next number is loaded, so 7 becomes 8, and
		// at 25 play returns to level select.
		if (content.getLevelNumber() != 25) {
			content.setLoadingLevelNumber(content.getLevelNumber() + 1);
			new ExtendedTimer(new ToGameTask(content, content
					.getContentView(), Page.PUZZLE, Page.PUZZLE), 0,
					FADEOUTTIME / 255, false);
			// Logged after scheduling, with the new loading level number.
			content.sendAnalytics("Classic", content
					.getLoadingLevelPack()
					+ "_"
					+ content.getLoadingLevelNumber(),
					"Open");
		} else {
			returnToLevelSelect();
		}
	}
	
	private void startTimeTrailGame(int size){
		// A fresh game is started first, and then the time-trail settings are applied to it.
		Game.getGame().startNewGame();
		Game.getGame().setMode_timetrail(true);
		Game.getGame().setTimetrail_size(size);
		Game.getGame().setTimetrail_level(0);
		// Every run starts with 91 seconds and at level index 0.
		Game.getGame().setTimetrail_remainingseconds(91);
		// The stored best for this size, under the key timetrail_highscore_ plus the size (0 if
		// absent), is kept for comparison with the new score.
		Game.getGame().setOldHighscore(content.getPreferences().getInt("timetrail_highscore_" + size, 0));
		Game.getGame().scrambleLevels();
		// Any existing game timer is destroyed before a new one starts.
		Game.getGame().destroyTimer();
		Game.getGame().startNewTimer();
		new ExtendedTimer(new ToGameTask(content, content
				.getContentView(), Page.HOME, Page.PUZZLE), 0,
				FADEOUTTIME / 255, false);
		content.sendAnalytics("Timetrail", size + "x" + size, "Open");
	}
	
	/**
	 * Starts an online match from the accepting side. It shuffles the levels, sends them as a
	 * start message, then starts the local game at the suggested size with every per-match flag
	 * reset.
	 */
	private void startOnlineTimetrailGame(){
		Game.getGame().scrambleLevels();
		String chain = "";
		int p = 0;
		// p counts the entries written so far, so only the first one has no leading plus. Example:
		// levels 4, 9 and 2 give the chain "4+9+2".
		for(Integer m : Game.getGame().getTimetrail_levels()){
			if(p == 0){
				chain += m;
			}
			else{
				chain += "+" + m;
			}
			p++;
		}
		// Sent before startNewGame, using the order that scrambleLevels just produced.
		GPlusManager.getGPlusManager().sendGameData("start,"+chain, true);
		Game.getGame().startNewGame();
		Game.getGame().setOnlineMode(true);
		Game.getGame().setMode_timetrail(true);
		// The suggested size is the one offered by the other player and accepted here.
		Game.getGame().setTimetrail_size(Game.getGame().getSuggestedSize());
		Game.getGame().setTimetrail_level(0);
		Game.getGame().setOpponentsScore(0);
		Game.getGame().setOpponentFinished(false);
		Game.getGame().setTimetrail_remainingseconds(91);
		Game.getGame().setYouWantToPlayAgain(false);
		Game.getGame().setOpponentWantsToPlayAgain(false);
		Game.getGame().setRepeatBlocker(false);
		Game.getGame().setMatchWonOneTimer(false);
		Game.getGame().setOpponentDisconnected(false);
		Game.getGame().destroyTimer();
		Game.getGame().startNewTimer();
		new ExtendedTimer(new ToGameTask(content, content
				.getContentView(), Page.HOME, Page.PUZZLE), 0,
				FADEOUTTIME / 255, false);
		content.sendAnalytics("Online battle", "Start", "Start");
	}
	
	private void openLeaderboards(){
		// Opens the leaderboard for the size of the run just played.
		content.openSpecificLeaderboard(Game.getGame().getTimetrail_size());
	}

	/**
	 * Bounds are inclusive on all four sides, and a null area never matches. Example: an area from
	 * (10, 20) to (110, 70) contains (110, 70) but not (111, 70).
	 */
	public boolean isInArea(float x, float y, Area area) {
		if (area != null) {
			if (x >= area.getUpLeft().getX()
					&& x <= area.getDownRight().getX()
					&& y >= area.getUpLeft().getY()
					&& y <= area.getDownRight().getY()) {
				return true;
			} else
				return false;
		} else
			return false;
	}

	/**
	 * Must run after a level is loaded, since it divides the fixed field by that level's size; a
	 * 900 pixel field at size 6 gives 150 pixel cells. The grid lookup and swipe bounds in onTouch
	 * use this result.
	 */
	public void refreshBlockDimensions() {
		this.blockDrawDimensions = new Coordinates(this.playFieldWidth / Game.getGame().getLevel().getLevelSize(),
				this.playFieldHeight / Game.getGame().getLevel().getLevelSize());
	}
	
	/**
	 * Loads pack 0, level 1, in classic mode; pack 0 is the pack the puzzle page's middle button
	 * sends back to the home menu.
	 */
	private void startTutorials(){
		content.setLoadingLevelPack(0);
		content.setLoadingLevelNumber(1);
		Game.getGame().setMode_timetrail(false);
		new ExtendedTimer(new ToGameTask(content, content.getContentView(), Page.HOME, Page.PUZZLE), 0,
				FADEOUTTIME / 255, false);
		content.sendAnalytics("Tutorial", "Open", "Forced open");
	}
}
