/*
 * Works out where each menu button sits on screen and sets up the text paints for a SurfaceView.
 * Every text size and most button rectangles are scaled from the levelpack_locked bitmap, so
 * layout follows that image's size. createButtons makes the Button objects and sets the sound and
 * colour-blind toggles from preferences. placeButtons then gives each button a covering Area
 * offset from playField and the screen width, and puts it into a name-keyed map that getButtons
 * returns. Before these run, preferences, the bitmaps and playField must be set, and createButtons
 * must run before placeButtons, or the calls hit null references.
 */
package com.teldatec.flux2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.util.Area;
import com.teldatec.flux2.util.Button;
import com.teldatec.flux2.util.SideInformation;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentView extends SurfaceView implements
		SurfaceHolder.Callback {

	
	/**
	 * Read only in createButtons: "soundOn" (counts as true when the key is missing) and
	 * "colorBlindMode" (counts as false when missing) set the starting pressed state of the two
	 * toggle buttons.
	 */
	SharedPreferences preferences;

	// Menu
	private Bitmap fluxbanner;
	private Bitmap play_classic;
	private Bitmap button_back;
	/**
	 * Its width and height form the grid unit for most button rectangles and the base for every
	 * text size in initiatePaints, so it must be loaded before either method runs.
	 */
	private Bitmap levelpack_locked;

	private Paint disclaimerPaint;
	private Paint stepTextPaint;
	private Paint levelPaint;
	private Paint resultTextPaint;
	private Paint menuPaint;
	private Paint leveltextPaint;
	private Paint levelpackPaint;
	private Paint countdownPaint1;
	private Paint countdownPaint2;
	private Paint timetrailScorePaint;
	private Paint achievementPaint;
	private Paint popupPaint;

	/**
	 * Top-left origin of the button grid: every rectangle in placeButtons is offset from its x and
	 * y, except the centred menu buttons, which take only its y.
	 */
	private Coordinates playField;

	private Button fluxButton;
	private Button backButton;
	private Button playClassicButton;
	private Button playTimetrailButton;
	private Button playOnlineButton;
	private Button googlePlusButton;
	private Button moreGamesButton;
	private Button facebookButton;
	private Button settingsButton;
	private Button homeShareButton;

	/**
	 * Both lists start empty in createButtons; placeButtons adds nothing from them to the buttons
	 * map.
	 */
	private ArrayList<Button> levelpacks;
	private ArrayList<Button> levels;

	private Button timetrailButton_5x5;
	private Button timetrailButton_6x6;
	private Button timetrailButton_7x7;
	private Button timetrailButton_8x8;
	private Button timetrailButton_9x9;

	private Button playgamesAchievementsButton;
	private Button playgamesLeaderboardsButton;
	private Button playgamesSignoutButton;

	private Button onlineQuickmatchButton;
	private Button onlineInviteButton;
	private Button onlineJoinButton;
	private Button onlineRankingButton;
	private Button onlineButton_5x5;
	private Button onlineButton_6x6;
	private Button onlineButton_7x7;
	private Button onlineButton_8x8;
	private Button onlineButton_9x9;
	private Button onlineButton_accept;
	private Button onlineButton_decline;
	private Button onlineButton_playagain;


	private Button soundButton;
	private Button colorBlindButton;
	private Button resetButton;
	private Button yesButton;
	private Button noButton;
	private Button tutorialButton;
	private Button settingsPromocodeButton;
	private Button promocodeButton;
	private Button buySizeButton;
	private Button buyAllButton;



	/**
	 * Every text size is a fraction of levelpack_locked's height, so text scales with the artwork.
	 * For a height of 100 this gives disclaimer 17, level, result and popup 25, levelpack 22, step
	 * and level text 33, both countdowns 50, and timetrail score 100.
	 */
	private void initiatePaints() {

		menuPaint = new Paint();
		menuPaint.setAlpha(255);

		disclaimerPaint = new Paint();

		disclaimerPaint.setColor(Color.rgb(150, 150, 150));
		disclaimerPaint.setTextSize(levelpack_locked.getHeight() * 0.17f);
		disclaimerPaint.setAntiAlias(true);

		stepTextPaint = new Paint();
		stepTextPaint.setTextSize(levelpack_locked.getHeight() * 0.33f);
		stepTextPaint.setColor(Color.rgb(255, 255, 255));
		stepTextPaint.setAntiAlias(true);

		levelPaint = new Paint();
		levelPaint.setTextSize(levelpack_locked.getHeight() * 0.25f);
		levelPaint.setColor(Color.rgb(150, 150, 150));
		levelPaint.setAntiAlias(true);

		resultTextPaint = new Paint();
		resultTextPaint.setAntiAlias(true);
		resultTextPaint.setColor(Color.rgb(0, 0, 0));
		resultTextPaint.setTextSize(levelpack_locked.getHeight() * 0.25f);

		levelpackPaint = new Paint();
		levelpackPaint.setColor(Color.rgb(255, 255, 255));
		levelpackPaint.setTextSize(levelpack_locked.getHeight() * 0.22f);
		levelpackPaint.setAntiAlias(true);

		leveltextPaint = new Paint();
		leveltextPaint.setColor(Color.rgb(255, 255, 255));
		leveltextPaint.setTextSize(levelpack_locked.getHeight() * 0.33f);
		leveltextPaint.setAntiAlias(true);

		countdownPaint1 = new Paint();
		countdownPaint1.setColor(Color.rgb(150, 150, 150));
		countdownPaint1.setTextSize(levelpack_locked.getHeight() * 0.5f);
		countdownPaint1.setAntiAlias(true);

		// Same size as countdownPaint1 but red instead of grey, so switching between the two
		// paints changes only the colour of the countdown text.
		countdownPaint2 = new Paint();
		countdownPaint2.setColor(Color.rgb(190, 0, 0));
		countdownPaint2.setTextSize(levelpack_locked.getHeight() * 0.5f);
		countdownPaint2.setAntiAlias(true);

		timetrailScorePaint = new Paint();
		timetrailScorePaint.setColor(Color.rgb(150, 150, 150));
		timetrailScorePaint.setTextSize(levelpack_locked.getHeight() * 1f);
		timetrailScorePaint.setAntiAlias(true);

		achievementPaint = new Paint();
		// Starts fully transparent, so anything drawn with it stays invisible until its alpha is
		// raised above 0.
		achievementPaint.setAlpha(0);

		popupPaint = new Paint();
		popupPaint.setColor(Color.rgb(255, 255, 255));
		popupPaint.setTextSize(levelpack_locked.getHeight() * 0.25f);
		popupPaint.setAntiAlias(true);
	}

	/**
	 * Returns the live map that placeButtons built, not a copy. It is null until placeButtons has
	 * run, and each later call to placeButtons swaps in a new map.
	 */
	public HashMap<String, Button> getButtons() {
		return buttons;
	}

	/**
	 * Replaces every button with a new instance, so any earlier pressed state or covering area is
	 * lost. placeButtons must run afterwards, because it calls setCoveringArea on these fields and
	 * would fail on null.
	 */
	private void createButtons() {

		fluxButton = new Button();
		backButton = new Button();
		playClassicButton = new Button();
		playTimetrailButton = new Button();
		playOnlineButton = new Button();
		googlePlusButton = new Button();
		moreGamesButton = new Button();
		settingsButton = new Button();
		homeShareButton = new Button();
		facebookButton = new Button();

		levelpacks = new ArrayList<Button>();
		levels = new ArrayList<Button>();


		timetrailButton_5x5 = new Button();
		timetrailButton_6x6 = new Button();
		timetrailButton_7x7 = new Button();
		timetrailButton_8x8 = new Button();
		timetrailButton_9x9 = new Button();

		playgamesAchievementsButton = new Button();
		playgamesLeaderboardsButton = new Button();
		playgamesSignoutButton = new Button();
		
		onlineQuickmatchButton = new Button();
		onlineInviteButton = new Button();
		onlineJoinButton = new Button();
		onlineRankingButton = new Button();

		onlineButton_5x5 = new Button();
		onlineButton_6x6 = new Button();
		onlineButton_7x7 = new Button();
		onlineButton_8x8 = new Button();
		onlineButton_9x9 = new Button();

		onlineButton_accept = new Button();
		onlineButton_decline = new Button();
		onlineButton_playagain = new Button();

		soundButton = new Button();
		// The toggle starts pressed when sound is on. A missing "soundOn" key counts as on, so a
		// fresh install starts with the button pressed.
		if (preferences.getBoolean("soundOn", true)) {
			soundButton.setPressed(true);
		} else {
			soundButton.setPressed(false);
		}
		colorBlindButton = new Button();
		// A missing "colorBlindMode" key counts as off, so the button starts unpressed until the
		// preference is saved as true.
		if (preferences.getBoolean("colorBlindMode", false)) {
			colorBlindButton.setPressed(true);
		} else {
			colorBlindButton.setPressed(false);
		}
		resetButton = new Button();
		yesButton = new Button();
		noButton = new Button();
		tutorialButton = new Button();
		settingsPromocodeButton = new Button();

		
		promocodeButton = new Button();
		buySizeButton = new Button();
		buyAllButton = new Button();
		

	}

	/**
	 * Keys are the exact field names as strings, so code that looks buttons up by name must use
	 * these spellings. Adding a button means adding a put call with a matching key.
	 */
	private HashMap<String, Button> buttons;

	/**
	 * Most buttons lie on a grid whose cell is levelpack_locked's width by its height, with rows 0
	 * to 5 counted down from playField. For example, with playField at (40,200) and a 100×80 cell,
	 * timetrailButton_7x7 (row 2, three cells wide) spans (40,360) to (340,440). Screens reuse the
	 * same rows, so many rectangles here overlap exactly.
	 */
	private void placeButtons() {

		buttons = new HashMap<String, Button>();

		// The banner is centred horizontally: x starts at (screenWidth − bannerWidth)/2. A
		// 720-wide screen and a 600-wide banner give x from 60 to 660. Its top sits one cell
		// height above playField, so the banner starts above the grid origin.
		fluxButton.setCoveringArea(new Area(new Coordinates(
				(SideInformation.getSideInformation().getScreenSize().getX() - fluxbanner
						.getWidth()) / 2f, playField.getY()
						- levelpack_locked.getHeight()), new Coordinates(
				((SideInformation.getSideInformation().getScreenSize().getX() - fluxbanner
						.getWidth()) / 2f) + fluxbanner.getWidth(), playField
						.getY()
						+ fluxbanner.getHeight() - levelpack_locked.getHeight())));
		buttons.put("fluxButton", fluxButton);

		// Centred on button_back's own width. Its top is 5 button_back heights below playField and
		// its bottom 6 heights below, so it scales with that bitmap, not with the grid cell.
		backButton
				.setCoveringArea(new Area(
						new Coordinates(
								(SideInformation.getSideInformation()
										.getScreenSize().getX() - button_back
										.getWidth()) / 2f, playField.getY()
										+ button_back.getHeight() * 5),
						new Coordinates(
								((SideInformation.getSideInformation()
										.getScreenSize().getX() - button_back
										.getWidth()) / 2f)
										+ button_back.getWidth(), playField
										.getY() + button_back.getHeight() * 6)));
		buttons.put("backButton", backButton);

		

		// Centred on play_classic's width. The top is one levelpack_locked height below playField,
		// and the rectangle is exactly one play_classic image tall.
		playClassicButton
				.setCoveringArea(new Area(
						new Coordinates(
								(SideInformation.getSideInformation()
										.getScreenSize().getX() - play_classic
										.getWidth()) / 2f,
								(playField.getY()) + levelpack_locked.getHeight()),
						new Coordinates(
								((SideInformation.getSideInformation()
										.getScreenSize().getX() - play_classic
										.getWidth()) / 2f)
										+ play_classic.getWidth(),
								(playField.getY()) + levelpack_locked.getHeight() + play_classic
										.getHeight())));
		buttons.put("playClassicButton", playClassicButton);

		// The top is set from the banner's height, not from the bottom of playClassicButton.
		// Changing either bitmap's height therefore moves the classic and timetrail buttons
		// relative to each other.
		playTimetrailButton
				.setCoveringArea(new Area(
						new Coordinates(
								(SideInformation.getSideInformation()
										.getScreenSize().getX() - play_classic
										.getWidth()) / 2f, (playField.getY()
										+ fluxbanner.getHeight())),
						new Coordinates(
								((SideInformation.getSideInformation()
										.getScreenSize().getX() - play_classic
										.getWidth()) / 2f)
										+ play_classic.getWidth(),
								(playField.getY() + fluxbanner.getHeight() + play_classic
										.getHeight() * 1))));
		buttons.put("playTimetrailButton", playTimetrailButton);

		// Its top equals the bottom of playTimetrailButton (banner height plus one play_classic
		// height), so the two form a column with no gap.
		playOnlineButton
				.setCoveringArea(new Area(
						new Coordinates(
								(SideInformation.getSideInformation()
										.getScreenSize().getX() - play_classic
										.getWidth()) / 2f,
								(playField.getY() + fluxbanner.getHeight() + play_classic
										.getHeight() * 1)),
						new Coordinates(
								((SideInformation.getSideInformation()
										.getScreenSize().getX() - play_classic
										.getWidth()) / 2f)
										+ play_classic.getWidth(),
								(playField.getY() + fluxbanner.getHeight() + play_classic
										.getHeight() * 2))));
		buttons.put("playOnlineButton", playOnlineButton);


		// The five timetrail size buttons fill rows 0 to 4 in order from 5x5 to 9x9, each three
		// cells wide from playField's left edge.
		timetrailButton_5x5.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 0)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 3),
				playField.getY() + (levelpack_locked.getHeight() * 1))));
		buttons.put("timetrailButton_5x5", timetrailButton_5x5);

		timetrailButton_6x6.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 1)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 3),
				playField.getY() + (levelpack_locked.getHeight() * 2))));
		buttons.put("timetrailButton_6x6", timetrailButton_6x6);

		timetrailButton_7x7.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 2)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 3),
				playField.getY() + (levelpack_locked.getHeight() * 3))));
		buttons.put("timetrailButton_7x7", timetrailButton_7x7);

		timetrailButton_8x8.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 3)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 3),
				playField.getY() + (levelpack_locked.getHeight() * 4))));
		buttons.put("timetrailButton_8x8", timetrailButton_8x8);

		timetrailButton_9x9.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 4)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 3),
				playField.getY() + (levelpack_locked.getHeight() * 5))));
		buttons.put("timetrailButton_9x9", timetrailButton_9x9);

		// Row 5 is a strip of one-cell icons: moreGames in column 0, settings in 1, homeShare in
		// 2, googlePlus in 3 and facebook in 4. They are placed in a different order in the code
		// than they appear on screen.
		googlePlusButton.setCoveringArea(new Area(new Coordinates(playField
				.getX()
				+ (levelpack_locked.getWidth() * 3), playField.getY()
				+ (levelpack_locked.getHeight() * 5)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 4),
				playField.getY() + (levelpack_locked.getHeight() * 6))));
		buttons.put("googlePlusButton", googlePlusButton);

		moreGamesButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 5)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 1),
				playField.getY() + (levelpack_locked.getHeight() * 6))));
		buttons.put("moreGamesButton", moreGamesButton);


		settingsButton.setCoveringArea(new Area(new Coordinates(
				playField.getX() + levelpack_locked.getWidth(),
				playField.getY() + (levelpack_locked.getHeight() * 5)),
				new Coordinates(playField.getX()
						+ (levelpack_locked.getWidth() * 2), playField.getY()
						+ (levelpack_locked.getHeight() * 6))));
		buttons.put("settingsButton", settingsButton);

		homeShareButton.setCoveringArea(new Area(new Coordinates(playField
				.getX() + (levelpack_locked.getWidth() * 2), playField.getY()
				+ (levelpack_locked.getHeight() * 5)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 3),
				playField.getY() + (levelpack_locked.getHeight() * 6))));
		buttons.put("homeShareButton", homeShareButton);

		facebookButton.setCoveringArea(new Area(new Coordinates(playField
				.getX() + (levelpack_locked.getWidth() * 4), playField.getY()
				+ (levelpack_locked.getHeight() * 5)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 6))));
		buttons.put("facebookButton", facebookButton);


		// Full-width rows (five cells) at rows 0 and 1. The sign-out button goes to row 4, leaving
		// rows 2 and 3 empty on this screen.
		playgamesAchievementsButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()), new Coordinates(playField
				.getX()
				+ (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 1))));
		buttons.put("playgamesAchievementsButton", playgamesAchievementsButton);

		playgamesLeaderboardsButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 1)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 2))));
		buttons.put("playgamesLeaderboardsButton",
				playgamesLeaderboardsButton);

		playgamesSignoutButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 4)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 5))));
		buttons.put("playgamesSignoutButton", playgamesSignoutButton);
		

		// The online menu uses full-width rows 0 to 3 for quickmatch, invite, join and ranking.
		// These are the same rectangles as the playgames rows and the settings rows, so only the
		// screen being shown tells them apart.
		onlineQuickmatchButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()), new Coordinates(playField.getX()
				+ (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 1))));
		buttons.put("onlineQuickmatchButton", onlineQuickmatchButton);
		
		onlineInviteButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 1)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 2))));
		buttons.put("onlineInviteButton",
				onlineInviteButton);
		
		onlineJoinButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 2)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 3))));
		buttons.put("onlineJoinButton",
				onlineJoinButton);
		
		onlineRankingButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 3)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 4))));
		buttons.put("onlineRankingButton",
				onlineRankingButton);
		
		// The online board-size choices take full-width rows 0 to 4 in order from 5x5 to 9x9.
		// Their positions match the online menu rows, which means a tap's position alone cannot
		// tell which of the two button sets it meant.
		onlineButton_5x5.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 1))));
		buttons.put("onlineButton_5x5", onlineButton_5x5);

		onlineButton_6x6.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 1)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 2))));
		buttons.put("onlineButton_6x6", onlineButton_6x6);

		onlineButton_7x7.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 2)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 3))));
		buttons.put("onlineButton_7x7", onlineButton_7x7);

		onlineButton_8x8.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 3)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 4))));
		buttons.put("onlineButton_8x8", onlineButton_8x8);

		onlineButton_9x9.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 4)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 5))));
		buttons.put("onlineButton_9x9", onlineButton_9x9);

		// All three sit in row 4: accept covers columns 0 to 2 and decline covers 3 to 5. Play
		// again covers columns 1 to 4, overlapping both, so it is meant for a different state than
		// accept and decline.
		onlineButton_accept.setCoveringArea(new Area(new Coordinates(playField
				.getX(), playField.getY()
				+ (levelpack_locked.getHeight() * 4)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 2),
				playField.getY() + (levelpack_locked.getHeight() * 5))));
		buttons.put("onlineButton_accept", onlineButton_accept);

		onlineButton_decline.setCoveringArea(new Area(new Coordinates(playField
				.getX()
				+ (levelpack_locked.getWidth() * 3), playField.getY()
				+ (levelpack_locked.getHeight() * 4)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 5))));
		buttons.put("onlineButton_decline", onlineButton_decline);

		onlineButton_playagain.setCoveringArea(new Area(new Coordinates(playField
				.getX()
				+ (levelpack_locked.getWidth() * 1), playField.getY()
				+ (levelpack_locked.getHeight() * 4)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 4),
				playField.getY() + (levelpack_locked.getHeight() * 5))));
		buttons.put("onlineButton_playagain", onlineButton_playagain);
		
		// The settings screen stacks full-width rows: sound in row 0, colour-blind in 1, reset in
		// 2, tutorial in 3 and promocode in 4.
		soundButton.setCoveringArea(new Area(new Coordinates(playField.getX(),
				playField.getY()), new Coordinates(playField.getX()
				+ (levelpack_locked.getWidth() * 5), playField.getY()
				+ (levelpack_locked.getHeight() * 1))));
		buttons.put("soundButton", soundButton);

		colorBlindButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ levelpack_locked.getHeight()), new Coordinates(
				playField.getX() + levelpack_locked.getWidth() * 5, playField
						.getY() + levelpack_locked.getHeight() * 2)));
		buttons.put("colorBlindButton", colorBlindButton);
		
		resetButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 2)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 3))));
		buttons.put("resetButton", resetButton);
		
		tutorialButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 3)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 4))));
		buttons.put("tutorialButton", tutorialButton);
		
		settingsPromocodeButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 4)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 5))));
		buttons.put("settingsPromocodeButton", settingsPromocodeButton);
		
		// The confirmation pair shares row 3: yes fills column 1 and no fills column 3, each one
		// cell wide, with column 2 left empty between them. This row overlaps the tutorial row, so
		// they are for different screens.
		yesButton.setCoveringArea(new Area(new Coordinates(
				playField.getX()+ (levelpack_locked.getWidth() * 1), playField.getY()
						+ (levelpack_locked.getHeight() * 3)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 2),
				playField.getY() + (levelpack_locked.getHeight() * 4))));
		buttons.put("yesButton", yesButton);
		
		noButton.setCoveringArea(new Area(new Coordinates(
				playField.getX()+ (levelpack_locked.getWidth() * 3), playField.getY()
						+ (levelpack_locked.getHeight() * 3)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 4),
				playField.getY() + (levelpack_locked.getHeight() * 4))));
		buttons.put("noButton", noButton);
		

		// The purchase screen uses buySize in row 0, buyAll in row 1 and promocode in row 2, each
		// full width. These match the first three settings rows.
		promocodeButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 2)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 3))));
		buttons.put("promocodeButton", promocodeButton);

		buySizeButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 0)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 1))));
		buttons.put("buySizeButton", buySizeButton);

		buyAllButton.setCoveringArea(new Area(new Coordinates(
				playField.getX(), playField.getY()
						+ (levelpack_locked.getHeight() * 1)), new Coordinates(
				playField.getX() + (levelpack_locked.getWidth() * 5),
				playField.getY() + (levelpack_locked.getHeight() * 2))));
		buttons.put("buyAllButton", buyAllButton);
		

	}

}
