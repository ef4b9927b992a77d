/*
 * A SurfaceView that owns the drawing thread and every piece of screen state the game draws with:
 * buttons, bitmaps, paints, text bounds and play-field values. The constructor registers this view
 * as the holder's callback, creates a ContentThread bound to the holder and this view, and then
 * builds buttons and cached values. When the surface appears, surfaceCreated marks the thread as
 * running, allocates the per-variant bitmap arrays, and reloads bitmaps, paints and button
 * placement. Only on a first creation does it start the thread and fill the two 25-button grids.
 * The outsideVisit flag links surfaceDestroyed to the next surfaceCreated: destruction stops and
 * joins the thread once and sets the flag, so the following creation starts a new thread, skips
 * the grid building and clears the flag again.
 */
package com.teldatec.flux2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.teldatec.flux2.Content.Mode;
import com.teldatec.flux2.Content.Page;
import com.teldatec.flux2.Content.Popup;
import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.FlyingObject;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.util.Area;
import com.teldatec.flux2.util.Button;
import com.teldatec.flux2.util.ExtendedTimer;
import com.teldatec.flux2.util.ImageCollection;
import com.teldatec.flux2.util.LevelPackInfo;
import com.teldatec.flux2.util.MenuPaintRestoreTask;
import com.teldatec.flux2.util.SideInformation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own SurfaceHolder.Callback, so the surface lifecycle methods below decide when the
 * thread starts and when it is joined.
 */
public class ContentView extends SurfaceView implements SurfaceHolder.Callback {

    private Button playOnlineButton, playClassicButton, tutorialButton, settingsButton, moreGamesButton, playgamesAchievementsButton, playgamesLeaderboardsButton, playgamesSignoutButton;
    private Button onlineQuickmatchButton, onlineJoinButton, onlineInviteButton, onlineRankingButton;
    private Button onlineButton_5x5, onlineButton_6x6, onlineButton_7x7, onlineButton_8x8, onlineButton_9x9, onlineButton_accept, onlineButton_decline, onlineButton_playagain;

    private Button backButton, settingsPromocodeButton, homeShareButton;

    private Button playTimetrailButton, timetrailButton_5x5, timetrailButton_6x6, timetrailButton_7x7, timetrailButton_8x8, timetrailButton_9x9;
    private Button promocodeButton, buySizeButton, buyAllButton, fluxButton;

	/* soundButton:
	 * Its pressed state chooses between settings_sound and settings_sound_fade.
	 */
	/* colorBlindButton:
	 * Its pressed state chooses between settings_colorblind and settings_colorblind_fade.
	 */
    private Button soundButton, googlePlusButton, facebookButton, resetButton, colorBlindButton;
    private Button yesButton, noButton;

    // De bitmaps
    //======================================
	/**
	 * pleasewait and popup_pleasewait are read from two different keys, so each can be drawn
	 * without the other.
	 */
    private Bitmap pleasewait;
	/* banner_onlinewon, banner_onlinedraw, banner_onlinelost:
	 * There is one banner for each online result: won, draw and lost.
	 */
    private Bitmap banner_onlinedraw, banner_onlinelost, banner_onlinewon, banner_newhighscore;
	/* stepscounter, stepscounter_cb:
	 * Bitmaps with the _cb suffix are used by drawStepsCB, and the unsuffixed ones by drawSteps.
	 * stepscounter_stars_0 has no _cb variant, so both methods draw it.
	 */
    private Bitmap stepscounter, stepscounter_cb, xmark, stepscounter_stars_0, stepscounter_stars_1, stepscounter_stars_1_cb;
    private Bitmap stepscounter_stars_2, stepscounter_stars_2_cb, stepscounter_stars_3, stepscounter_stars_3_cb;
	/* settings_title:
	 * Settings bitmaps; the sound and colour-blind rows each have a normal and a faded version.
	 */
	/* online_title:
	 * The online menu images: a title, match actions, five board-size tiles and an
	 * opponent's-choice tile.
	 */
	/* settings_title:
	 * The settings title is loaded with the settings option bitmaps, each of which has a _fade
	 * counterpart.
	 */
    private Bitmap online_title, settings_title, levelpack_title, level_title, timetrail_title;
	// fluxbanner:
	// Menu
    private Bitmap fluxbanner, achievement_unlocked;
	/* button_levelselect, button_replay, button_nextlevel, button_facebookshare:
	 * The button bitmaps are drawn at whole multiples of button_replay's width and height, so the
	 * buttons must share one cell size to stay aligned in their row.
	 */
	/* button_back:
	 * Its height is the vertical gap left above every popup, and its width the horizontal offset
	 * of the achievement banner and the online title.
	 */
	/* button_leaderboards_fade, button_gplus_fade:
	 * The _fade bitmaps are loaded alongside their plain counterparts, so the draw code can pick
	 * either one without any further lookup.
	 */
	/* button_share, button_facebook, button_facebookshare:
	 * The share buttons are loaded one after another near the end of loadBitmaps.
	 */
    private Bitmap button_gplus, button_moregames, button_nextlevel, button_share, button_replay, button_back, button_levelselect, button_settings, button_playgames, button_leaderboards, button_facebook, button_facebookshare, button_gplus_fade, button_leaderboards_fade;
	/* play_classic, play_classic_a, play_timetrail, play_timetrail_a, play_online, play_online_a:
	 * Each play mode has a plain bitmap and an _a bitmap, and both are loaded under keys that
	 * match the field names exactly.
	 */
    private Bitmap play_online_a, play_online, play_timetrail, play_timetrail_a, play_classic, play_classic_a, online_invite, online_quickmatch, online_ranking, online_join, online_accept, online_decline, online_accept_fade, online_decline_fade, online_opponentschoice;
    private Bitmap credits_teldatec;
    private Bitmap gridroster;
	/**
	 * Three play-again states are read from keys with no suffix, with _a and with _d.
	 */
    private Bitmap button_online_playagain, button_online_playagain_a, button_online_playagain_d;
    private Bitmap settings_promocode, settings_colorblind, settings_sound, settings_reset, settings_tutorial, settings_sound_fade, settings_colorblind_fade, settings_reset_fade;
    /**
     * These three bitmaps are loaded one after another in loadBitmaps, with achievements first.
     */
    private Bitmap playgames_achievements, playgames_leaderboards, playgames_signout;
	/* levelpack_locked:
	 * Besides its own use, this bitmap's width and height act as the layout unit for the menu
	 * button rows and the credits image.
	 */
	/* levelpack_locked:
	 * The width and height of this bitmap serve as the grid unit for placing text labels above the
	 * play field.
	 */
	/* levelpack_locked, levelpack_title:
	 * The width and height of levelpack_locked serve as the column and row cell size, and the
	 * height of levelpack_title as the row height of stacked menu buttons.
	 */
	/* level_nostar, level_1star, level_2stars, level_3stars:
	 * Four level star bitmaps cover the counts 0 to 3, one bitmap per count.
	 */
	/* levelpack_locked:
	 * Its width and height form the grid unit for most button rectangles and the base for every
	 * text size in initiatePaints, so it must be loaded before either method runs.
	 */
    private Bitmap levelpack_locked, level_1star, level_2stars, level_3stars, level_nostar;
	/**
	 * One tile for each level-pack size from 5x5 to 9x9, and each is loaded under a key of the
	 * same name.
	 */
    private Bitmap levelpack_5x5, levelpack_6x6, levelpack_7x7, levelpack_8x8, levelpack_9x9;
    private Bitmap results_orangestar, results_nostar, results_greenstar, results_greenstar_cb;
	/*
	 * Drawn behind every popup message bitmap to form its panel.
	 */
    /**
     * A popup_background field and a field per popup message; the messages come from keys that
     * match the field names.
     */
    private Bitmap popup_background;
	/* popup_nointernet2:
	 * Message bitmap for the second no-internet popup.
	 */
    private Bitmap popup_nointernet, popup_nointernet2, popup_onlinenointernet, popup_requestsignin, popup_likerequest;
    /* popup_reset2:
     * Message bitmap for the second reset popup.
     */
    /* popup_altered:
     * Message bitmap drawn by drawAlteredPopup.
     */
    private Bitmap popup_rating1, popup_reset1, popup_reset2, popup_sorry1, popup_sorry2, popup_thanksforinput, popup_choiceswap, popup_colorblind, popup_altered;
    private Bitmap popup_tutorialrequest, popup_tutorial1a, popup_tutorial1b, popup_tutorial1c, popup_tutorial2a, popup_tutorial2b;
    /* popup_opponentdisconnected:
     * Message bitmap for the popup shown when the opponent disconnects.
     */
    private Bitmap popup_buysuccess, popup_buyfail, popup_opponentdisconnected, popup_pleasewait;
    private Bitmap starindicator_1, starindicator_2, starindicator_3, starindicator_1_cb, starindicator_2_cb, starindicator_3_cb;
    private Bitmap starindicator_0;
    private Bitmap unlockmore_5x5, unlockmore_6x6, unlockmore_7x7, unlockmore_8x8, unlockmore_9x9;
    private Bitmap unlock_size_5, unlock_size_6, unlock_size_7, unlock_size_8, unlock_size_9, unlock_size_all;
    private Bitmap unlock_promocode;
    private Bitmap online_5x5, online_6x6, online_7x7, online_8x8, online_9x9;
    private Bitmap timetrail_5x5, timetrail_6x6, timetrail_7x7, timetrail_8x8, timetrail_9x9;
    private Bitmap timetrail_5x5_hi, timetrail_6x6_hi, timetrail_7x7_hi, timetrail_8x8_hi, timetrail_9x9_hi;

	/* horizontalconnection, verticalconnection, grid:
	 * Like grid and block, these connection arrays are indexed by levelSize-5, so a size-5 level
	 * uses entry 0 and a size-6 level uses entry 1.
	 */
    /* verticalconnection, horizontalconnection, verticalconnection_cb, horizontalconnection_cb:
     * Connection markers per level size; only the _cb variants are drawn, while the plain ones
     * supply the centring width and height.
     */
    /* grid:
     * grid[0] is the blank tile drawn behind the results header, and its width and height also set
     * the column and row spacing of the results stars.
     */
    /* grid:
     * Besides being drawn, grid supplies the pixel size for the block entry at the same index.
     */
    /* horizontalconnection:
     * Filled in the same loop pass and at the same index as the vertical connection and _cb
     * connection images.
     */
    /**
     * These arrays are null until surfaceCreated gives each one five entries; loadBitmaps runs
     * after that allocation.
     */
    private Bitmap grid[], horizontalconnection[], verticalconnection[], horizontalconnection_cb[], verticalconnection_cb[], doublegrid, triplegrid;
    /*
     * Block body bitmaps per level size: plain, aligned, fixed, source and sink. All body centring
     * offsets use blockarrow's width and height, whichever variant is drawn.
     */
    // blockarrow:
    //The different Textures:
    /**
     * Like every per-index board array, these are filled at indices 0 to 4 from keys ending in
     * that digit, so each must be allocated with a length of at least 5 before loadBitmaps runs.
     */
    private Bitmap blockarrow[], blockarrow_a[], blockarrow_sink[], blockarrow_source[], blockarrow_block[];
    /*
     * Direction overlays per level size, drawn centred in the cell on top of the body bitmap.
     */
    // arrow_up, arrow_left, arrow_down, arrow_right: arrow for active direction
    /*
     * Direction arrows, with a _cb set below, are filled at index a in the same loop as the other
     * board arrays.
     */
    /**
     * Drawn only over aligned moveable blocks, but their widths and heights also centre the
     * matching cb arrows.
     */
    private Bitmap arrow_up[], arrow_right[], arrow_down[], arrow_left[];
    /*
     * Edge guidance arrows per level size; each _a variant is drawn instead of its plain one while
     * that side's touch flag is set.
     */
    /* guidancearrows_down, guidancearrows_right:
     * These two are never drawn; only the height of the down one and the width of the right one
     * are read, to push the drawn variants to the cell's bottom or right edge.
     */
    /**
     * Sixteen arrays cover four directions, each with a plain and an _a form and each of those
     * with a _cb copy, so every loop pass fills sixteen slots.
     */
    private Bitmap guidancearrows_up[], guidancearrows_down[], guidancearrows_up_a[], guidancearrows_down_a[], guidancearrows_left[], guidancearrows_right[], guidancearrows_left_a[], guidancearrows_right_a[];
	/**
	 * The array's length decides how many images loadBitmaps fetches, and the keys are numbered
	 * from 1 while the slots are numbered from 0.
	 */
    private Bitmap flyingobjects[];
    /* blockarrow_cb:
     * Background drawn for a block that is moveable but not aligned.
     */
    /* blockarrow_sink_cb:
     * Sink background, used when getSourceSink() is 2, whether moving or not; no arrow is drawn on
     * it.
     */
    /* blockarrow_source_cb:
     * Source background, used when getSourceSink() is 1, always with a cb arrow on top.
     */
    /* blockarrow_a_cb:
     * Background for a block that is aligned and moveable, paired with the plain arrow textures.
     */
    /* blockarrow_block_cb:
     * Background for any block that is not moveable, aligned or not; no arrow is drawn over it.
     */
    /* arrow_down_cb, arrow_left_cb, arrow_up_cb, arrow_right_cb:
     * Direction overlays for source blocks and unaligned moveable blocks: 1 down, 2 left, 3 up, 4
     * right.
     */
    /* blockarrow_cb, blockarrow_a_cb, blockarrow_sink_cb, blockarrow_source_cb, blockarrow_block_cb:
     * The _cb arrays run parallel to the plain ones: index a in both holds the image for the same
     * digit suffix a.
     */
    private Bitmap blockarrow_cb[], blockarrow_a_cb[], blockarrow_sink_cb[], blockarrow_source_cb[], blockarrow_block_cb[], arrow_up_cb[], arrow_right_cb[], arrow_down_cb[], arrow_left_cb[];
    /* guidancearrows_up_cb, guidancearrows_down_cb, guidancearrows_left_cb, guidancearrows_right_cb:
     * Guidance textures drawn at a cell's edges while the block is touch activated.
     */
    /* guidancearrows_up_a_cb, guidancearrows_down_a_cb, guidancearrows_left_a_cb, guidancearrows_right_a_cb:
     * Variants chosen in place of the plain guidance textures when that side's touch flag is set.
     */
    private Bitmap guidancearrows_up_cb[], guidancearrows_down_cb[], guidancearrows_up_a_cb[], guidancearrows_down_a_cb[], guidancearrows_left_cb[], guidancearrows_right_cb[], guidancearrows_left_a_cb[], guidancearrows_right_a_cb[];

	/////////////////////////////////////////////GAME
    /*
     * Subtracted by 5 to index every array, so levelSize 7 reads index 2; it must be at least 5
     * and below 5 plus the array lengths, or indexing throws.
     */
    /**
     * Grid size of the current level; every array below is read at index levelSize - 5. A size of
     * 5 therefore uses index 0, and a size below 5 or past the arrays' end throws
     * ArrayIndexOutOfBoundsException on the first draw.
     */
    private int levelSize;

    private Coordinates screenSize;
    /*
     * Buttons looked up by a String key.
     */
	/**
	 * Keys are the exact field names as strings, so code that looks buttons up by name must use
	 * these spellings. Adding a button means adding a put call with a matching key.
	 */
    private HashMap<String, Button> buttons;
	/*
	 * Both lists start empty in createButtons; placeButtons adds nothing from them to the buttons
	 * map.
	 */
	//The lists of buttons for levels and levelpacks, shown in menus.
    /**
     * Each list gets 25 buttons, numbered 1 to 25, on a creation where outsideVisit is false; they
     * are never cleared here, so the flag is what keeps them from growing past 25.
     */
    private ArrayList<Button> levelpacks, levels;
    /*
     * Blocks are drawn in list order, so a later block paints over an earlier one that overlaps
     * it; an empty list draws nothing.
     */
    /**
     * Iteration order is drawing order, so a later block paints over an earlier one, including any
     * guidance arrows the earlier block drew past its own cell.
     */
    private ArrayList<Block> blocks;

    // De paints
    //======================================
    private Paint stepTextPaint;
    private Paint popupPaint, leveltextPaint;
    /* menuPaint:
     * Single Paint passed to every drawBitmap call here.
     */
    // menuPaint: menu paint
    // menuPaint: used to draw images with no scaling;
	/* menuPaint:
	 * Paint passed to the menu and banner bitmaps; the popup methods pass null instead.
	 */
	/* timetrailScorePaint:
	 * Paint used only for the large time-trial score number.
	 */
	// menuPaint, levelPaint:
	//Paints for text rendering
    private Paint menuPaint, levelpackPaint, levelPaint, resultTextPaint, timetrailScorePaint, disclaimerPaint;
	/* achievementPaint, popupPaint, disclaimerPaint:
	 * popupPaint measures and draws prices, disclaimerPaint the ads notice, achievementPaint the
	 * banner and menuPaint most menu bitmaps; popups pass a null paint.
	 */
    private Paint countdownPaint1, countdownPaint2, achievementPaint;

    // Overige
    //======================================
	/* popupRegel1Bounds:
	 * Reused as the output Rect of getTextBounds; its width centres each text line horizontally.
	 */
	/* popupRegel2Bounds:
	 * In drawCredits this is measured once from the first line, and its height then serves as the
	 * fixed line spacing for every later row.
	 */
	/* levelBounds:
	 * Scratch rectangle shared by all the label methods. getTextBounds fills it, and the next
	 * drawText reads its width and height for alignment.
	 */
	/* levelpackBounds:
	 * Scratch rectangle that getTextBounds fills for highscore text; its width and height are read
	 * right after each measurement.
	 */
	/* levelBounds:
	 * Scratch rectangle for the time-trial and online score text, overwritten by every
	 * measurement.
	 */
    private Rect popupRegel1Bounds, popupRegel2Bounds, popupRegel3Bounds, levelpackBounds, levelBounds, resultTextBounds;
	/* popupRegelsBounds, popupRegel2Bounds:
	 * Scratch rectangles that getTextBounds overwrites on each call, so a value is valid only
	 * until the next measurement.
	 */
    private Rect stepTextBounds, popupRegelsBounds;

	/*
	 * Upper-left corner of the play field, chosen so the square sits centred both horizontally and
	 * vertically.
	 */
    /*
     * Pixel origin of the grid; getX and getY are added to every computed position.
     */
    // playField: playing field coordinates
    /*
     * Pixel offset of the grid's top-left corner; its X and Y are added to every drawn position.
     */
    /*
     * Top-left corner of the play area. Every layout here is an offset from this point, and the
     * titles and star indicator are drawn above it by subtracting heights.
     */
	/*
	 * Top-left origin of the drawing area; every x and y in the draw methods is an offset from it.
	 */
	/*
	 * Top-left origin of every bitmap and text drawn below.
	 */
	/*
	 * Top-left origin of the button grid: every rectangle in placeButtons is offset from its x and
	 * y, except the centred menu buttons, which take only its y.
	 */
	/**
	 * Top-left corner of the play field. Every drawn element is offset from this point: rows above
	 * it get negative y offsets, and button rows below it get positive ones.
	 */
    private Coordinates playField;
    /*
     * Allocated with five slots in surfaceCreated, alongside the bitmap arrays.
     */
	/*
	 * Cell width and height per level size, indexed by levelSize-5 and copied from the matching
	 * grid bitmap; entry 0 also sets the cell size of the decorative menu grid rows.
	 */
    /*
     * One entry per level size, with getX as cell width and getY as cell height in pixels. These
     * two values scale both grid position and centring in every draw call.
     */
    // block: size and position of an active element
    /*
     * Cell size in pixels for each level size, X as width and Y as height, indexed by levelSize -
     * 5 like the texture arrays.
     */
	/*
	 * Only block[0] is read here. Its getX() is used as the width of one grid column and its
	 * getY() as the height of one row.
	 */
	/*
	 * No image is loaded for these entries; each one is built from grid[a], with width as the
	 * first argument and height as the second, as the trailing note says.
	 */
    // block: width, height
    /**
     * block[0] serves as the size of one grid cell: getX() is its width and getY() its height. The
     * results header uses it to step across columns and to center text inside a cell.
     */
    private Coordinates[] block;
	// playFieldWidth:
	//HET SPEELVELD
	/* playFieldHeight:
	 * Always equal to playFieldWidth, so the play field is a square 90% as wide as the screen.
	 */
	/* playFieldWidth:
	 * Width used to center score text horizontally within the play field.
	 */
    private float playFieldWidth, playFieldHeight;
    private int levelpack;
	/* stepsRemaining:
	 * Cached step count that drives both step-counter layouts. The "+N" overflow check reads the
	 * level's live value instead.
	 */
    /* stepsRemaining:
     * Picks how many stars the results screen shows. Values of 3 or more count as full marks, and
     * a negative value draws no stars at all.
     */
    private int levelnumber, stepsRemaining;


	/*
	 * Reassigned from content on every refresh; only read here for the "colorBlindMode" key, which
	 * defaults to false when absent.
	 */
	/*
	 * Holds the per-size time-trial highscores under keys "timetrail_highscore_5" through
	 * "timetrail_highscore_9", each read with a default of 0.
	 */
	/**
	 * Read only in createButtons: "soundOn" (counts as true when the key is missing) and
	 * "colorBlindMode" (counts as false when missing) set the starting pressed state of the two
	 * toggle buttons.
	 */
    SharedPreferences preferences;

	// FADEINTIME:
	//Determines how fast the menu is raised/low to/from the display.
    /**
     * Public, static and not final, so any class can change these shared values at run time.
     */
    public static int FADEOUTTIME = 600, FADEINTIME = 300;
	/**
	 * Cleared at the start of every onDraw pass.
	 */
    private boolean checkForRedraw;
    /**
     * True between a surfaceDestroyed that joined the thread and the next surfaceCreated, which
     * resets it to false.
     */
    private boolean outsideVisit = false;

    private ContentThread thread;
	//Handed to the menu restore task.
	/**
	 * Supplies the preferences store, the current level pack and the level number that the label
	 * methods read.
	 */
    private Content content;

    /**
     * The order matters: the thread must exist before the surface can be created. The preferences
     * are read before createButtons and refreshCacheVariables, which run with them already set.
     */
    public ContentView(Content context) {
        super(context);
        // Without this registration none of the surface methods below would be called, and the
        // thread would never start.
        getHolder().addCallback(this);
        thread = new ContentThread(getHolder(), this);
        setFocusable(true);
        content = context;
        preferences = content.getPreferences();
        createButtons();
        refreshCacheVariables();
    }

    /**
     * Size changes are ignored; all layout happens in surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        // The thread ended when the surface went; a new one draws on this surface.
        if (outsideVisit)
            thread = new ContentThread(getHolder(), this);
        // Set before start so the thread sees the running flag as soon as it begins.
        thread.setRunning(true);
        flyingobjects = new Bitmap[FlyingObject.DIFFERENTTYPES];
        blockarrow = new Bitmap[5];
        blockarrow_a = new Bitmap[5];
        blockarrow_sink = new Bitmap[5];
        blockarrow_source = new Bitmap[5];
        blockarrow_block = new Bitmap[5];
        blockarrow_cb = new Bitmap[5];
        blockarrow_a_cb = new Bitmap[5];
        blockarrow_sink_cb = new Bitmap[5];
        blockarrow_source_cb = new Bitmap[5];
        blockarrow_block_cb = new Bitmap[5];
        grid = new Bitmap[5];
        horizontalconnection = new Bitmap[5];
        verticalconnection = new Bitmap[5];
        horizontalconnection_cb = new Bitmap[5];
        verticalconnection_cb = new Bitmap[5];
        arrow_down = new Bitmap[5];
        arrow_left = new Bitmap[5];
        arrow_right = new Bitmap[5];
        arrow_up = new Bitmap[5];
        arrow_down_cb = new Bitmap[5];
        arrow_left_cb = new Bitmap[5];
        arrow_right_cb = new Bitmap[5];
        arrow_up_cb = new Bitmap[5];
        guidancearrows_up = new Bitmap[5];
        guidancearrows_down = new Bitmap[5];
        guidancearrows_up_a = new Bitmap[5];
        guidancearrows_down_a = new Bitmap[5];
        guidancearrows_left = new Bitmap[5];
        guidancearrows_right = new Bitmap[5];
        guidancearrows_left_a = new Bitmap[5];
        guidancearrows_right_a = new Bitmap[5];
        guidancearrows_up_cb = new Bitmap[5];
        guidancearrows_down_cb = new Bitmap[5];
        guidancearrows_up_a_cb = new Bitmap[5];
        guidancearrows_down_a_cb = new Bitmap[5];
        guidancearrows_left_cb = new Bitmap[5];
        guidancearrows_right_cb = new Bitmap[5];
        guidancearrows_left_a_cb = new Bitmap[5];
        guidancearrows_right_a_cb = new Bitmap[5];
        block = new Coordinates[5];


        // Levelpacks
        //======================================
        levelpack_locked = ImageCollection.getImageCollection().getImage("levelpack_locked");

        // Thread.start may be called only once per thread object, so a later creation starts a
        // new thread.
        if (!outsideVisit) {
            thread.start();

            // 5x5 grid of selection buttons, laid out row by row from the play field origin
            for (int i = 0; i < LevelPackInfo.LEVELPACKAMOUNT; i++)
                levelpacks.add(new Button(new Area(new Coordinates((float) (playField.getX() + levelpack_locked.getWidth() * i - levelpack_locked.getWidth() * 5 * Math.floor(i / 5)), (float) (playField.getY() + Math.floor(i / 5) * levelpack_locked.getHeight())), new Coordinates((float) (playField.getX() + levelpack_locked.getWidth() * (i + 1) - levelpack_locked.getWidth() * 5 * Math.floor(i / 5)), (float) (playField.getY() + levelpack_locked.getHeight() + Math.floor(i / 5) * levelpack_locked.getHeight()))), i + 1));

            // Same cell geometry as the level-pack grid, so level i + 1 occupies the same spot as
            // level pack i + 1.
            for (int i = 0; i < 25; i++)
                levels.add(new Button(new Area(new Coordinates((float) (playField.getX() + levelpack_locked.getWidth() * i - levelpack_locked.getWidth() * 5 * Math.floor(i / 5)), (float) (playField.getY() + Math.floor(i / 5) * levelpack_locked.getHeight())), new Coordinates((float) (playField.getX() + levelpack_locked.getWidth() * (i + 1) - levelpack_locked.getWidth() * 5 * Math.floor(i / 5)), (float) (playField.getY() + levelpack_locked.getHeight() + Math.floor(i / 5) * levelpack_locked.getHeight()))), i + 1));
        } else {
            thread.start();
            outsideVisit = false;
        }

        // Runs on every creation, after the arrays above are allocated; the paints and the button
        // placement follow it.
        loadBitmaps();
        initiatePaints();
        placeButtons();
        // The text-measurement rectangles are recreated on every surface creation, replacing any
        // earlier ones.
        popupRegel1Bounds = new Rect();
        popupRegel2Bounds = new Rect();
        popupRegel3Bounds = new Rect();
        stepTextBounds = new Rect();
        levelBounds = new Rect();
        resultTextBounds = new Rect();
        levelpackBounds = new Rect();
        popupRegelsBounds = new Rect();
    }

    public ContentThread getContentThread() {
        return thread;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Lets other code set the flag directly, which changes whether the next surfaceCreated starts
     * this thread or a new one and builds the grids, and whether surfaceDestroyed joins.
     */
    public void setOutsideVisit(boolean outsideVisit) {
        this.outsideVisit = outsideVisit;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // join can be interrupted. In that case retry stays true, and the loop tries again until
        // the join completes.
        boolean retry = true;
        // The loop must end, or the join below never returns.
        thread.setRunning(false);
        while (retry) {
            try {
                // Joins only when the flag is false, that is, when the thread was started on this
                // view's lifecycle. Setting the flag afterwards makes the next surfaceCreated start
                // a new thread and skip the grid building.
                if (!outsideVisit) {
                    thread.join();
                    outsideVisit = true;
                }
                // Reached both after a successful join and when the flag was already true, in
                // which case nothing waits.
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }

/*
 * Renders every screen of the game onto a SurfaceView canvas, choosing what to paint from the
 * mode, page and popup held by the shared Content object. onDraw first calls
 * refreshCacheVariables, which recomputes the square play field from the screen size and, in game
 * mode, pulls the level's blocks, size and step count from the Game singleton. Every draw helper
 * then places its bitmaps relative to that play field. Layers are painted back to front: white
 * background, decorative grid rows, flying objects, the page's own widgets, then any popup and
 * last the achievement block, so each later call covers the earlier ones.
 */
	
	
	/**
	 * The page blocks are independent ifs, but each tests a distinct mode/page pair, so at most
	 * one of them draws per frame.
	 */
	@Override
	public void onDraw(Canvas canvas) 
	{
		checkForRedraw=false;
		// Must run before any draw helper, because they all read playField and, in game mode,
		// blocks and levelSize.
		refreshCacheVariables();
		drawBackground(canvas);
		drawGridRoster(canvas);
		// Drawn before the page widgets so the flying objects pass behind buttons and text.
		drawFlyingObjects(canvas);
	
		//MAIN PAGE
		if (content.getMode()==Mode.MENU && content.getPage()==Page.HOME)
		{
			//DRAA TITLEBANNER
			drawTitleBanner(canvas);
			
			drawPlayClassicButton(canvas);
			drawPlayTimetrailButton(canvas);
			drawPlayOnlineButton(canvas);
			drawButtonRow(canvas);
		
		}
		//CREDITS
		if (content.getMode()==Mode.MENU && content.getPage()==Page.CREDITS)
		{
			drawCredits(canvas);
			drawBackButton(canvas);
		}
		
		//OPTIONS
		if (content.getMode()==Mode.MENU && content.getPage()==Page.SETTINGS)
		{
			drawSettingsTitle(canvas);
			drawSettingsButtons(canvas);
			drawBackButton(canvas);
		}
		
		//SELECTPAGE
		if (content.getMode()==Mode.MENU && content.getPage()==Page.LEVELPACKSELECT)
		{
			drawLevelPacks(canvas);
			drawBackButton(canvas);
			drawLevelPackTitle(canvas);
		}
		
		//LEVELSELECT
		if (content.getMode()==Mode.MENU && content.getPage()==Page.LEVELSELECT)
		{
			drawLevels(canvas);
			drawBackButton(canvas);
			drawLevelTitle(canvas);

		}
		//UNLOCK BLIP
		if (content.getMode()==Mode.MENU && content.getPage()==Page.UNLOCK)
		{
			drawUnlockUI(canvas);
			drawBackButton(canvas);
		}
		//MIDDEN DE TIMETRAIL SCHERM
		if (content.getMode()==Mode.MENU && content.getPage()==Page.TIMETRAIL)
		{
			drawBackButton(canvas);
			drawTimetrailTitle(canvas);
			//SIZEBUTTONS
			drawSizeButtons(canvas);
			//highscore
			drawHighscores(canvas);
		
		}
		if (content.getMode()==Mode.MENU && content.getPage()==Page.PLAYGAMES)
		{
			drawBackButton(canvas);
			//TEKEN HELE PLAYGAMES SCHERM
			drawPlayGamesButtons(canvas);
		
		}
		if (content.getMode()==Mode.MENU && content.getPage()==Page.ONLINE)
		{
			drawBackButton(canvas);
			
			drawOnlineTitle(canvas);
			drawOnlineButtons(canvas);
			drawAmountMatchesWon(canvas);
		}
		if (content.getMode()==Mode.MENU && content.getPage()==Page.ONLINESIZESELECT)
		{
			drawBackButton(canvas);
			drawOnlineTitle(canvas);
			drawOnlineSizeSelectInterface(canvas);
		
		}
		//GAMEPLAY
		if (content.getMode()==Mode.GAME && content.getPage()==Page.PUZZLE)
		{
			//DRAW BLOCKS
			drawGrid(canvas);
			//////////////////////////////////////CHECK FOR COLORBLIND

			
			if (preferences.getBoolean("colorBlindMode", false))
			{
				drawConnectionsCB(canvas);
			}
			else
			{
				drawConnections(canvas);
			}	
			////////////////////////////////////
			if (preferences.getBoolean("colorBlindMode", false))
			{
				drawLevelCB(canvas);
			}
			else
			{
				drawLevel(canvas);
			}	
		
			if (preferences.getBoolean("colorBlindMode", false))
			{
				drawStepsCB(canvas);
			}
			else
			{
				drawSteps(canvas);
			}
			
			//IF TIMETRAIL MODE
			if (Game.getGame().getMode_timetrail())
			{
				//DRAW COMBO
				drawPerfectComboCounter(canvas);
				
				if (Game.getGame().getOnlineMode())
				{
					drawOnlinePointsCounter(canvas);
				} else {
					//DRAW POINTS
					drawPointsCounter(canvas);
				}
				
				//DRAW TIME
				drawTimeCounter(canvas);
				
				//DRAW BACKBUTTON
				drawBackButton(canvas);
			}	
			else //IF NOT
			{
				//DRAW LEVELNUMBER
				drawLevelNumber(canvas);
				
				//DRAW BACK BUTTONS
				if (content.getLevelPack()==0)
				{
					drawBackButton(canvas);
				}
				else
				{
					drawGameControls(canvas);
				}	
				
				//IF COLORBLIND DRAW STARINDICATOR
				if (preferences.getBoolean("colorBlindMode", false))
				{
					drawStarIndicatorCB(canvas);
				}
				else
				{
					//DRAW STAR
					drawStarIndicator(canvas);
				}	
			}
		}
		//RESULT PAGE
		if (content.getMode()==Mode.GAME && content.getPage()==Page.RESULTS)
		{
			drawGameControls(canvas);
			drawResultsLevelNumber(canvas);
			if (preferences.getBoolean("colorBlindMode", false))
			{
				drawStarResultsCB(canvas);
			}
			else
			{
				drawStarResults(canvas);
			}	
		}
		//RESULT PAGE VOOR TIMETRIAL
		if (content.getMode()==Mode.GAME && content.getPage()==Page.RESULTSTIMETRAIL)
		{
			//DRAW TEXT
			drawTimetrailResultsTitle(canvas);
			
			if (Game.getGame().getOnlineMode())
			{
				drawOnlineResults(canvas);
				drawOnlineTimetrailGameControls(canvas);
			} else {
				//DRAW GAMECONTROLS
				drawTimetrailGameControls(canvas);
				drawNewHighscore(canvas);
				drawTimetrailScore(canvas);
			}
		}
		//AFTER ALL THIS TEKEN NOG LAATSTE DE POPUPS ER OVER
		if (content.getPopup()==Popup.NOINTERNET)
		{
			drawNoInternetPopup(canvas);
		}	
		if (content.getPopup()==Popup.NOINTERNET2)
		{
			drawNoInternet2Popup(canvas);
		}	
		
		if (content.getPopup()==Popup.ONLINENOINTERNET)
		{
			drawOnlineNoInternetPopup(canvas);
		}	
		if (content.getPopup()==Popup.OPPONENTDISCONNECTED)
		{
			drawOpponentDisconnectedPopup(canvas);
		}	
		if (content.getPopup()==Popup.CHOICESWAP)
		{
			drawChoiceSwapPopup(canvas);
		}
		
		if (content.getPopup()==Popup.COLORBLIND)
		{
			drawColorBlindPopup(canvas);
		}	
		if (content.getPopup()==Popup.RESET1)
		{
			drawReset1Popup(canvas);
		}	
		if (content.getPopup()==Popup.RESET2)
		{
			drawReset2Popup(canvas);
		}	
		if (content.getPopup()==Popup.BUYSUCCESS)
		{
			drawBuySuccessPopup(canvas);
		}	
		if (content.getPopup()==Popup.BUYFAIL)
		{
			drawBuyFailPopup(canvas);
		}	
		if (content.getPopup()==Popup.ALTERED)
		{
			drawAlteredPopup(canvas);
		}	
		if (content.getPopup()==Popup.RATING1)
		{
			drawRatingPopup(canvas);
		}	
		if (content.getPopup()==Popup.THANKSFORINPUT)
		{
			drawThanksForInputPopup(canvas);
		}	
		
		if (content.getPopup()==Popup.TUTORIALREQUEST)
		{
			drawTutorialRequestPopup(canvas);
		}
		if (content.getPopup()==Popup.TUTORIAL1A)
		{
			drawTutorial1APopup(canvas);
		}
		if (content.getPopup()==Popup.TUTORIAL1B)
		{
			drawTutorial1BPopup(canvas);
		}
		if (content.getPopup()==Popup.TUTORIAL1C)
		{
			drawTutorial1CPopup(canvas);
		
		}	
		
		
		if (content.getPopup()==Popup.TUTORIAL2A)
		{
			drawTutorial2APopup(canvas);
		}
		if (content.getPopup()==Popup.TUTORIAL2B)
		{
			drawTutorial2BPopup(canvas);
		}	
		if (content.getPopup()==Popup.PLEASEWAIT)
		{
			drawPleaseWaitPopup(canvas);
		}	
		if (content.getPopup()==Popup.REQUESTSIGNIN)
		{
			drawRequestSigninPopup(canvas);
		}	
		if (content.getPopup()==Popup.SORRYFORADS1)
		{
			drawSorry1Popup(canvas);
		}	
		if (content.getPopup()==Popup.SORRYFORADS2)
		{
			drawSorry2Popup(canvas);
		}
		if (content.getPopup()==Popup.LIKEREQUEST)
		{
			drawLikeRequestPopup(canvas);
		}		
		
		// Painted last so the achievement block covers everything, popups included.
		if(content.getAchievementBlock())
		{
			drawAchievementBlock(canvas);
		}
	}
	
	/**
	 * For a 1080x1920 screen: playFieldWidth = 972, playField = ((1080-972)/2, (1920-972)/2) =
	 * (54, 474).
	 */
	public void refreshCacheVariables()
	{
		preferences = content.getPreferences();
		//BEREKEN HET SPEELVELD 
		screenSize = SideInformation.getSideInformation().getScreenSize();
		
		playFieldWidth=(float) ((SideInformation.getSideInformation().getScreenSize().getX())*0.9);
		playFieldHeight=playFieldWidth;
		
		playField =	new Coordinates(((SideInformation.getSideInformation().getScreenSize().getX()-(playFieldWidth))/2), (SideInformation.getSideInformation().getScreenSize().getY()-(playFieldHeight))/2);

		//REPAIR BLOCKGRIDVARIABELES
		if (content.getMode()==Mode.GAME)
		{
			
			blocks=Game.getGame().getLevel().getBlocks();
		
			// Only indices 0 and 1 are filled, from their grid bitmaps, and only when the bitmap
			// is non-null; otherwise the previous block values stay in place.
			for (int a=0;a<2;a++)
			{
				if (grid[a]!=null)
				{
					block[a].setX(grid[a].getWidth());
					block[a].setY(grid[a].getHeight());
				}
			}
			// levelSize selects the array index levelSize-5 in every gameplay draw helper, so it
			// must match an entry that grid and block actually hold.
			levelSize = Game.getGame().getLevel().getLevelSize();
			blocks=Game.getGame().getLevel().getBlocks();
			stepsRemaining=Game.getGame().getLevel().getStepsRemaining();
			levelpack=content.getLevelPack();
			levelnumber=content.getLevelNumber();
			
			
		}
	}
	
	private void drawBackground(Canvas canvas)
	{
		canvas.drawColor(Color.WHITE);
	}
	/**
	 * The list lock is held for the whole loop so the list cannot change while it is iterated; the
	 * per-object lock keeps spin and position consistent while one object is read.
	 */
	private void drawFlyingObjects(Canvas canvas)
	{
		synchronized (Game.getGame().getFlyingObjectsSyncObject())
		{
			for (FlyingObject f:Game.getGame().getFlyingObjects())
			{
				canvas.save();
				synchronized(f.getStateSyncObject())
				{
					// Rotates 3 degrees per spin step about the bitmap centre; the centre is taken
					// from flyingobjects[0], so all types are assumed to share its size.
					canvas.rotate(3*f.getSpinPosition(), f.getPosition().getX()+flyingobjects[0].getWidth()/2,f.getPosition().getY()+flyingobjects[0].getHeight()/2);
					canvas.drawBitmap(flyingobjects[f.getType()], f.getPosition().getX(), f.getPosition().getY(), null);
				}
				// Restoring after each object keeps its rotation from affecting later objects and
				// the rest of the frame.
				canvas.restore();
			}
		}
	}
	
	private void drawTitleBanner(Canvas canvas)
	{
		// Drawn at the flux button's covering area so the image and its touch region coincide.
		canvas.drawBitmap(fluxbanner, fluxButton.getCoveringArea().getUpLeft().getX(), fluxButton.getCoveringArea().getUpLeft().getY(),menuPaint);
	}
	
	//TEKEN HOOFDKNOP
	private void drawPlayClassicButton(Canvas canvas)
	{ 
		//CHECK OF DE KNOP INGEDRUKT IS
		if (!playClassicButton.getPressed())
		{
			//ALS NIET INGEDRUKT IS TEKEN NORMALE KNOP
			canvas.drawBitmap(play_classic,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+levelpack_locked.getHeight(),menuPaint);
		}	
		else
		{
			//ALS IS TEKEN DOFFE KNOP
			canvas.drawBitmap(play_classic_a,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+levelpack_locked.getHeight(),menuPaint);
		}	
	}
	
	private void drawPlayTimetrailButton(Canvas canvas)
	{
		if (!playTimetrailButton.getPressed())
		{
			// Uses play_classic's width for x, like the other two play buttons, so all three share
			// one column; y is the banner height below the play field top.
			canvas.drawBitmap(play_timetrail,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+fluxbanner.getHeight(),menuPaint);
		}
		else
		{
			canvas.drawBitmap(play_timetrail_a,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+fluxbanner.getHeight(),menuPaint);
		}
	}
	
	private void drawPlayOnlineButton(Canvas canvas)
	{
		if (!playOnlineButton.getPressed())
		{
			// One play_classic height further down than the time-trail button.
			canvas.drawBitmap(play_online,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+fluxbanner.getHeight()+play_classic.getHeight()*1,menuPaint);
		}
		else
		{
			canvas.drawBitmap(play_online_a,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+fluxbanner.getHeight()+play_classic.getHeight()*1,menuPaint);
		}
	}
	
	/**
	 * The row sits five levelpack_locked heights below the play field top, with slots one
	 * levelpack_locked width apart: more games at 0, settings at 1, share at 2, the sign-in slot
	 * at 3, facebook at 4.
	 */
	private void drawButtonRow(Canvas canvas)
	{
		//STREEP DE BITMAPS VOOR DE KNOPPEN DER
		if (!content.getGPlusLoggedIn())
		{
			// Slot 3 shows Play Games when signed in; otherwise the sign-in button, faded when
			// there is no connection.
			if (content.isOnline())
			{
				canvas.drawBitmap(button_gplus, (playField.getX()+levelpack_locked.getWidth()*3), (playField.getY()+levelpack_locked.getHeight()*5), menuPaint);
			}
			else
			{
				canvas.drawBitmap(button_gplus_fade, (playField.getX()+levelpack_locked.getWidth()*3), (playField.getY()+levelpack_locked.getHeight()*5), menuPaint);
			}
		}
		else
		{
			canvas.drawBitmap(button_playgames, (playField.getX()+levelpack_locked.getWidth()*3), (playField.getY()+levelpack_locked.getHeight()*5), menuPaint);
		}	
		canvas.drawBitmap(button_moregames, (playField.getX()), (playField.getY()+levelpack_locked.getHeight()*5),menuPaint);	
		canvas.drawBitmap(button_settings, (playField.getX()+levelpack_locked.getWidth()), (playField.getY()+levelpack_locked.getHeight()*5),menuPaint);
		canvas.drawBitmap(button_share, (playField.getX()+levelpack_locked.getWidth()*2), (playField.getY()+levelpack_locked.getHeight()*5),menuPaint);
		canvas.drawBitmap(button_facebook, (playField.getX()+levelpack_locked.getWidth()*4), (playField.getY()+levelpack_locked.getHeight()*5),menuPaint);
	}
	

	
	private void drawCredits(Canvas canvas)
	{
		// Each line is centred with its own measured width, while vertical positions are multiples
		// of the first line's height, so row spacing stays fixed whatever text follows.
		String drawtekst = "Development";
		
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel2Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*5), disclaimerPaint);

		drawtekst = "Jordan Example";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*8), disclaimerPaint);
		
		drawtekst = "Casey Sample";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*9), disclaimerPaint);
		

		drawtekst = "Sound";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*12), disclaimerPaint);
	
		drawtekst = "Robin Placeholder - sampletunes";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*15), disclaimerPaint);

		drawtekst = "soundcloud.com/sampletunes";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*16), disclaimerPaint);

		// The credits image goes one layout unit in from the left and four below the play field
		// top.
		canvas.drawBitmap(credits_teldatec, (playField.getX()+levelpack_locked.getWidth()), (playField.getY()+levelpack_locked.getHeight()*4),menuPaint);
	}
	
	private void drawBackButton(Canvas canvas)
	{
		// Drawn at the back button's covering area so the image matches where touches are
		// detected.
		canvas.drawBitmap(button_back, backButton.getCoveringArea().getUpLeft().getX(), backButton.getCoveringArea().getUpLeft().getY(),menuPaint);
	}
	
	
	/**
	 * horiAmount = ceil(screen width / cell width) and each row draws horiAmount-1 tiles; for a
	 * 1080-wide screen and 194-pixel cells that is ceil(5.57) = 6, so columns 0 to 4. With
	 * vertAmount 2, one row is drawn above the play field and one below.
	 */
	public void drawGridRoster(Canvas canvas)
	{
		double vertAmount = 2;
		double horiAmount =  Math.ceil((double)(SideInformation.getSideInformation().getScreenSize().getX())/block[0].getX());
		
		for (int i=0;i<(vertAmount-1);i++)
		{
			for (int u=0;u<(horiAmount-1);u++)
			{
				// Top-row tiles are skipped where a wider tile is painted instead: columns 3 and 4
				// on the listed menu pages, columns 1 to 3 on the time-trail results page.
				if (!((i==0 && (u==3||u==4))&&(content.getPage()==Page.LEVELSELECT||content.getPage()==Page.LEVELPACKSELECT||content.getPage()==Page.TIMETRAIL||content.getPage()==Page.ONLINE||content.getPage()==Page.ONLINESIZESELECT||content.getPage()==Page.SETTINGS))
						&&
						!((i==0 && (u==1||u==2||u==3)) && (content.getPage()==Page.RESULTSTIMETRAIL))
					)
				{
					//GEEN GRID OP DE POSITIE VAN DE DUBBELE
					canvas.drawBitmap(gridroster, playField.getX()+u*block[0].getX(), playField.getY()+(-1-i)*block[0].getY(), null);
				}
			}
		}
		for (int i=0;i<(vertAmount-1);i++)
		{
			for (int u=0;u<(horiAmount-1);u++)
			{
				//TEKEN ONDERSTE GRID
				canvas.drawBitmap(gridroster, playField.getX()+u*block[0].getX(), playField.getY()+5*block[0].getY()+i*block[0].getY(), null);
			}
		}
		
		
		//ALS BIJ LEVELSELECT > TEKEN EEN LANGE KNOP KNOP BIJ DE BOVENSTE GRID
		if (content.getPage()==Page.LEVELSELECT||content.getPage()==Page.LEVELPACKSELECT||content.getPage()==Page.TIMETRAIL||content.getPage()==Page.ONLINE||content.getPage()==Page.ONLINESIZESELECT||content.getPage()==Page.SETTINGS)
		{
			// Fills the two columns left empty by the top-row loop on these pages.
			canvas.drawBitmap(doublegrid, playField.getX()+3*block[0].getX(), playField.getY()+(-1*block[0].getY()), null);
		}
		if (content.getPage()==Page.RESULTSTIMETRAIL)
		{
			// Fills columns 1 to 3 left empty on the time-trail results page.
			canvas.drawBitmap(triplegrid, playField.getX()+1*block[0].getX(), playField.getY()+(-1*block[0].getY()), null);
		}
	}
	
	/**
	 * Block positions are 1-based, hence the -1; with 194-pixel cells, position (3,2) is drawn at
	 * playField plus (388, 194).
	 */
	public void drawGrid(Canvas canvas)
	{
		for (Block b:blocks)
		{
			canvas.drawBitmap(grid[levelSize-5], playField.getX()+(b.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(b.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint);
		}
	}
	
	/**
	 * getConnected is rounded to choose a direction: 1 south, 2 west, 3 north, 4 east; any other
	 * value, such as 0, draws nothing.
	 */
	public void drawConnections(Canvas canvas)
	{
		for (Block b:blocks)
		{
			switch (Math.round(b.getConnected()))
			{
				case 1:
					//SOUTH
					canvas.drawBitmap(verticalconnection[levelSize-5], ((playField.getX())+(b.getPosition().getX()-1)*block[levelSize-5].getX())+block[levelSize-5].getX()/2-verticalconnection[levelSize-5].getWidth()/2, ((playField.getY())+(b.getPosition().getY()-1)*block[levelSize-5].getY())+block[levelSize-5].getY()/2, menuPaint);
					break;
				case 2:
					//WEST
					canvas.drawBitmap(horizontalconnection[levelSize-5], (playField.getX()+(b.getPosition().getX()-2)*block[levelSize-5].getX())+(block[levelSize-5].getX())/2, ((playField.getY()+(b.getPosition().getY()-1)*block[levelSize-5].getY())+block[levelSize-5].getY()/2) - horizontalconnection[levelSize-5].getHeight()/2, menuPaint);
					break;
				case 3:
					//NORTH
					canvas.drawBitmap(verticalconnection[levelSize-5], ((playField.getX())+(b.getPosition().getX()-1)*block[levelSize-5].getX())+block[levelSize-5].getX()/2-verticalconnection[levelSize-5].getWidth()/2, ((playField.getY())+(b.getPosition().getY()-2)*block[levelSize-5].getY())+block[levelSize-5].getY()/2, menuPaint);
					break;
				case 4:
					//EAST
					canvas.drawBitmap(horizontalconnection[levelSize-5], (playField.getX()+(b.getPosition().getX()-1)*block[levelSize-5].getX())+(block[levelSize-5].getX())/2, ((playField.getY()+(b.getPosition().getY()-1)*block[levelSize-5].getY())+block[levelSize-5].getY()/2) - horizontalconnection[levelSize-5].getHeight()/2, menuPaint);
					break;
			}
		}
	}

/*
 * Renders a grid puzzle onto a Canvas for a SurfaceView: connection markers between blocks, each
 * block's body bitmap and direction arrow, and touch guidance arrows around a block. Every bitmap
 * and cell size is taken from per-size arrays indexed by levelSize - 5. Every pixel position is
 * the playField origin plus the block's 1-based grid position times the cell size. drawLevel walks
 * the shared blocks list once, choosing a body bitmap by sink, source, aligned and moveable state.
 * For a block in motion it rotates the canvas around the cell centre rather than picking a
 * directional arrow. Both draw methods read the same fields, which must be filled before either
 * runs.
 */
/*
 * Holds the sized bitmap sets and the block list that the two draw methods turn into pixels;
 * neither method changes these fields.
 */

    /**
     * Draws one connection marker per block, chosen by the block's connected value rounded to the
     * nearest int. Values other than 1 to 4 fall through the switch and draw nothing.
     */
    public void drawConnectionsCB (Canvas canvas) {
        for (Block d : blocks) {
            // getConnected is rounded, so 2.4 draws case 2 and 2.6 draws case 3.
            switch (Math.round(d.getConnected())) {
                // Zero means the block has no connection to show.
                case 0:
                    break;
                case 1:
                    // Vertical marker centred on the block's column and starting at this cell's
                    // vertical centre. For example, a 100 px cell at grid (3,2) with a 20 px
                    // marker and origin (0,0) gives x = 200 + 50 - 10 = 240 and y = 100 + 50 =
                    // 150.
                    canvas.drawBitmap(verticalconnection_cb[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()/2-verticalconnection[levelSize-5].getWidth()/2, playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()/2, menuPaint); //draw connection symbols
                    break;
                case 2:
                    // Horizontal marker whose left edge sits at the centre of the cell one column
                    // to the left (x - 2), vertically centred on the block's row.
                    canvas.drawBitmap(horizontalconnection_cb[levelSize-5], playField.getX()+(d.getPosition().getX()-2)*block[levelSize-5].getX()+block[levelSize-5].getX()/2, playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()/2-horizontalconnection[levelSize-5].getHeight()/2, menuPaint); //draw connection symbols
                    break;
                case 3:
                    // Same column placement as case 1, but it starts at the centre of the cell one
                    // row above (y - 2).
                    canvas.drawBitmap(verticalconnection_cb[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()/2-verticalconnection[levelSize-5].getWidth()/2, playField.getY()+(d.getPosition().getY()-2)*block[levelSize-5].getY()+block[levelSize-5].getY()/2, menuPaint); //draw connection symbols
                    break;
                case 4:
                    // Horizontal marker starting at this cell's own horizontal centre, vertically
                    // centred on the row.
                    canvas.drawBitmap(horizontalconnection_cb[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()/2, playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()/2-horizontalconnection[levelSize-5].getHeight()/2, menuPaint); //draw connection symbols
                    break;
            }
        }
    }

    /**
     * Draws every block's body and arrow, then its guidance arrows. Body checks run in priority
     * order: sink, then source, then aligned, then moveable, else fixed. A block that is sink and
     * aligned at once therefore shows only the sink bitmap.
     */
    public void drawLevel (Canvas canvas) {
        for (Block d : blocks) {
            // This brace-less if owns the whole chain below, and the else before canvas.save pairs
            // with it only because that chain ends in its own else. Removing that final else would
            // re-bind the moving branch to the inner chain.
            if (!d.isMoving()) //not moving: draw block in place
                if(d.getSourceSink()==2) {
                    // The body is centred in its cell: x = origin + (gridX - 1) * cellW + (cellW -
                    // bitmapW) / 2. A 100 px cell at column 3 with an 80 px bitmap and origin 20
                    // gives 20 + 200 + 10 = 230.
                    canvas.drawBitmap(blockarrow_sink[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //sink selected
                }
                else if(d.getSourceSink()==1) {
                    // A source shows its body plus an arrow for its direction; the arrow switch
                    // below is repeated for aligned moveable and plain moveable blocks.
                    canvas.drawBitmap(blockarrow_source[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //source selected
                    // Direction codes map 1 to down, 2 to left, 3 to up and 4 to right. Any other
                    // rounded value draws the body with no arrow.
                    switch (Math.round(d.getDirection())) {
                        case 1:
                            canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                            break;
                        case 2:
                            canvas.drawBitmap(arrow_left[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                            break;
                        case 3:
                            canvas.drawBitmap(arrow_up[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                            break;
                        case 4:
                            canvas.drawBitmap(arrow_right[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                            break;
                    }
                }
                else if (d.getAligned()) { //aligned selected blocks
                    // Aligned blocks use blockarrow_a when moveable and blockarrow_block when
                    // fixed.
                    if (d.isMoveable()) {
                        canvas.drawBitmap(blockarrow_a[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //draw aligned arrow
                        switch (Math.round(d.getDirection())) {
                            case 1:
                                canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                                break;
                            case 2:
                                canvas.drawBitmap(arrow_left[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                                break;
                            case 3:
                                canvas.drawBitmap(arrow_up[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                                break;
                            case 4:
                                canvas.drawBitmap(arrow_right[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                                break;
                        }
                    } else {
                        // A fixed aligned block uses the same bitmap as a plain fixed block, so
                        // alignment is not shown for it.
                        canvas.drawBitmap(blockarrow_block[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //draw fixed aligned arrow
                    }
                } else if (d.isMoveable()) {
                    canvas.drawBitmap(blockarrow[levelSize - 5], playField.getX() + (d.getPosition().getX()-1)*block[levelSize-5].getX()+(block[levelSize-5].getX()-blockarrow[levelSize-5].getWidth())/2, playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+(block[levelSize-5].getY()-blockarrow[levelSize-5].getHeight())/2, menuPaint); //draw arrow
                    switch (Math.round(d.getDirection())) {
                        case 1:
                            canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            break;
                        case 2:
                            canvas.drawBitmap(arrow_left[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            break;
                        case 3:
                            canvas.drawBitmap(arrow_up[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            break;
                        case 4:
                            canvas.drawBitmap(arrow_right[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            break;
                    }
                } else {
                    // Neither sink, source, aligned nor moveable: fixed body with no arrow.
                    canvas.drawBitmap(blockarrow_block[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //draw blocker
                }
            else { //moving: draw block rotated to its direction
                // Every path from here reaches canvas.restore, so the rotation below never leaks
                // into the next block or into the guidance arrows.
                canvas.save(); //save starting point orientation of canvas
                // A sink is drawn unrotated even while moving.
                if(d.getSourceSink()==2) {
                    canvas.drawBitmap(blockarrow_sink[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //sink
                }
                else {
                    // Rotates by 90 * (direction - 1) degrees about the cell centre, so arrow_down
                    // drawn below faces the direction: 1 gives 0 degrees (down), 2 gives 90
                    // (left), 3 gives 180 (up), 4 gives 270 (right). The unrounded float is used
                    // here, so a direction of 1.5 tilts the block 45 degrees.
                    canvas.rotate(90 * (d.getDirection() - 1), playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + block[levelSize-5].getX()/2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + block[levelSize-5].getY()/2); //rotate canvas around the block centre
                    // Inside this rotated branch, arrow_down stands in for all four arrows because
                    // the canvas already carries the direction.
                    if(d.getSourceSink()==1) {

                        canvas.drawBitmap(blockarrow_source[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //source
                        // Drawn after the body so the arrow sits on top of it.
                        canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                    }
                    else {
                        // Same body selection as the still case, minus the per-direction arrow
                        // choice.
                        if (d.getAligned()) { //aligned selected blocks
                            if (d.isMoveable()) {
                                canvas.drawBitmap(blockarrow_a[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //aligned arrow
                                canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            } else {
                                canvas.drawBitmap(blockarrow_block[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //block aligned
                            }
                        } else {
                            if (d.isMoveable()) {
                                canvas.drawBitmap(blockarrow[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                                canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            } else {
                                canvas.drawBitmap(blockarrow_block[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //block
                            }
                        }
                    }
                }
                // Pops the matching save, leaving only the rotation to be undone, since no other
                // transform was applied.
                canvas.restore(); //reference restore in canvas to saved starting point
            }
            // Guidance arrows are drawn after the body for both still and moving blocks, and
            // outside the save/restore pair, so they are never rotated.
            if(d.getTouchActivated()) {
                // Exact float equality: a horizontal direction (left or right) shows up and down
                // arrows, but a non-integer direction such as 2.5 matches neither test and shows
                // no guidance.
                if (d.getDirection() == 2.0f || d.getDirection() == 4.0f) {
                    if(d.getUpTouchActivated())
                        canvas.drawBitmap(guidancearrows_up_a[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw up guidance arrow
                    else
                        canvas.drawBitmap(guidancearrows_up[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw up guidance arrow

                    // The down arrow is bottom-aligned: y = cell top + cellH - arrowH, so a 100 px
                    // cell with a 20 px arrow puts it 80 px below the cell top.
                    if(d.getDownTouchActivated())
                        canvas.drawBitmap(guidancearrows_down_a[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()-guidancearrows_down[levelSize-5].getHeight(), menuPaint); //draw down guidance arrow
                    else
                        canvas.drawBitmap(guidancearrows_down[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()-guidancearrows_down[levelSize-5].getHeight(), menuPaint); //draw down guidance arrow
                }
                // A vertical direction (down or up) shows left and right arrows instead, so a
                // block never shows all four.
                if (d.getDirection() == 1.0f || d.getDirection() == 3.0f) {
                    if(d.getLeftTouchActivated())
                        canvas.drawBitmap(guidancearrows_left_a[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw left guidance arrow
                    else
                        canvas.drawBitmap(guidancearrows_left[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw left guidance arrow

                    // The right arrow is right-aligned: x = cell left + cellW - arrowW, while the
                    // left arrow sits at the cell's left edge.
                    if(d.getRightTouchActivated())
                        canvas.drawBitmap(guidancearrows_right_a[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()-guidancearrows_right[levelSize-5].getWidth(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw right guidance arrow
                    else
                        canvas.drawBitmap(guidancearrows_right[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()-guidancearrows_right[levelSize-5].getWidth(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw right guidance arrow
                }
            }
        }
    }

/*
 * Draws the current level's blocks onto a Canvas for a SurfaceView. drawLevelCB walks the blocks
 * list in order and picks textures for each block from its state: sink or source, aligned,
 * moveable, moving, and direction. It places each texture inside that block's grid cell, offset by
 * playField. Moving blocks are drawn rotated about their cell centre, and touch guidance arrows
 * are drawn over the block's cell edges. Every texture and cell-size array is indexed by levelSize
 * - 5, so all arrays, playField, blocks and menuPaint must be filled before drawing.
 */
/*
 * SurfaceView that renders the level; everything drawLevelCB needs is read from the fields below.
 */
    
    // level drawing methods
    //draw gamefield with animations etc.
    public void drawLevelCB(Canvas canvas) {
        // Each texture is centred in a 1-based grid cell: x = playField.x + (col - 1) * cellW +
        // (cellW - texW) / 2. For example, playField.x 40, column 3, cellW 100 and texW 90 give 40
        // + 200 + 5 = 245. Backgrounds are centred with blockarrow's size, not their own.
        for (Block blockItem : blocks) {
            //draw the block background and the arrow
            if (!blockItem.isMoving()) {
                // A sink gets only its background; its direction is ignored.
                if (blockItem.getSourceSink() == 2) {
                    canvas.drawBitmap(blockarrow_sink_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                } else if (blockItem.getSourceSink() == 1) {
                    // The background is drawn first so the arrow lands on top of it.
                    canvas.drawBitmap(blockarrow_source_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                    // Direction is rounded to the nearest whole value, so 2.4 picks case 2 (left).
                    // A rounded value outside 1 to 4 falls to default, and no arrow is drawn.
                    switch (Math.round(blockItem.getDirection())) {
                        case 1:
                            canvas.drawBitmap(arrow_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                            break;
                        case 2:
                            canvas.drawBitmap(arrow_left_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint);
                            break;
                        case 3:
                            canvas.drawBitmap(arrow_up_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint);
                            break;
                        case 4:
                            canvas.drawBitmap(arrow_right_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Aligned blocks use the a background with the plain arrows. Unaligned ones
                    // use the cb background with the cb arrows, which are the same arrows a source
                    // uses.
                    if (blockItem.getAligned()) {
                        if (blockItem.isMoveable()) {
                            canvas.drawBitmap(blockarrow_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                            switch (Math.round(blockItem.getDirection())) {
                                case 1:
                                    canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 2:
                                    canvas.drawBitmap(arrow_left[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 3:
                                    canvas.drawBitmap(arrow_up[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 4:
                                    canvas.drawBitmap(arrow_right[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Non-moveable blocks show the block background alone, whatever their
                            // direction.
                            canvas.drawBitmap(blockarrow_block_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                        }
                    } else {
                        if (blockItem.isMoveable()) {
                            canvas.drawBitmap(blockarrow_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                            switch (Math.round(blockItem.getDirection())) {
                                case 1:
                                    canvas.drawBitmap(arrow_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 2:
                                    canvas.drawBitmap(arrow_left_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 3:
                                    canvas.drawBitmap(arrow_up_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 4:
                                    canvas.drawBitmap(arrow_right_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            canvas.drawBitmap(blockarrow_block_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                        }
                    }
                }
            } else {
                // The canvas state is saved so that the rotation below applies only to this block.
                // Without the restore after it, every later block and guidance arrow would be
                // drawn rotated.
                canvas.save();
                // A moving sink is drawn unrotated, the same as a still one.
                if (blockItem.getSourceSink() == 2) {
                    canvas.drawBitmap(blockarrow_sink_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                } else {
                    // Rotates clockwise by 90 * (direction - 1) degrees about the cell centre,
                    // playField + (cell - 1) * size + size / 2. Direction 1 gives 0°, 2 gives 90°,
                    // 4 gives 270°, and a value between whole numbers gives an angle in between.
                    canvas.rotate(90 * (blockItem.getDirection() - 1), playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + block[levelSize - 5].getX() / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + block[levelSize - 5].getY() / 2);
                    if (blockItem.getSourceSink() == 1) {
                        canvas.drawBitmap(blockarrow_source_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                        // Only the down arrow is drawn here because the rotation supplies the
                        // direction. At direction 2, turning a down arrow 90° clockwise makes it
                        // point left, matching case 2 of the still-block switch; 3 points up and 4
                        // points right.
                        canvas.drawBitmap(arrow_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                    } else {
                        // Texture choice follows the same aligned and moveable rules as for a
                        // still block, with the down arrow standing in for every direction.
                        if (blockItem.getAligned()) {
                            if (blockItem.isMoveable()) {
                                canvas.drawBitmap(blockarrow_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                                canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                            } else {
                                canvas.drawBitmap(blockarrow_block_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                            }
                        } else {
                            if (blockItem.isMoveable()) {
                                canvas.drawBitmap(blockarrow_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                                canvas.drawBitmap(arrow_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                            } else {
                                canvas.drawBitmap(blockarrow_block_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                            }
                        }
                    }
                }
                // Undoes the rotation set above, so the guidance arrows and the next block are
                // drawn unrotated.
                canvas.restore();
            }

            //draw the touch guidance arrows (if active)

            if (blockItem.getTouchActivated()) {
                // Directions 2 and 4 (left and right) get up and down guidance arrows. The test is
                // exact equality, so a direction between whole values, if getDirection returns
                // one, matches neither test, and no guidance arrows are drawn.
                if (blockItem.getDirection() == 2 || blockItem.getDirection() == 4) {
                    if (blockItem.getUpTouchActivated()) {
                        // The up guidance arrow is anchored at the cell's top-left corner, not
                        // centred.
                        canvas.drawBitmap(guidancearrows_up_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    } else {
                        canvas.drawBitmap(guidancearrows_up_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    }
                    // The down arrow's top is the cell bottom minus the texture height: cell top
                    // 300, cell height 100 and texture height 30 give y = 370. The height comes
                    // from guidancearrows_down for both variants.
                    if (blockItem.getDownTouchActivated()) {
                        canvas.drawBitmap(guidancearrows_down_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + block[levelSize - 5].getY() - guidancearrows_down[levelSize - 5].getHeight(), menuPaint);
                    } else {
                        canvas.drawBitmap(guidancearrows_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + block[levelSize - 5].getY() - guidancearrows_down[levelSize - 5].getHeight(), menuPaint);
                    }
                }
                // Directions 1 and 3 (down and up) get left and right guidance arrows instead.
                if (blockItem.getDirection() == 1 || blockItem.getDirection() == 3) {
                    if (blockItem.getLeftTouchActivated()) {
                        // The left guidance arrow also starts at the cell's top-left corner.
                        canvas.drawBitmap(guidancearrows_left_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    } else {
                        canvas.drawBitmap(guidancearrows_left_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    }
                    if (blockItem.getRightTouchActivated()) {
                        // The right arrow's x is the cell's right edge minus the width of
                        // guidancearrows_right, so it sits flush on the right side: cell left 240,
                        // cell width 100 and texture width 30 give x = 310.
                        canvas.drawBitmap(guidancearrows_right_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + block[levelSize - 5].getX() - guidancearrows_right[levelSize - 5].getWidth(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    } else {
                        canvas.drawBitmap(guidancearrows_right_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + block[levelSize - 5].getX() - guidancearrows_right[levelSize - 5].getWidth(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    }
                }
            }

        }
    }

/*
 * Draws the in-game overlay of a grid puzzle onto a SurfaceView canvas. Above the play field it
 * shows a step counter with a star rating, a level or mode label, time-trial points, a combo
 * count, a countdown and online scores; below the field it draws rows of bitmap buttons. Every
 * position is measured from playField's top-left corner, using block[0] or a bitmap's width and
 * height as the cell size. Values come from cached fields and from live queries to the Game and
 * GPlusManager singletons and to content. The shared levelBounds rectangle is overwritten by each
 * text measurement just before the matching drawText reads it, so each measure-then-draw pair must
 * stay in that order.
 */

	/**
	 * Draws the step counter in the row one block-height above the play field. Columns 0 to 3 hold
	 * counter bitmaps and column 4 holds the star badge. Each step beyond 3 lights one counter,
	 * filling from column 3 leftward. For example, 5 steps light columns 2 and 3 and show three
	 * stars, and 2 steps light no counters and show the two-star badge.
	 */
	public void drawSteps(Canvas c) {
		if( stepsRemaining >= 7 ) {
			c.drawBitmap(stepscounter, playField.getX(), playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter, playField.getX() + block[0].getX() * 1, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter, playField.getX() + block[0].getX() * 2, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter, playField.getX() + block[0].getX() * 3, playField.getY() - block[0].getY() * 1, menuPaint);
			// At 7 or more steps all four counters are shown. Any surplus is written as "+N" over
			// column 0. This check reads the level's live count, while the text uses the cached
			// field.
			if( Game.getGame().getLevel().getStepsRemaining() > 7 ) {
				// Only the first two characters, "+" and one digit, are measured.
				stepTextPaint.getTextBounds("+" + (stepsRemaining - 7), 0, 2, stepTextBounds);
				// Centres the text in the column-0 cell. Because drawText's y is the baseline,
				// adding the text height and then half the leftover space centres it vertically.
				// With a 100x100 block and 40x30 text, x = playField.x + 30 and y = playField.y -
				// 35.
				c.drawText("+" + (stepsRemaining - 7), playField.getX() + (block[0].getX() - stepTextBounds.width())/2, playField.getY() - block[0].getY() + stepTextBounds.height() + (block[0].getY() - stepTextBounds.height())/2, stepTextPaint);
			}
		}
		if( stepsRemaining == 6 ) {
			c.drawBitmap(stepscounter, playField.getX() + block[0].getX() * 1, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter, playField.getX() + block[0].getX() * 2, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter, playField.getX() + block[0].getX() * 3, playField.getY() - block[0].getY() * 1, menuPaint);
		}
		if( stepsRemaining == 5 ) {
			c.drawBitmap(stepscounter, playField.getX() + block[0].getX() * 2, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter, playField.getX() + block[0].getX() * 3, playField.getY() - block[0].getY() * 1, menuPaint);
		}
		if( stepsRemaining == 4 ) {
			c.drawBitmap(stepscounter, playField.getX() + block[0].getX() * 3, playField.getY() - block[0].getY() * 1, menuPaint);		
		}
		// Every count of 3 or more gets the three-star badge, so the badge changes only as the
		// last three steps are used.
		if( stepsRemaining >= 3 ) {
			c.drawBitmap(stepscounter_stars_3, playField.getX() + block[0].getX() * 4, playField.getY() - block[0].getY() * 1, menuPaint);
		}
		if( stepsRemaining == 2 ) {
			c.drawBitmap(stepscounter_stars_2, playField.getX() + block[0].getX() * 4, playField.getY() - block[0].getY() * 1, menuPaint);		
		}
		if( stepsRemaining == 1 ) {
			c.drawBitmap(stepscounter_stars_1, playField.getX() + block[0].getX() * 4, playField.getY() - block[0].getY() * 1, menuPaint);
		}
		if( stepsRemaining == 0 ) {
			c.drawBitmap(stepscounter_stars_0, playField.getX() + block[0].getX() * 4, playField.getY() - block[0].getY() * 1, menuPaint);		
		}
	}

	/**
	 * Same layout and rules as drawSteps, but drawn with the _cb bitmap set. At zero steps it
	 * falls back to the shared stepscounter_stars_0 bitmap.
	 */
	public void drawStepsCB(Canvas c) {
		if( stepsRemaining >= 7 ) {
			c.drawBitmap(stepscounter_cb, playField.getX(), playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter_cb, playField.getX() + block[0].getX() * 1, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter_cb, playField.getX() + block[0].getX() * 2, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter_cb, playField.getX() + block[0].getX() * 3, playField.getY() - block[0].getY() * 1, menuPaint);
			if( Game.getGame().getLevel().getStepsRemaining() > 7 ) {
				stepTextPaint.getTextBounds("+" + (stepsRemaining - 7), 0, 2, stepTextBounds);
				c.drawText("+" + (stepsRemaining - 7), playField.getX() + (block[0].getX() - stepTextBounds.width())/2, playField.getY() - block[0].getY() + stepTextBounds.height() + (block[0].getY() - stepTextBounds.height())/2, stepTextPaint);
			}
		}
		if( stepsRemaining == 6 ) {
			c.drawBitmap(stepscounter_cb, playField.getX() + block[0].getX() * 1, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter_cb, playField.getX() + block[0].getX() * 2, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter_cb, playField.getX() + block[0].getX() * 3, playField.getY() - block[0].getY() * 1, menuPaint);
		}
		if( stepsRemaining == 5 ) {
			c.drawBitmap(stepscounter_cb, playField.getX() + block[0].getX() * 2, playField.getY() - block[0].getY() * 1, menuPaint);
			c.drawBitmap(stepscounter_cb, playField.getX() + block[0].getX() * 3, playField.getY() - block[0].getY() * 1, menuPaint);
		}
		if( stepsRemaining == 4 ) {
			c.drawBitmap(stepscounter_cb, playField.getX() + block[0].getX() * 3, playField.getY() - block[0].getY() * 1, menuPaint);		
		}
		if( stepsRemaining >= 3 ) {
			c.drawBitmap(stepscounter_stars_3_cb, playField.getX() + block[0].getX() * 4, playField.getY() - block[0].getY() * 1, menuPaint);
		}
		if( stepsRemaining == 2 ) {
			c.drawBitmap(stepscounter_stars_2_cb, playField.getX() + block[0].getX() * 4, playField.getY() - block[0].getY() * 1, menuPaint);		
		}
		if( stepsRemaining == 1 ) {
			c.drawBitmap(stepscounter_stars_1_cb, playField.getX() + block[0].getX() * 4, playField.getY() - block[0].getY() * 1, menuPaint);
		}
		if( stepsRemaining == 0 ) {
			c.drawBitmap(stepscounter_stars_0, playField.getX() + block[0].getX() * 4, playField.getY() - block[0].getY() * 1, menuPaint);		
		}
	}


	/**
	 * Right-aligns the "matcheswon" preference, which defaults to 0, so that the text ends at five
	 * grid units from the field's left edge. The baseline sits half a text-height above the top of
	 * the first row above the field.
	 */
	private void drawAmountMatchesWon(Canvas c) {
		// "Matches won: " is 13 characters long, so the end indices 14 and 15 cover the whole
		// string for one- and two-digit counts; longer counts are measured whole.
		if( content.getPreferences().getInt("matcheswon", 0) < 10 ) {
			levelPaint.getTextBounds("Matches won: " + content.getPreferences().getInt("matcheswon", 0), 0, 14, levelBounds);
		} else if( content.getPreferences().getInt("matcheswon", 0) < 100 ) {
			levelPaint.getTextBounds("Matches won: " + content.getPreferences().getInt("matcheswon", 0), 0, 15, levelBounds);
		} else {
			levelPaint.getTextBounds("Matches won: " + content.getPreferences().getInt("matcheswon", 0), 0, ("Matches won: " + content.getPreferences().getInt("matcheswon", 0)).length(), levelBounds);
		} 
		c.drawText("Matches won: " + content.getPreferences().getInt("matcheswon", 0), playField.getX() + levelpack_locked.getWidth() * 5 - levelBounds.width(), playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);

	}

	/**
	 * The bounds are measured for any streak below 100, but the text is drawn only when the streak
	 * is positive. "Combo +" is 7 characters, hence the end indices 8 and 9.
	 */
	private void drawPerfectComboCounter(Canvas c) {
		if( Game.getGame().getTimetrail_streak() < 10 ) {
			levelPaint.getTextBounds("Combo +" + Game.getGame().getTimetrail_streak(), 0, 8, levelBounds);
		} else if( Game.getGame().getTimetrail_streak() < 100 ) {
			levelPaint.getTextBounds("Combo +" + Game.getGame().getTimetrail_streak(), 0, 9, levelBounds);
		}
		if( Game.getGame().getTimetrail_streak() > 0 ) {
			// Simplifies to playField.x + 2w - 1.5 times the text width. With w = 100 and text 60
			// wide, the text starts at playField.x + 110.
			c.drawText("Combo +" + Game.getGame().getTimetrail_streak(), playField.getX() + levelpack_locked.getWidth() * 1 + (levelpack_locked.getWidth() - levelBounds.width()) - levelBounds.width()/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);
		}

	}

	/**
	 * "Points: " is 8 characters, so the end indices 9 to 11 cover one to three digits. The x
	 * position works out to playField.x + 5w - 1.5 times the text width.
	 */
	private void drawPointsCounter(Canvas c) {
		if( Game.getGame().getTimetrail_points() < 10 ) {
			levelPaint.getTextBounds("Points: " + Game.getGame().getTimetrail_points(), 0, 9, levelBounds);
		} else if( Game.getGame().getTimetrail_points() < 100 ) {
			levelPaint.getTextBounds("Points: " + Game.getGame().getTimetrail_points(), 0, 10, levelBounds);
		} else {
			levelPaint.getTextBounds("Points: " + Game.getGame().getTimetrail_points(), 0, ("Points: " + Game.getGame().getTimetrail_points()).length(), levelBounds);
		}
		c.drawText("Points: " + Game.getGame().getTimetrail_points(), playField.getX() + levelpack_locked.getWidth() * 4 + (levelpack_locked.getWidth() - levelBounds.width()) - levelBounds.width()/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);
	}


	/**
	 * Two right-aligned lines ending at five grid units. The player's "You:" score sits on the
	 * lower line, and the opponent's name and score sit one text-height higher. "You: " is 5
	 * characters, hence the end indices 6 to 8.
	 */
	private void drawOnlinePointsCounter(Canvas c) {
		if( Game.getGame().getTimetrail_points() < 10 ) {
			levelPaint.getTextBounds("You: " + Game.getGame().getTimetrail_points(), 0, 6, levelBounds);
		} else if( Game.getGame().getTimetrail_points() < 100 ) {
			levelPaint.getTextBounds("You: " + Game.getGame().getTimetrail_points(), 0, 7, levelBounds);
		} else if( Game.getGame().getTimetrail_points() < 1000 ) {
			levelPaint.getTextBounds("You: " + Game.getGame().getTimetrail_points(), 0, 8, levelBounds);
		}		
		c.drawText("You: " + Game.getGame().getTimetrail_points(), playField.getX() + levelpack_locked.getWidth() * 5 - levelBounds.width(), playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);
		// Picks which entry of the names array labels the opponent line. Spot 1 selects index 1
		// and spot 2 selects index 0.
		int opponentNameIndex = -1;
		if( GPlusManager.getGPlusManager().getOriginalSpotToFill() == 1 ) {
			opponentNameIndex = 1;
		} else if( GPlusManager.getGPlusManager().getOriginalSpotToFill() == 2 ) {
			opponentNameIndex = 0;
		}

		if( Game.getGame().getOpponentsScore() < 10 ) {
			// A name followed by ": " is the name's length plus 2 characters, so adding 3, 4 or 5
			// covers one to three score digits.
			levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[opponentNameIndex] + ": " + Game.getGame().getOpponentsScore(), 0, 3 + GPlusManager.getGPlusManager().getNames()[opponentNameIndex].length(), levelBounds);
		} else if( Game.getGame().getOpponentsScore() < 100 ) {
			levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[opponentNameIndex] + ": " + Game.getGame().getOpponentsScore(), 0, 4 + GPlusManager.getGPlusManager().getNames()[opponentNameIndex].length(), levelBounds);
		} else if( Game.getGame().getOpponentsScore() < 1000 ) {
			levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[opponentNameIndex] + ": " + Game.getGame().getOpponentsScore(), 0, 5 + GPlusManager.getGPlusManager().getNames()[opponentNameIndex].length(), levelBounds);
		}		
		// The y value subtracts 1.5 times the opponent text's height, which lifts this line one
		// text-height above the "You:" line.
		c.drawText(GPlusManager.getGPlusManager().getNames()[opponentNameIndex] + ": " + Game.getGame().getOpponentsScore(), playField.getX() + levelpack_locked.getWidth() * 5 - levelBounds.width(), playField.getY() - levelpack_locked.getHeight() - levelBounds.height()*3/2, levelPaint);

	}

	/**
	 * Centres the remaining seconds across playFieldWidth. The text is always measured with
	 * countdownPaint1. It is drawn with countdownPaint2 at 10 seconds or fewer, and with
	 * countdownPaint1 above that.
	 */
	private void drawTimeCounter(Canvas c) {
		if( Game.getGame().getTimetrail_remainingseconds() < 10 ) {
			countdownPaint1.getTextBounds("" + Game.getGame().getTimetrail_remainingseconds(), 0, 1, levelBounds);
		} else if( Game.getGame().getTimetrail_remainingseconds() < 100 ) {
			countdownPaint1.getTextBounds("" + Game.getGame().getTimetrail_remainingseconds(), 0, 2, levelBounds);
		}
		// The value 10 is measured as two digits by the branch above, yet it is still drawn with
		// countdownPaint2.
		if( Game.getGame().getTimetrail_remainingseconds() <= 10 ) {
			c.drawText("" + Game.getGame().getTimetrail_remainingseconds(), playField.getX() + (playFieldWidth - levelBounds.width())/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, countdownPaint2);	
		} else {
			c.drawText("" + Game.getGame().getTimetrail_remainingseconds(), playField.getX() + (playFieldWidth - levelBounds.width())/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, countdownPaint1);

		}
	}



	/**
	 * Builds the label from the pack index. Pack 0 is "Tutorial". Packs 1 to 5 are "5x5" with the
	 * pack number as is. Packs 6 to 10, 11 to 15, 16 to 20 and 21 onward are 6x6, 7x7, 8x8 and
	 * 9x9, with 5, 10, 15 or 20 subtracted from the pack number. For example, pack 13 at level 4
	 * gives "7x7 (3) - 4".
	 */
	private void drawLevelNumber(Canvas c) {
		if( content.getLevelPack() < 6 ) {
			if( content.getLevelPack() == 0 ) {
				if( content.getLevelNumber() < 10 ) {
					// "Tutorial - " is 11 characters, so the end index 12 fits a one-digit level
					// and 13 fits a two-digit level.
					levelPaint.getTextBounds("Tutorial - " + content.getLevelNumber(), 0, 12, levelBounds);
				} else {
					levelPaint.getTextBounds("Tutorial - " + content.getLevelNumber(), 0, 13, levelBounds);
				}
				c.drawText("Tutorial - " + content.getLevelNumber(), playField.getX() + levelpack_locked.getWidth() * 4 + (levelpack_locked.getWidth() - levelBounds.width()) - levelBounds.width()/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);
			} else {
				if( content.getLevelNumber() < 10 ) {
					// The prefix "5x5 (", one pack digit and ") - " make 10 characters, so 11 or
					// 12 covers a one- or two-digit level number. The same counts apply to every
					// grid-size branch below.
					levelPaint.getTextBounds("5x5 (" + (content.getLevelPack()) + ") - " + content.getLevelNumber(), 0, 11, levelBounds);
				} else {
					levelPaint.getTextBounds("5x5 (" + (content.getLevelPack()) + ") - " + content.getLevelNumber(), 0, 12, levelBounds);
				}
				c.drawText("5x5 (" + (content.getLevelPack()) + ") - " + content.getLevelNumber(), playField.getX() + levelpack_locked.getWidth() * 4 + (levelpack_locked.getWidth() - levelBounds.width()) - levelBounds.width()/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);
			}
		} else if( content.getLevelPack() >= 6 && content.getLevelPack() < 11 ) {
			if( content.getLevelNumber() < 10 ) {
				levelPaint.getTextBounds("6x6 (" + (content.getLevelPack()-5) + ") - " + content.getLevelNumber(), 0, 11, levelBounds);
			} else {
				levelPaint.getTextBounds("6x6 (" + (content.getLevelPack()-5) + ") - " + content.getLevelNumber(), 0, 12, levelBounds);
			}
			c.drawText("6x6 (" + (content.getLevelPack()-5) + ") - " + content.getLevelNumber(), playField.getX() + levelpack_locked.getWidth() * 4 + (levelpack_locked.getWidth() - levelBounds.width()) - levelBounds.width()/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);
		} else if( content.getLevelPack() >= 11 && content.getLevelPack() < 16 ) {
			if( content.getLevelNumber() < 10 ) {
				levelPaint.getTextBounds("7x7 (" + (content.getLevelPack()-10) + ") - " + content.getLevelNumber(), 0, 11, levelBounds);
			} else {
				levelPaint.getTextBounds("7x7 (" + (content.getLevelPack()-10) + ") - " + content.getLevelNumber(), 0, 12, levelBounds);
			}
			c.drawText("7x7 (" + (content.getLevelPack()-10) + ") - " + content.getLevelNumber(), playField.getX() + levelpack_locked.getWidth() * 4 + (levelpack_locked.getWidth() - levelBounds.width()) - levelBounds.width()/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);
		} else if( content.getLevelPack() >= 16 && content.getLevelPack() < 21 ) {
			if( content.getLevelNumber() < 10 ) {
				levelPaint.getTextBounds("8x8 (" + (content.getLevelPack()-15) + ") - " + content.getLevelNumber(), 0, 11, levelBounds);
			} else {
				levelPaint.getTextBounds("8x8 (" + (content.getLevelPack()-15) + ") - " + content.getLevelNumber(), 0, 12, levelBounds);
			}
			c.drawText("8x8 (" + (content.getLevelPack()-15) + ") - " + content.getLevelNumber(), playField.getX() + levelpack_locked.getWidth() * 4 + (levelpack_locked.getWidth() - levelBounds.width()) - levelBounds.width()/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);
		} else if( content.getLevelPack() >= 21 ) {
			if( content.getLevelNumber() < 10 ) {
				levelPaint.getTextBounds("9x9 (" + (content.getLevelPack()-20) + ") - " + content.getLevelNumber(), 0, 11, levelBounds);
			} else {
				levelPaint.getTextBounds("9x9 (" + (content.getLevelPack()-20) + ") - " + content.getLevelNumber(), 0, 12, levelBounds);
			}
			c.drawText("9x9 (" + (content.getLevelPack()-20) + ") - " + content.getLevelNumber(), playField.getX() + levelpack_locked.getWidth() * 4 + (levelpack_locked.getWidth() - levelBounds.width()) - levelBounds.width()/2, playField.getY() - levelpack_locked.getHeight() - levelBounds.height()/2, levelPaint);
		} 
	}


	/**
	 * Puts three buttons in the row five button-heights below the field's top, at columns 0, 2 and
	 * 4. The column width is button_replay's width.
	 */
	private void drawGameControls(Canvas c) {
		c.drawBitmap(button_levelselect, playField.getX(), playField.getY() + button_levelselect.getHeight()*5, menuPaint);
		c.drawBitmap(button_replay, playField.getX() + button_replay.getWidth() * 2, playField.getY() + button_replay.getHeight()*5, menuPaint);
		c.drawBitmap(button_nextlevel, playField.getX() + button_replay.getWidth() * 4, playField.getY() + button_replay.getHeight()*5, menuPaint);

	}



	/**
	 * Buttons sit at columns 0, 1, 3 and 4 of the same row. The leaderboards slot shows the faded
	 * bitmap whenever GPlusManager reports the player is not signed in.
	 */
	private void drawTimetrailGameControls(Canvas c) {
		c.drawBitmap(button_levelselect, playField.getX(), playField.getY() + button_levelselect.getHeight()*5, menuPaint);
		c.drawBitmap(button_replay, playField.getX() + button_replay.getWidth() * 1, playField.getY() + button_replay.getHeight()*5, menuPaint);
		if( GPlusManager.getGPlusManager().isSignedIn() ) {
			c.drawBitmap(button_leaderboards, playField.getX() + button_replay.getWidth() * 4, playField.getY() + button_replay.getHeight()*5, menuPaint);
		} else {
			c.drawBitmap(button_leaderboards_fade, playField.getX() + button_replay.getWidth() * 4, playField.getY() + button_replay.getHeight()*5, menuPaint);
		}
		c.drawBitmap(button_facebookshare, playField.getX() + button_replay.getWidth() * 3, playField.getY() + button_replay.getHeight()*5, menuPaint);

	}

	/**
	 * The play-again button sits at column 1 but one row higher, at four button-heights, than the
	 * other buttons. It uses the _d bitmap if either disconnect flag is set. Otherwise it uses the
	 * _a bitmap when the player has asked to play again, and the plain one when they have not.
	 */
	private void drawOnlineTimetrailGameControls(Canvas c) {
		c.drawBitmap(button_levelselect, playField.getX(), playField.getY() + button_levelselect.getHeight()*5, menuPaint);

		if( GPlusManager.getGPlusManager().isSignedIn() ) {
			c.drawBitmap(button_leaderboards, playField.getX() + button_replay.getWidth() * 4, playField.getY() + button_replay.getHeight()*5, menuPaint);
		} else {
			c.drawBitmap(button_leaderboards_fade, playField.getX() + button_replay.getWidth() * 4, playField.getY() + button_replay.getHeight()*5, menuPaint);
		}

		if( !Game.getGame().getFinishedBecauseDisconnected() && !Game.getGame().getOpponentDisconnected() ) {
			if( Game.getGame().getYouWantToPlayAgain() ) {
				c.drawBitmap(button_online_playagain_a, playField.getX() + button_replay.getWidth() * 1, playField.getY() + button_replay.getHeight()*4, menuPaint);
			} else {
				c.drawBitmap(button_online_playagain, playField.getX() + button_replay.getWidth() * 1, playField.getY() + button_replay.getHeight()*4, menuPaint);	
			}
		} else {
			c.drawBitmap(button_online_playagain_d, playField.getX() + button_replay.getWidth() * 1, playField.getY() + button_replay.getHeight()*4, menuPaint);	
		}
	}

/*
 * Draws the menu and results screens of a grid puzzle onto a SurfaceView canvas: the level-pack
 * chooser, the 25-level chooser for one pack, the section titles, the per-level star indicator and
 * the end-of-level star results. Every method places its bitmaps and text relative to playField,
 * the top-left of the play area, using tile sizes taken from the loaded bitmaps or from block[0].
 * Progress comes from SharedPreferences, under keys built from the pack and level numbers reported
 * by content. The bitmaps, paints, bounds rectangles and preferences must all be set before any
 * draw method runs, because none of them checks for null.
 */
/*
 * Holds the bitmaps, paints and layout values that the private draw helpers share. The two Rect
 * fields are reused as scratch space, so each getTextBounds call overwrites the result of the last
 * one.
 */

    private void drawStarIndicator(Canvas canvas){
        // Reads the saved star count for the current level, stored under a key of the form
        // "level<pack>_<number>_stars". An unplayed level reads as 0, and any value outside 0..3
        // falls through every case and draws nothing.
        switch(preferences.getInt("level"+content.getLevelPack()+"_"+content.getLevelNumber()+"_stars", 0)){
            case 0:
               // The y value puts the indicator above the play area, lifted by its own height plus
               // the replay button's height so that it sits above the button row. All four cases
               // measure with starindicator_0's height, so the star images are expected to share
               // one height.
               canvas.drawBitmap(starindicator_0, playField.getX(), playField.getY()-starindicator_0.getHeight()-button_replay.getHeight(), menuPaint);
               break;
            case 1:
               canvas.drawBitmap(starindicator_1, playField.getX(), playField.getY()-starindicator_0.getHeight()-button_replay.getHeight(), menuPaint);
               break;
            case 2:
               canvas.drawBitmap(starindicator_2, playField.getX(), playField.getY()-starindicator_0.getHeight()-button_replay.getHeight(), menuPaint);
               break;
            case 3:
               canvas.drawBitmap(starindicator_3, playField.getX(), playField.getY()-starindicator_0.getHeight()-button_replay.getHeight(), menuPaint);
               break;
        }
    }

    /**
     * Same lookup and placement as drawStarIndicator, but it uses the _cb bitmaps for one to three
     * stars. Zero stars uses the same image in both versions.
     */
    private void drawStarIndicatorCB(Canvas canvas){
        switch(preferences.getInt("level"+content.getLevelPack()+"_"+content.getLevelNumber()+"_stars", 0)){
            case 0:
                canvas.drawBitmap(starindicator_0, playField.getX(), playField.getY()-starindicator_0.getHeight()-button_replay.getHeight(), menuPaint);
                break;
            case 1:
                canvas.drawBitmap(starindicator_1_cb, playField.getX(), playField.getY()-starindicator_0.getHeight()-button_replay.getHeight(), menuPaint);
                break;
            case 2:
                canvas.drawBitmap(starindicator_2_cb, playField.getX(), playField.getY()-starindicator_0.getHeight()-button_replay.getHeight(), menuPaint);
                break;
            case 3:
                canvas.drawBitmap(starindicator_3_cb, playField.getX(), playField.getY()-starindicator_0.getHeight()-button_replay.getHeight(), menuPaint);
                break;
        }
    }

    /**
     * Draws a three-cell header one cell-height above the play area, in columns 1 to 3: the pack
     * label, a dash, and the level number.
     */
    private void drawResultsLevelNumber(Canvas canvas){
        canvas.drawBitmap(grid[0], playField.getX()+block[0].getX()*1.0F, playField.getY()-block[0].getY()*1.0F, menuPaint);
        canvas.drawBitmap(grid[0], playField.getX()+block[0].getX()*2.0F, playField.getY()-block[0].getY()*1.0F, menuPaint);
        canvas.drawBitmap(grid[0], playField.getX()+block[0].getX()*3.0F, playField.getY()-block[0].getY()*1.0F, menuPaint);

        // The height of "5x5" is kept in labelTextHeight as a reference text height. The pack label and the
        // dash both use it for their baseline, so the taller bounds of the parentheses cannot push
        // the label out of line with the dash.
        resultTextPaint.getTextBounds("5x5", 0, 3, resultTextBounds);
        int labelTextHeight = resultTextBounds.height();

        // Pack numbers map onto five packs per board size. For example, pack 13 falls in 11..15,
        // so it shows "7x7 (13-10)" = "7x7 (3)". Each label has seven characters when the shown
        // number is one digit, which matches the fixed length of 7 passed to getTextBounds.
        if(content.getLevelPack() < 6 ){
            resultTextPaint.getTextBounds("5x5 ("+content.getLevelPack()+")", 0, 7, resultTextBounds);
            // The x value centers the text in column 1: cell left + (cell width − text width)/2.
            // The y value is a baseline, so adding the text height to the cell top and then half
            // the spare height centers the glyphs vertically.
            canvas.drawText("5x5 ("+content.getLevelPack()+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+labelTextHeight+(block[0].getY()-labelTextHeight)/2.0F, resultTextPaint);
        }else if(content.getLevelPack() >= 6 && content.getLevelPack() < 11){
            resultTextPaint.getTextBounds("6x6 ("+(content.getLevelPack()-5)+")", 0, 7, resultTextBounds);
            canvas.drawText("6x6 ("+(content.getLevelPack()-5)+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+labelTextHeight+(block[0].getY()-labelTextHeight)/2.0F, resultTextPaint);
        }else if(content.getLevelPack() >= 11 && content.getLevelPack() < 16){
            resultTextPaint.getTextBounds("7x7 ("+(content.getLevelPack()-10)+")", 0, 7, resultTextBounds);
            canvas.drawText("7x7 ("+(content.getLevelPack()-10)+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+labelTextHeight+(block[0].getY()-labelTextHeight)/2.0F, resultTextPaint);
        }else if(content.getLevelPack() >= 16 && content.getLevelPack() < 21){
            resultTextPaint.getTextBounds("8x8 ("+(content.getLevelPack()-15)+")", 0, 7, resultTextBounds);
            canvas.drawText("8x8 ("+(content.getLevelPack()-15)+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+labelTextHeight+(block[0].getY()-labelTextHeight)/2.0F, resultTextPaint);
        }else if(content.getLevelPack() >= 21){
            resultTextPaint.getTextBounds("9x9 ("+(content.getLevelPack()-20)+")", 0, 7, resultTextBounds);
            canvas.drawText("9x9 ("+(content.getLevelPack()-20)+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+labelTextHeight+(block[0].getY()-labelTextHeight)/2.0F, resultTextPaint);
        }


        // The measured length has to match the digit count, so levels 1 to 9 measure one character
        // and 10 and above measure two.
        if(content.getLevelNumber() < 10){
            resultTextPaint.getTextBounds(""+content.getLevelNumber(), 0, 1, resultTextBounds);
        }else{
            resultTextPaint.getTextBounds(""+content.getLevelNumber(), 0, 2, resultTextBounds);
        }

        // The number uses its own measured height instead of labelTextHeight. Digits have no descenders, so
        // its baseline stays close to the label's.
        canvas.drawText(""+content.getLevelNumber(), playField.getX()+block[0].getX()*3.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+resultTextBounds.height()+(block[0].getY()-resultTextBounds.height())/2.0F, resultTextPaint);


        resultTextPaint.getTextBounds("-", 0, 1, resultTextBounds);
        canvas.drawText("-", playField.getX()+block[0].getX()*2.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+labelTextHeight+(block[0].getY()-labelTextHeight)/2.0F, resultTextPaint);
    }



    /**
     * Fills the row two tile-heights below the play area, in columns 1 to 3. Three or more
     * remaining steps give three green stars, 2 gives two orange and one empty, 1 gives one orange
     * and two empty, and 0 gives three empty.
     */
    private void drawStarResults(Canvas canvas){
        if(stepsRemaining >= 3){
            canvas.drawBitmap(results_greenstar, playField.getX()+grid[0].getWidth()*1, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_greenstar, playField.getX()+grid[0].getWidth()*2, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_greenstar, playField.getX()+grid[0].getWidth()*3, playField.getY()+grid[0].getHeight()*2, menuPaint);
        }else if (stepsRemaining == 2){
            canvas.drawBitmap(results_orangestar, playField.getX()+grid[0].getWidth()*1, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_orangestar, playField.getX()+grid[0].getWidth()*2, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*3, playField.getY()+grid[0].getHeight()*2, menuPaint);
        }else if (stepsRemaining == 1){
            canvas.drawBitmap(results_orangestar, playField.getX()+grid[0].getWidth()*1, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*2, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*3, playField.getY()+grid[0].getHeight()*2, menuPaint);
        }else if (stepsRemaining == 0){
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*1, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*2, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*3, playField.getY()+grid[0].getHeight()*2, menuPaint);
        }

        // While content reports that an ad is loading, a notice is centered horizontally on the
        // screen in the row below the stars, at three tile-heights down.
        if(content.getShowAdLoading()) {
            levelPaint.getTextBounds("Loading ad...", 0, 13, resultTextBounds);
            canvas.drawText("Loading ad...", (screenSize.getX() - resultTextBounds.width()) / 2.0F, playField.getY() + grid[0].getHeight() * 3 + resultTextBounds.height() + (block[0].getY() - resultTextBounds.height()) / 2.0F, levelPaint);
        }

    }

    /**
     * Same layout as drawStarResults, but earned stars always use the green _cb bitmap. Here 2
     * remaining steps show two green stars instead of two orange ones.
     */
    private void drawStarResultsCB(Canvas canvas){
        if(stepsRemaining >= 3){
            canvas.drawBitmap(results_greenstar_cb, playField.getX()+grid[0].getWidth()*1, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_greenstar_cb, playField.getX()+grid[0].getWidth()*2, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_greenstar_cb, playField.getX()+grid[0].getWidth()*3, playField.getY()+grid[0].getHeight()*2, menuPaint);
        }else if (stepsRemaining == 2){
            canvas.drawBitmap(results_greenstar_cb, playField.getX()+grid[0].getWidth()*1, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_greenstar_cb, playField.getX()+grid[0].getWidth()*2, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*3, playField.getY()+grid[0].getHeight()*2, menuPaint);
        }else if (stepsRemaining == 1){
            canvas.drawBitmap(results_greenstar_cb, playField.getX()+grid[0].getWidth()*1, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*2, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*3, playField.getY()+grid[0].getHeight()*2, menuPaint);
        }else if (stepsRemaining == 0){
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*1, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*2, playField.getY()+grid[0].getHeight()*2, menuPaint);
            canvas.drawBitmap(results_nostar, playField.getX()+grid[0].getWidth()*3, playField.getY()+grid[0].getHeight()*2, menuPaint);
        }

        if(content.getShowAdLoading()) {
            levelPaint.getTextBounds("Loading ad...", 0, 13, resultTextBounds);
            canvas.drawText("Loading ad...", (screenSize.getX() - resultTextBounds.width()) / 2.0F, playField.getY() + grid[0].getHeight() * 3 + resultTextBounds.height() + (block[0].getY() - resultTextBounds.height()) / 2.0F, levelPaint);
        }

    }

    /**
     * The title is shifted right by three back-button widths so that it clears the back button,
     * and it is drawn directly above the play area by subtracting its own height.
     */
    private void drawLevelPackTitle(Canvas canvas){
        canvas.drawBitmap(levelpack_title, playField.getX()+button_back.getWidth()*3, playField.getY()-levelpack_title.getHeight(), menuPaint);
    }

    /**
     * Draws a 5-column by 5-row tile grid with one row per board size, 5x5 through 9x9. A size
     * that is flagged premium, either on its own or through "premium_all", shows all five pack
     * tiles. Otherwise it shows two tiles and an unlock tile in column 2, and columns 3 and 4 stay
     * empty.
     */
    private void drawLevelPacks(Canvas canvas){
        if(preferences.getBoolean("premium_5x5", false) || preferences.getBoolean("premium_all", false)){
            for(int i=0; i<5; i++) canvas.drawBitmap(levelpack_5x5, playField.getX()+levelpack_5x5.getWidth()*i, playField.getY()+levelpack_5x5.getHeight()*0, menuPaint);
        }else{
            for(int i=0; i<2; i++) canvas.drawBitmap(levelpack_5x5, playField.getX()+levelpack_5x5.getWidth()*i, playField.getY()+levelpack_5x5.getHeight()*0, menuPaint);
            canvas.drawBitmap(unlockmore_5x5, playField.getX()+levelpack_5x5.getWidth()*2, playField.getY()+levelpack_5x5.getHeight()*0, menuPaint);
        }
        if(preferences.getBoolean("premium_6x6", false) || preferences.getBoolean("premium_all", false)){
            for(int i=0; i<5; i++) canvas.drawBitmap(levelpack_6x6, playField.getX()+levelpack_6x6.getWidth()*i, playField.getY()+levelpack_6x6.getHeight()*1, menuPaint);
        }else{
            // The locked rows are spaced by the 5x5 tile's size, and so are several unlocked rows,
            // so the tile bitmaps are expected to share one size for the rows to line up.
            for(int i=0; i<2; i++) canvas.drawBitmap(levelpack_6x6, playField.getX()+levelpack_5x5.getWidth()*i, playField.getY()+levelpack_5x5.getHeight()*1, menuPaint);
            canvas.drawBitmap(unlockmore_6x6, playField.getX()+levelpack_5x5.getWidth()*2, playField.getY()+levelpack_5x5.getHeight()*1, menuPaint);
        }
        if(preferences.getBoolean("premium_7x7", false) || preferences.getBoolean("premium_all", false)){
            for(int i=0; i<5; i++) canvas.drawBitmap(levelpack_7x7, playField.getX()+levelpack_6x6.getWidth()*i, playField.getY()+levelpack_6x6.getHeight()*2, menuPaint);
        }else{
            for(int i=0; i<2; i++) canvas.drawBitmap(levelpack_7x7, playField.getX()+levelpack_5x5.getWidth()*i, playField.getY()+levelpack_5x5.getHeight()*2, menuPaint);
            canvas.drawBitmap(unlockmore_7x7, playField.getX()+levelpack_5x5.getWidth()*2, playField.getY()+levelpack_5x5.getHeight()*2, menuPaint);
        }
        if(preferences.getBoolean("premium_8x8", false) || preferences.getBoolean("premium_all", false)){
            for(int i=0; i<5; i++) canvas.drawBitmap(levelpack_8x8, playField.getX()+levelpack_6x6.getWidth()*i, playField.getY()+levelpack_6x6.getHeight()*3, menuPaint);
        }else{
            for(int i=0; i<2; i++) canvas.drawBitmap(levelpack_8x8, playField.getX()+levelpack_5x5.getWidth()*i, playField.getY()+levelpack_5x5.getHeight()*3, menuPaint);
            canvas.drawBitmap(unlockmore_8x8, playField.getX()+levelpack_5x5.getWidth()*2, playField.getY()+levelpack_5x5.getHeight()*3, menuPaint);
        }
        if(preferences.getBoolean("premium_9x9", false) || preferences.getBoolean("premium_all", false)){
            for(int i=0; i<5; i++) canvas.drawBitmap(levelpack_9x9, playField.getX()+levelpack_6x6.getWidth()*i, playField.getY()+levelpack_6x6.getHeight()*4, menuPaint);
        }else{
            for(int i=0; i<2; i++) canvas.drawBitmap(levelpack_9x9, playField.getX()+levelpack_5x5.getWidth()*i, playField.getY()+levelpack_5x5.getHeight()*4, menuPaint);
            canvas.drawBitmap(unlockmore_9x9, playField.getX()+levelpack_5x5.getWidth()*2, playField.getY()+levelpack_5x5.getHeight()*4, menuPaint);
        }


        // Prints each pack's completion percentage over its tile. Packs are numbered 1 to 25 in
        // row-major order, matching the tile grid.
        for(int i=0; i<LevelPackInfo.LEVELPACKAMOUNT; i++){
            // The text is the number followed by "%", so its length depends on the value: 7 gives
            // "7%" (2 characters), 45 gives "45%" (3), and 100 gives "100%" (4).
            if(preferences.getInt("levelpack"+(i+1)+"_percentage", 0) < 10){
                levelpackPaint.getTextBounds(preferences.getInt("levelpack"+(i+1)+"_percentage", 0)+"%", 0, 2, levelpackBounds);
            }else if(preferences.getInt("levelpack"+(i+1)+"_percentage", 0) < 100){
                levelpackPaint.getTextBounds(preferences.getInt("levelpack"+(i+1)+"_percentage", 0)+"%", 0, 3, levelpackBounds);
            }else if (preferences.getInt("levelpack" + (i+1) + "_percentage", 0) == 100){
                levelpackPaint.getTextBounds(preferences.getInt("levelpack"+(i+1)+"_percentage", 0)+"%", 0, 4, levelpackBounds);
            }

            // A pack at 0% gets no label, which leaves untouched packs clean.
            if(preferences.getInt("levelpack" + (i+1) + "_percentage", 0) != 0){
                // The column is i − 5·floor(i/5) and the row is floor(i/5). For example, i = 7
                // gives column 2 and row 1. The text is centered horizontally and its baseline
                // sits half a text-height above the bottom of the tile.
                canvas.drawText(preferences.getInt("levelpack" + (i+1) + "_percentage", 0)+"%", (float) (playField.getX()+levelpack_5x5.getWidth()*i-levelpack_5x5.getWidth()*5*Math.floor(i/5))+(levelpack_5x5.getWidth()-levelpackBounds.width())/2, (float) (playField.getY()+Math.floor(i/5)*levelpack_locked.getHeight())+levelpack_locked.getHeight()-levelpackBounds.height()/2, levelpackPaint);
            }

        }

    }

    /**
     * Draws the 25 level tiles of the pack in content.getLoadingLevelPack(), not getLevelPack(),
     * in a 5×5 grid. Each tile's image reflects that level's saved stars, and its number is drawn
     * on top.
     */
    private void drawLevels(Canvas canvas){

        for(int i=0; i<25; i++){
            // Star counts come from "level<pack>_<i+1>_stars" with a default of 0, so an unplayed
            // level gets the no-star tile. A stored value above 3 or below 0 draws no tile, but
            // the number is still drawn.
            if(preferences.getInt("level"+content.getLoadingLevelPack()+"_"+(i+1)+"_stars", 0) == 3){
                // The same index-to-cell mapping as the pack grid: level 12 (i = 11) lands in
                // column 1, row 2.
                canvas.drawBitmap(level_3stars, (float) (playField.getX()+levelpack_locked.getWidth()*i-levelpack_locked.getWidth()*5*Math.floor(i/5)), (float) (playField.getY()+Math.floor(i/5)*levelpack_locked.getHeight()), menuPaint);
            }else if(preferences.getInt("level"+content.getLoadingLevelPack()+"_"+(i+1)+"_stars", 0) == 2){
                canvas.drawBitmap(level_2stars, (float) (playField.getX()+levelpack_locked.getWidth()*i-levelpack_locked.getWidth()*5*Math.floor(i/5)), (float) (playField.getY()+Math.floor(i/5)*levelpack_locked.getHeight()), menuPaint);
            }else if(preferences.getInt("level"+content.getLoadingLevelPack()+"_"+(i+1)+"_stars", 0) == 1){
                canvas.drawBitmap(level_1star, (float) (playField.getX()+levelpack_locked.getWidth()*i-levelpack_locked.getWidth()*5*Math.floor(i/5)), (float) (playField.getY()+Math.floor(i/5)*levelpack_locked.getHeight()), menuPaint);
            }else if(preferences.getInt("level"+content.getLoadingLevelPack()+"_"+(i+1)+"_stars", 0) == 0){
                canvas.drawBitmap(level_nostar, (float) (playField.getX()+levelpack_locked.getWidth()*i-levelpack_locked.getWidth()*5*Math.floor(i/5)), (float) (playField.getY()+Math.floor(i/5)*levelpack_locked.getHeight()), menuPaint);
            }


            // The measured length has to match the digit count of the label, so levels 1 to 9
            // measure one character and 10 to 25 measure two.
            if(i+1 < 10){
                leveltextPaint.getTextBounds(""+(i+1), 0, 1, levelpackBounds);
            }else{
                leveltextPaint.getTextBounds(""+(i+1), 0, 2, levelpackBounds);
            }
            // Centers the level number in its tile. The baseline is the tile top + the text height
            // + half of the tile height left over.
            canvas.drawText(""+(i+1), (float) (playField.getX()+levelpack_5x5.getWidth()*i-levelpack_5x5.getWidth()*5*Math.floor(i/5))+(levelpack_5x5.getWidth()-levelpackBounds.width())/2, (float) (playField.getY()+Math.floor(i/5)*levelpack_locked.getHeight())+levelpackBounds.height()+(levelpack_5x5.getHeight()-levelpackBounds.height())/2, leveltextPaint);

        }


    }

    /**
     * Uses the same anchor as the pack title, including levelpack_title's height, so both titles
     * sit at the same vertical position.
     */
    private void drawLevelTitle(Canvas canvas){
        canvas.drawBitmap(level_title, playField.getX()+button_back.getWidth()*3, playField.getY()-levelpack_title.getHeight(), menuPaint);
    }

    /**
     * Placed at the same anchor as the other titles, so switching between screens keeps the title
     * steady.
     */
    private void drawTimetrailTitle(Canvas canvas){
        canvas.drawBitmap(timetrail_title, playField.getX()+button_back.getWidth()*3, playField.getY()-levelpack_title.getHeight(), menuPaint);
    }

/*
 * Draws the game's menus, result screens and popups onto a Canvas, using bitmaps, paints and saved
 * preferences held in fields of the SurfaceView. Every draw method positions its output relative
 * to the top-left corner of playField, and measures rows and columns in multiples of the
 * levelpack_locked, levelpack_title and button_back bitmap sizes, so those bitmaps must be loaded
 * before any draw call. Scores come from the Game singleton, opponent names from GPlusManager, and
 * time-trial highscores from SharedPreferences. Text is measured into the shared levelpackBounds
 * or levelBounds rectangles just before it is drawn, so each measurement must stay directly paired
 * with its drawText call.
 */
/*
 * A SurfaceView that registers as its own SurfaceHolder callback, so it is told when its drawing
 * surface is created, changed or destroyed.
 */
	
	
	/**
	 * Places the settings title above the play field by one title height and shifts it right by
	 * three back-button widths.
	 */
	private void drawSettingsTitle(Canvas canvas) {		
		canvas.drawBitmap(settings_title, (playField.getX()+(3*button_back.getWidth())), playField.getY()-levelpack_title.getHeight(), menuPaint);
	}
	
	/**
	 * Lays out five settings rows spaced one levelpack_locked height apart; rows 0 and 1 show the
	 * full bitmap while their Button is pressed and the faded version otherwise.
	 */
	private void drawSettingsButtons(Canvas canvas) {
		if (soundButton.getPressed()) canvas.drawBitmap(settings_sound, playField.getX(), playField.getY(), menuPaint);
		else canvas.drawBitmap(settings_sound_fade, playField.getX(), playField.getY(), menuPaint);
		if (colorBlindButton.getPressed()) canvas.drawBitmap(settings_colorblind, playField.getX(), playField.getY()+levelpack_locked.getHeight(), menuPaint);
		else canvas.drawBitmap(settings_colorblind_fade, playField.getX(), playField.getY()+levelpack_locked.getHeight(), menuPaint);
		
		canvas.drawBitmap(settings_reset, playField.getX(), playField.getY()+(levelpack_locked.getHeight()*2), menuPaint);
		
		canvas.drawBitmap(settings_tutorial, playField.getX(), playField.getY()+(levelpack_locked.getHeight()*3), menuPaint);
	
		canvas.drawBitmap(settings_promocode, playField.getX(), playField.getY()+(levelpack_locked.getHeight()*4), menuPaint);
	}
	
	/**
	 * Stacks the five grid-size buttons from 5x5 to 9x9 in rows one title height apart, starting
	 * at the play field origin.
	 */
	private void drawSizeButtons(Canvas canvas) {
		canvas.drawBitmap(timetrail_5x5, playField.getX(), playField.getY()+(levelpack_title.getHeight()*0), menuPaint); 			
		canvas.drawBitmap(timetrail_6x6, playField.getX(), playField.getY()+(levelpack_title.getHeight()*1), menuPaint);
		
		canvas.drawBitmap(timetrail_7x7, playField.getX(), playField.getY()+(levelpack_title.getHeight()*2), menuPaint);
		
		canvas.drawBitmap(timetrail_8x8, playField.getX(), playField.getY()+(levelpack_title.getHeight()*3), menuPaint);
		
		canvas.drawBitmap(timetrail_9x9, playField.getX(), playField.getY()+(levelpack_title.getHeight()*4), menuPaint);
	}
	
	/**
	 * For each size from 5 to 9, draws the highscore label three locked-widths to the right of its
	 * row and prints the stored score centered on the point four locked-widths across.
	 */
	private void drawHighscores(Canvas canvas) {	
		canvas.drawBitmap(timetrail_5x5_hi, playField.getX()+(levelpack_locked.getWidth()*3), playField.getY()+(levelpack_title.getHeight()*0), menuPaint);
		
		// Only as many characters as the number has digits are measured, so the bounds match the
		// printed text; for a stored 42 the value is below 100 and two characters are measured.
		if (preferences.getInt("timetrail_highscore_5", 0) < 10) leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_5", 0), 0, 1, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_5", 0) < 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_5", 0), 0, 2, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_5", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_5", 0), 0, (""+preferences.getInt("timetrail_highscore_5", 0)).length(), levelpackBounds);
		// The text is centered horizontally by subtracting half its measured width, and its
		// baseline sits 70% down the row plus half the text height.
		canvas.drawText(""+preferences.getInt("timetrail_highscore_5", 0), (playField.getX()+(levelpack_locked.getWidth()*4))-(levelpackBounds.width()/2), (playField.getY()+(levelpack_locked.getHeight()*0))+(levelpack_locked.getHeight()*0.70f)+(levelpackBounds.height()/2), leveltextPaint);
				
		// The 6x6 row repeats the 5x5 pattern one row lower.
		canvas.drawBitmap(timetrail_6x6_hi, playField.getX()+(levelpack_locked.getWidth()*3), playField.getY()+(levelpack_title.getHeight()*1), menuPaint);
		
		if (preferences.getInt("timetrail_highscore_6", 0) < 10) leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_6", 0), 0, 1, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_6", 0) < 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_6", 0), 0, 2, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_6", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_6", 0), 0, (""+preferences.getInt("timetrail_highscore_6", 0)).length(), levelpackBounds);
		canvas.drawText(""+preferences.getInt("timetrail_highscore_6", 0), (playField.getX()+(levelpack_locked.getWidth()*4))-(levelpackBounds.width()/2), (playField.getY()+(levelpack_locked.getHeight()*1))+(levelpack_locked.getHeight()*0.70f)+(levelpackBounds.height()/2), leveltextPaint);
		
		// The 7x7 row is the third row, using the same measure-then-draw steps.
		canvas.drawBitmap(timetrail_7x7_hi, playField.getX()+(levelpack_locked.getWidth()*3), playField.getY()+(levelpack_title.getHeight()*2), menuPaint);
		
		if (preferences.getInt("timetrail_highscore_7", 0) < 10) leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_7", 0), 0, 1, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_7", 0) < 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_7", 0), 0, 2, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_7", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_7", 0), 0, (""+preferences.getInt("timetrail_highscore_7", 0)).length(), levelpackBounds);
		canvas.drawText(""+preferences.getInt("timetrail_highscore_7", 0), (playField.getX()+(levelpack_locked.getWidth()*4))-(levelpackBounds.width()/2), (playField.getY()+(levelpack_locked.getHeight()*2))+(levelpack_locked.getHeight()*0.70f)+(levelpackBounds.height()/2), leveltextPaint);
		
		// The 8x8 row is the fourth row.
		canvas.drawBitmap(timetrail_8x8_hi, playField.getX()+(levelpack_locked.getWidth()*3), playField.getY()+(levelpack_title.getHeight()*3), menuPaint);
		
		if (preferences.getInt("timetrail_highscore_8", 0) < 10) leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_8", 0), 0, 1, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_8", 0) < 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_8", 0), 0, 2, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_8", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_8", 0), 0, (""+preferences.getInt("timetrail_highscore_8", 0)).length(), levelpackBounds);
		canvas.drawText(""+preferences.getInt("timetrail_highscore_8", 0), (playField.getX()+(levelpack_locked.getWidth()*4))-(levelpackBounds.width()/2), (playField.getY()+(levelpack_locked.getHeight()*3))+(levelpack_locked.getHeight()*0.70f)+(levelpackBounds.height()/2), leveltextPaint);
		
		// The 9x9 row is the fifth and last row.
		canvas.drawBitmap(timetrail_9x9_hi, playField.getX()+(levelpack_locked.getWidth()*3), playField.getY()+(levelpack_title.getHeight()*4), menuPaint);
		
		if (preferences.getInt("timetrail_highscore_9", 0) < 10) leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_9", 0), 0, 1, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_9", 0) < 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_9", 0), 0, 2, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_9", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_9", 0), 0, (""+preferences.getInt("timetrail_highscore_9", 0)).length(), levelpackBounds);
		canvas.drawText(""+preferences.getInt("timetrail_highscore_9", 0), (playField.getX()+(levelpack_locked.getWidth()*4))-(levelpackBounds.width()/2), (playField.getY()+(levelpack_locked.getHeight()*4))+(levelpack_locked.getHeight()*0.70f)+(levelpackBounds.height()/2), leveltextPaint);
	}
	
	/**
	 * Shows the grid-size bitmap matching the finished time trial above the play field, shifted
	 * right by one locked-width; a size outside 5 to 9 draws no title.
	 */
	private void drawTimetrailResultsTitle(Canvas canvas) {
		if (Game.getGame().getTimetrail_size() == 5) canvas.drawBitmap(timetrail_5x5, playField.getX()+levelpack_locked.getWidth(), playField.getY()-levelpack_title.getHeight(), menuPaint); 	 
		else if (Game.getGame().getTimetrail_size() == 6) canvas.drawBitmap(timetrail_6x6, playField.getX()+levelpack_locked.getWidth(), playField.getY()-levelpack_title.getHeight(), menuPaint);
		else if (Game.getGame().getTimetrail_size() == 7) canvas.drawBitmap(timetrail_7x7, playField.getX()+levelpack_locked.getWidth(), playField.getY()-levelpack_title.getHeight(), menuPaint);
		else if (Game.getGame().getTimetrail_size() == 8) canvas.drawBitmap(timetrail_8x8, playField.getX()+levelpack_locked.getWidth(), playField.getY()-levelpack_title.getHeight(), menuPaint);
		else if (Game.getGame().getTimetrail_size() == 9) canvas.drawBitmap(timetrail_9x9, playField.getX()+levelpack_locked.getWidth(), playField.getY()-levelpack_title.getHeight(), menuPaint);
	}
	
	/**
	 * Shows the outcome of an online match once the opponent has finished, otherwise a waiting
	 * bitmap two rows down.
	 */
	private void drawOnlineResults(Canvas canvas) {
		if (Game.getGame().getOpponentFinished()) {
			
			// The three comparisons cover every ordering of the two scores, so exactly one of the
			// won, draw or lost banners is drawn.
			if (Game.getGame().getTimetrail_points() > Game.getGame().getOpponentsScore()) canvas.drawBitmap(banner_onlinewon, playField.getX(), playField.getY(), menuPaint);
			else if (Game.getGame().getTimetrail_points() == Game.getGame().getOpponentsScore()) canvas.drawBitmap(banner_onlinedraw, playField.getX(), playField.getY(), menuPaint);
			else if (Game.getGame().getTimetrail_points() < Game.getGame().getOpponentsScore()) canvas.drawBitmap(banner_onlinelost, playField.getX(), playField.getY(), menuPaint);
			
			// Draw your score;
			
			if (Game.getGame().getTimetrail_points() < 10) levelPaint.getTextBounds("Your score: "+Game.getGame().getTimetrail_points(), 0, 13, levelBounds);
			else if (Game.getGame().getTimetrail_points() < 100) levelPaint.getTextBounds("Your score: "+Game.getGame().getTimetrail_points(), 0, 14, levelBounds);
			else levelPaint.getTextBounds("Your score: "+Game.getGame().getTimetrail_points(), 0, ("Your score: "+Game.getGame().getTimetrail_points()).length(), levelBounds);
			
			// The player's line is centered across playFieldWidth and sits half a text height
			// above the point 2.5 rows down.
			canvas.drawText("Your score: "+Game.getGame().getTimetrail_points(), playField.getX()+((playFieldWidth-levelBounds.width())/2), playField.getY()+(levelpack_locked.getHeight()*2.50f)-(0.50f*levelBounds.height()), levelPaint);
			
			// Draw your opponent's score
			int opponentNameIndex = -1;
			// Spot 1 selects name index 1 and spot 2 selects index 0, picking which entry of
			// getNames labels the opponent's score.
			if (GPlusManager.getGPlusManager().getOriginalSpotToFill() == 1) opponentNameIndex = 1;
			else if (GPlusManager.getGPlusManager().getOriginalSpotToFill() == 2) opponentNameIndex = 0;
			
			
			// Name length plus ": " plus the digits gives the measured length; a four-letter name
			// with score 5 measures 4 + 3 = 7 characters.
			if (Game.getGame().getOpponentsScore() < 10) levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[opponentNameIndex]+": "+Game.getGame().getOpponentsScore(), 0, 3+GPlusManager.getGPlusManager().getNames()[opponentNameIndex].length(), levelBounds);
			else if (Game.getGame().getOpponentsScore() < 100) levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[opponentNameIndex]+": "+Game.getGame().getOpponentsScore(), 0, 4+GPlusManager.getGPlusManager().getNames()[opponentNameIndex].length(), levelBounds);
			else levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[opponentNameIndex]+": "+Game.getGame().getOpponentsScore(), 0, (GPlusManager.getGPlusManager().getNames()[opponentNameIndex]+": "+Game.getGame().getOpponentsScore()).length(), levelBounds);

			// The opponent's line is drawn 1.5 text heights below the 2.5-row point, so it falls
			// beneath the player's line.
			canvas.drawText(GPlusManager.getGPlusManager().getNames()[opponentNameIndex]+": "+Game.getGame().getOpponentsScore(), playField.getX()+((playFieldWidth-levelBounds.width())/2), playField.getY()+(levelpack_locked.getHeight()*2.50f)+(1.50f*levelBounds.height()), levelPaint);
			
		}
		else {
			// Waiting for opponent to finish
			
			canvas.drawBitmap(pleasewait, playField.getX(), playField.getY()+(levelpack_locked.getHeight()*2), menuPaint);
		}
	}
	
	/**
	 * The banner appears only when the new score is strictly above the old highscore; an equal
	 * score shows nothing.
	 */
	private void drawNewHighscore(Canvas canvas) {
		if (Game.getGame().getTimetrail_points() > Game.getGame().getOldHighscore()) {
			canvas.drawBitmap(banner_newhighscore, playField.getX(), playField.getY(), menuPaint);
		}	
	}
	/**
	 * Centers the time-trial score in the play field three rows down; with playFieldWidth 600 and
	 * a text width of 80 the text starts 260 pixels in.
	 */
	private void drawTimetrailScore(Canvas canvas) {
		if (Game.getGame().getTimetrail_points() < 10) timetrailScorePaint.getTextBounds(""+Game.getGame().getTimetrail_points(), 0, 1, levelBounds);
		else if (Game.getGame().getTimetrail_points() < 100) timetrailScorePaint.getTextBounds(""+Game.getGame().getTimetrail_points(), 0, 2, levelBounds);
		else if (Game.getGame().getTimetrail_points() >= 100) timetrailScorePaint.getTextBounds(""+Game.getGame().getTimetrail_points(), 0, (""+Game.getGame().getTimetrail_points()).length(), levelBounds);
		
		canvas.drawText(""+Game.getGame().getTimetrail_points(), playField.getX()+((playFieldWidth-levelBounds.width())/2), playField.getY()+(levelpack_locked.getHeight()*3)-(levelBounds.height()/2), timetrailScorePaint);
	}
	
	/**
	 * Fills rows 0, 1 and 4 with the achievements, leaderboards and sign-out buttons, leaving rows
	 * 2 and 3 empty.
	 */
	private void drawPlayGamesButtons(Canvas canvas) {
		canvas.drawBitmap(playgames_achievements, playField.getX(), playField.getY(), menuPaint);
		canvas.drawBitmap(playgames_leaderboards, playField.getX(), playField.getY()+(levelpack_locked.getHeight()), menuPaint);
		canvas.drawBitmap(playgames_signout, playField.getX(), playField.getY()+(levelpack_locked.getHeight()*4), menuPaint);
	}
    
	/**
	 * Each popup draws the shared background first and its message second at the same point, one
	 * back-button height below the play field top, so the message is painted on top of the panel.
	 */
	private void drawNoInternetPopup(Canvas canvas) {
		
		canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
		canvas.drawBitmap(popup_nointernet, playField.getX(), playField.getY()+button_back.getHeight(), null);
	}
    private void drawNoInternet2Popup(Canvas canvas) {
		
		canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
		canvas.drawBitmap(popup_nointernet2, playField.getX(), playField.getY()+button_back.getHeight(), null);
	}
    
    /**
     * Shown for the online mode's connection popup, using the same background-then-message order.
     */
    private void drawOnlineNoInternetPopup(Canvas canvas) {
		
		canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
		canvas.drawBitmap(popup_onlinenointernet, playField.getX(), playField.getY()+button_back.getHeight(), null);
	}
    private void drawOpponentDisconnectedPopup(Canvas canvas) {
		
		canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
		canvas.drawBitmap(popup_opponentdisconnected, playField.getX(), playField.getY()+button_back.getHeight(), null);
	}
    /**
     * Popup offering the choice swap, drawn with the same layering as the other popups.
     */
    private void drawChoiceSwapPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_choiceswap, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * Popup tied to the colour-blind setting.
     */
    private void drawColorBlindPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_colorblind, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * First of two reset popups, each with its own message bitmap.
     */
    private void drawReset1Popup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_reset1, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    private void drawReset2Popup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_reset2, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    /**
     * Popup shown for a successful purchase.
     */
    private void drawBuySuccessPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_buysuccess, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * Popup shown when a purchase fails.
     */
    private void drawBuyFailPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_buyfail, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * Draws the popup_altered message over the shared background.
     */
    private void drawAlteredPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_altered, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * Popup asking for a rating.
     */
    private void drawRatingPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_rating1, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * Popup thanking the user for their input.
     */
    private void drawThanksForInputPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_thanksforinput, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * Popup asking whether to start the tutorial.
     */
    private void drawTutorialRequestPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_tutorialrequest, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * Tutorial popups 1A, 1B and 1C share one position, so showing them in turn replaces each page
     * in place.
     */
    private void drawTutorial1APopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_tutorial1a, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    private void drawTutorial1BPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_tutorial1b, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    private void drawTutorial1CPopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_tutorial1c, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * Tutorial page 2A, drawn in the same place as the earlier pages.
     */
    private void drawTutorial2APopup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_tutorial2a, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }

/*
 * Draws the menu and popup layers of a game view onto a Canvas: fixed popups, the online menu, the
 * online board-size negotiation screen, an achievement banner and the purchase screen. Every
 * position is the playField origin plus multiples of bitmap sizes, so levelpack_locked,
 * levelpack_title and button_back act as the grid units. What is drawn depends on state read at
 * draw time from content, GPlusManager's spot to fill and Game's suggested size. All bitmaps,
 * paints and playField must be set before any draw method runs, and the two Rects are reused as
 * scratch space for measuring text.
 */
/*
 * A SurfaceView that also receives surface callbacks; the methods shown only render and never
 * change game state.
 */
	
	/*!
	 * Draw the second tutorial popup.
	 * @param c - the canvas
	 */
	private void drawTutorial2BPopup(Canvas c) {
		// The shared background goes down first so the popup image is layered over it; both use
		// the same point, one back-button height below the playField top, as do the other popups
		// below.
		c.drawBitmap(popup_background, playField.getX(), playField.getY() + button_back.getHeight(), null);
		c.drawBitmap(popup_tutorial2b, playField.getX(), playField.getY() + button_back.getHeight(), null);
	}
	
	/*!
	 * Draw a please-wait popup.
	 * @param c - the canvas
	 */
	private void drawPleaseWaitPopup(Canvas c) {
		c.drawBitmap(popup_background, playField.getX(), playField.getY() + button_back.getHeight(), null);
		c.drawBitmap(popup_pleasewait, playField.getX(), playField.getY() + button_back.getHeight(), null);
	}
	
	/*!
	 * Draw a popup to ask for sign-in.
	 * @param c - the canvas
	 */
	private void drawRequestSigninPopup(Canvas c) {
		c.drawBitmap(popup_background, playField.getX(), playField.getY() + button_back.getHeight(), null);
		c.drawBitmap(popup_requestsignin, playField.getX(), playField.getY() + button_back.getHeight(), null);
	}
	
	/*!
	 * Draw the first sorry popup.
	 * @param c - the canvas
	 */
	private void drawSorry1Popup(Canvas c) {
		c.drawBitmap(popup_background, playField.getX(), playField.getY() + button_back.getHeight(), null);
		c.drawBitmap(popup_sorry1, playField.getX(), playField.getY() + button_back.getHeight(), null);
	}
	
	/*!
	 * Draw the second sorry popup.
	 * @param c - the canvas
	 */
	private void drawSorry2Popup(Canvas c) {
		c.drawBitmap(popup_background, playField.getX(), playField.getY() + button_back.getHeight(), null);
		c.drawBitmap(popup_sorry2, playField.getX(), playField.getY() + button_back.getHeight(), null);
	}
	
	/*!
	 * Draw a popup for asking if the user likes the game.
	 * @param c - the canvas
	 */
	private void drawLikeRequestPopup(Canvas c) {
		c.drawBitmap(popup_background, playField.getX(), playField.getY() + button_back.getHeight(), null);
		c.drawBitmap(popup_likerequest, playField.getX(), playField.getY() + button_back.getHeight(), null);
	}	
	
	private void drawOnlineTitle(Canvas c) {
		// Shifted right by three back-button widths and up by one title height, so the title sits
		// just above the grid instead of over the first button row.
		c.drawBitmap(online_title, playField.getX() + 3*button_back.getWidth(), playField.getY() - levelpack_title.getHeight(), menuPaint);
	}
	
	private void drawOnlineButtons(Canvas c) {
		// While waiting for Google, the four buttons are replaced by one please-wait image in row
		// 2 (two levelpack_locked heights down), so none of them can be seen or pressed in the
		// meantime.
		if (content.getWaitingForGoogle()) {
			c.drawBitmap(pleasewait, playField.getX(), playField.getY() + 2*levelpack_locked.getHeight(), menuPaint);
		}
		else {
			// Buttons stack one levelpack_title height apart: quickmatch in row 0, invite in row
			// 1, join in row 2, ranking in row 3.
			c.drawBitmap(online_quickmatch, playField.getX(), playField.getY() + 0*levelpack_title.getHeight(), menuPaint);
			c.drawBitmap(online_invite, playField.getX(), playField.getY() + 1*levelpack_title.getHeight(), menuPaint);
			c.drawBitmap(online_join, playField.getX(), playField.getY() + 2*levelpack_title.getHeight(), menuPaint);
			c.drawBitmap(online_ranking, playField.getX(), playField.getY() + 3*levelpack_title.getHeight(), menuPaint);
		}
	}
	
	private void drawOnlineSizeSelectInterface(Canvas c) {
		// With spot 1 this player picks the size: a suggested size of 0 means nothing has been
		// picked yet, so the five size buttons are shown in rows 0 to 4; any other value replaces
		// them with please-wait.
		if (GPlusManager.getGPlusManager().getSpotToFill() == 1) {
			if (Game.getGame().getSuggestedSize() == 0) {
				c.drawBitmap(online_5x5, playField.getX(), playField.getY() + 0*levelpack_title.getHeight(), menuPaint);
				c.drawBitmap(online_6x6, playField.getX(), playField.getY() + 1*levelpack_title.getHeight(), menuPaint);
				c.drawBitmap(online_7x7, playField.getX(), playField.getY() + 2*levelpack_title.getHeight(), menuPaint);
				c.drawBitmap(online_8x8, playField.getX(), playField.getY() + 3*levelpack_title.getHeight(), menuPaint);
				c.drawBitmap(online_9x9, playField.getX(), playField.getY() + 4*levelpack_title.getHeight(), menuPaint);
			}
			else {
				c.drawBitmap(pleasewait, playField.getX(), playField.getY() + 2*levelpack_locked.getHeight(), menuPaint);
			}
		}
		else {
			//draw opponent's choice
			c.drawBitmap(online_opponentschoice, playField.getX() + 1*levelpack_locked.getWidth(), playField.getY(), menuPaint);
			// The grid frame sits in cell (1,1); the branches below draw either an x mark beside
			// it or a size image over it in the same cell.
			c.drawBitmap(triplegrid, playField.getX() + 1*levelpack_locked.getWidth(),
					playField.getY() + 1*levelpack_locked.getHeight(), menuPaint);
			
			// No size proposed yet: the accept and decline buttons use the faded images and
			// please-wait fills row 2.
			if (Game.getGame().getSuggestedSize() == 0) {
				c.drawBitmap(xmark, playField.getX() + 2*levelpack_locked.getWidth(),
						playField.getY() + 1*levelpack_locked.getHeight(), menuPaint);
				//draw center
				c.drawBitmap(pleasewait, playField.getX(), playField.getY() + 2*levelpack_locked.getHeight(), menuPaint);
				//buttons
				c.drawBitmap(online_accept_fade, playField.getX(), playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
				// Decline is placed three cells right of accept on row 4; with a cell width of 100
				// it starts at playField x + 300.
				c.drawBitmap(online_decline_fade, 
						playField.getX() + 3*levelpack_locked.getWidth(), 
						playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
			}
			else if (Game.getGame().getSuggestedSize() == 5) {
				// Sizes 5 to 9 each draw their matching image over the grid and the active
				// buttons; any other nonzero value draws only the title and grid, with no buttons.
				c.drawBitmap(timetrail_5x5, playField.getX() + 1*levelpack_locked.getWidth(),
						playField.getY() + 1*levelpack_locked.getHeight(), menuPaint);
				
				//buttons
				c.drawBitmap(online_accept, playField.getX(), playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
				c.drawBitmap(online_decline, 
						playField.getX() + 3*levelpack_locked.getWidth(), 
						playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
			}
			else if (Game.getGame().getSuggestedSize() == 6) {
				c.drawBitmap(timetrail_6x6, playField.getX() + 1*levelpack_locked.getWidth(),
						playField.getY() + 1*levelpack_locked.getHeight(), menuPaint);
				
				//buttons
				c.drawBitmap(online_accept, playField.getX(), playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
				c.drawBitmap(online_decline, 
						playField.getX() + 3*levelpack_locked.getWidth(), 
						playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
			}
			else if (Game.getGame().getSuggestedSize() == 7) {
				c.drawBitmap(timetrail_7x7, playField.getX() + 1*levelpack_locked.getWidth(),
						playField.getY() + 1*levelpack_locked.getHeight(), menuPaint);
				
				//buttons
				c.drawBitmap(online_accept, playField.getX(), playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
				c.drawBitmap(online_decline, 
						playField.getX() + 3*levelpack_locked.getWidth(), 
						playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
			}
			else if (Game.getGame().getSuggestedSize() == 8) {
				c.drawBitmap(timetrail_8x8, playField.getX() + 1*levelpack_locked.getWidth(),
						playField.getY() + 1*levelpack_locked.getHeight(), menuPaint);
				
				//buttons
				c.drawBitmap(online_accept, playField.getX(), playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
				c.drawBitmap(online_decline, 
						playField.getX() + 3*levelpack_locked.getWidth(), 
						playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
			}
			else if (Game.getGame().getSuggestedSize() == 9) {
				c.drawBitmap(timetrail_9x9, playField.getX() + 1*levelpack_locked.getWidth(),
						playField.getY() + 1*levelpack_locked.getHeight(), menuPaint);
				
				//buttons
				c.drawBitmap(online_accept, playField.getX(), playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
				c.drawBitmap(online_decline, 
						playField.getX() + 3*levelpack_locked.getWidth(), 
						playField.getY() + 4*levelpack_locked.getHeight(), menuPaint);
			}
		}
	}
	
	private void drawAchievementBlock(Canvas c) {
		// One back-button width right of the origin, level with the playField top.
		c.drawBitmap(achievement_unlocked, playField.getX() + button_back.getWidth(), playField.getY(), achievementPaint);
	}

	/**
	 * At most one of the five size blocks matches. If the unlock size is outside 5 to 9, row 0
	 * stays empty, but the all-sizes deal, the promo deal and the disclaimer are still drawn.
	 */
	private void drawUnlockUI(Canvas c) {
		//draw particular size unlock deal
		if (content.getUnlockSize() == 5) {
    		//draw background
			c.drawBitmap(unlock_size_5, playField.getX(), playField.getY() + 0*levelpack_title.getHeight(), menuPaint);
			//draw price
			popupPaint.getTextBounds(content.getSizePriceOf(5), 0, 
					content.getSizePriceOf(5).length(), popupRegelsBounds);
			// The price is centred in column 4 of row 0. With a cell of 100×80 and text of 40×20:
			// x = origin + 400 + (100 − 40)/2 = origin + 430; baseline y = origin + 80 − (80 −
			// 20)/2 = origin + 50. Integer division drops any odd pixel.
			c.drawText(content.getSizePriceOf(5),
					playField.getX() + (4*levelpack_locked.getWidth()) + (levelpack_locked.getWidth() - popupRegelsBounds.width())/2,
					playField.getY() + (1*levelpack_locked.getHeight()) - (levelpack_locked.getHeight() - popupRegelsBounds.height())/2, 
					popupPaint);
		}
		
		// Same layout as size 5, with the size-6 image and its price.
		if (content.getUnlockSize() == 6) {
    		//draw background
			c.drawBitmap(unlock_size_6, playField.getX(), playField.getY() + 0*levelpack_title.getHeight(), menuPaint);
			//draw price
			popupPaint.getTextBounds(content.getSizePriceOf(6), 0, 
					content.getSizePriceOf(6).length(), popupRegelsBounds);
			c.drawText(content.getSizePriceOf(6),
					playField.getX() + (4*levelpack_locked.getWidth()) + (levelpack_locked.getWidth() - popupRegelsBounds.width())/2,
					playField.getY() + (1*levelpack_locked.getHeight()) - (levelpack_locked.getHeight() - popupRegelsBounds.height())/2, 
					popupPaint);
		}
		
		// Same layout as size 5, with the size-7 image and its price.
		if (content.getUnlockSize() == 7) {
    		//draw background
			c.drawBitmap(unlock_size_7, playField.getX(), playField.getY() + 0*levelpack_title.getHeight(), menuPaint);
			//draw price
			popupPaint.getTextBounds(content.getSizePriceOf(7), 0, 
					content.getSizePriceOf(7).length(), popupRegelsBounds);
			c.drawText(content.getSizePriceOf(7),
					playField.getX() + (4*levelpack_locked.getWidth()) + (levelpack_locked.getWidth() - popupRegelsBounds.width())/2,
					playField.getY() + (1*levelpack_locked.getHeight()) - (levelpack_locked.getHeight() - popupRegelsBounds.height())/2, 
					popupPaint);
		}
		
		// Same layout as size 5, with the size-8 image and its price.
		if (content.getUnlockSize() == 8) {
    		//draw background
			c.drawBitmap(unlock_size_8, playField.getX(), playField.getY() + 0*levelpack_title.getHeight(), menuPaint);
			//draw price
			popupPaint.getTextBounds(content.getSizePriceOf(8), 0, 
					content.getSizePriceOf(8).length(), popupRegelsBounds);
			c.drawText(content.getSizePriceOf(8),
					playField.getX() + (4*levelpack_locked.getWidth()) + (levelpack_locked.getWidth() - popupRegelsBounds.width())/2,
					playField.getY() + (1*levelpack_locked.getHeight()) - (levelpack_locked.getHeight() - popupRegelsBounds.height())/2, 
					popupPaint);
		}
		
		// Same layout as size 5, with the size-9 image and its price.
		if (content.getUnlockSize() == 9) {
    		//draw background
			c.drawBitmap(unlock_size_9, playField.getX(), playField.getY() + 0*levelpack_title.getHeight(), menuPaint);
			//draw price
			popupPaint.getTextBounds(content.getSizePriceOf(9), 0, 
					content.getSizePriceOf(9).length(), popupRegelsBounds);
			c.drawText(content.getSizePriceOf(9),
					playField.getX() + (4*levelpack_locked.getWidth()) + (levelpack_locked.getWidth() - popupRegelsBounds.width())/2,
					playField.getY() + (1*levelpack_locked.getHeight()) - (levelpack_locked.getHeight() - popupRegelsBounds.height())/2, 
					popupPaint);
		}
		
		//draw all size unlock deal
		c.drawBitmap(unlock_size_all, playField.getX(), playField.getY() + 1*levelpack_title.getHeight(), menuPaint);
		//draw price of all sizes
		popupPaint.getTextBounds(content.getAllPriceOf(), 0, 
				content.getAllPriceOf().length(), popupRegelsBounds);
		// Uses the same centring as the single-size price, but on row 1, so the baseline term
		// starts from two cell heights instead of one.
		c.drawText(content.getAllPriceOf(),
				playField.getX() + (4*levelpack_locked.getWidth()) + (levelpack_locked.getWidth() - popupRegelsBounds.width())/2,
				playField.getY() + (2*levelpack_locked.getHeight()) - (levelpack_locked.getHeight() - popupRegelsBounds.height())/2, 
				popupPaint);
		//draw promo code deal
		c.drawBitmap(unlock_promocode, playField.getX(), playField.getY() + 2*levelpack_title.getHeight(), menuPaint);
		//draw disclaimer
		disclaimerPaint.getTextBounds("Any purchase will remove ads.", 0, 29, popupRegel2Bounds);
		// The 29 passed to getTextBounds is this sentence's character count, so editing the text
		// means updating it. The text ends at the right edge of unlock_size_9 and sits one text
		// height above the playField top.
		c.drawText("Any purchase will remove ads.",  
				playField.getX() + unlock_size_9.getWidth() - popupRegel2Bounds.width(),
				playField.getY() - popupRegel2Bounds.height(),
				disclaimerPaint);
		
	}

/*
 * Loads and holds every bitmap a SurfaceView screen draws from: menu and mode buttons, popups,
 * banners, level-pack and time-trail tiles, and the board pieces. loadBitmaps fetches each image
 * by its string key from the shared ImageCollection instance and stores the reference in a field.
 * Board pieces go into arrays indexed 0 to 4, each index matching the digit suffix of its key. The
 * block sizes are not loaded; they are measured from the grid bitmaps, so grid must be filled
 * first, and every array written must already be allocated before loading starts.
 */
/*
 * As a SurfaceHolder.Callback, the view is told when its drawing surface is created, changed or
 * destroyed. The bitmap fields are state shared between loading and drawing, and Java leaves each
 * one null until loadBitmaps assigns it.
 */
    
	
	/**
	 * Fills the image fields in one pass, each through a lookup on
	 * ImageCollection.getImageCollection(). Calling it again replaces every reference with a fresh
	 * lookup result, and block entries are rebuilt from whatever grid holds at that time.
	 */
	private void loadBitmaps()
	{
		// A for-each loop gives no index, so i counts the slots by hand and supplies both the
		// index and the number in the key.
		int i = 0;
		for(Bitmap bm: flyingobjects)
		{
			// The key uses i+1, so a three-slot array gets flyingobject1, flyingobject2 and
			// flyingobject3 at indices 0, 1 and 2.
			flyingobjects[i] = ImageCollection.getImageCollection().getImage("flyingobject" + (i+1));
			i++;
		}
		
		// Single bitmaps are each fetched with one keyed lookup that matches the field name.
		fluxbanner = ImageCollection.getImageCollection().getImage("fluxbanner");
		button_back = ImageCollection.getImageCollection().getImage("button_back");
		gridroster = ImageCollection.getImageCollection().getImage("gridroster");
		doublegrid = ImageCollection.getImageCollection().getImage("doublegrid");
		// The step-counter bitmaps have stars forms for 3, 2, 1 and 0, but the _cb forms here are
		// loaded only for 3, 2 and 1.
		stepscounter = ImageCollection.getImageCollection().getImage("stepscounter");
		stepscounter_stars_3 = ImageCollection.getImageCollection().getImage("stepscounter_stars_3");
		stepscounter_stars_2 = ImageCollection.getImageCollection().getImage("stepscounter_stars_2");
		stepscounter_stars_1 = ImageCollection.getImageCollection().getImage("stepscounter_stars_1");
		stepscounter_stars_0 = ImageCollection.getImageCollection().getImage("stepscounter_stars_0");
		stepscounter_cb = ImageCollection.getImageCollection().getImage("stepscounter_cb");
		stepscounter_stars_3_cb = ImageCollection.getImageCollection().getImage("stepscounter_stars_3_cb");
		stepscounter_stars_2_cb = ImageCollection.getImageCollection().getImage("stepscounter_stars_2_cb");
		stepscounter_stars_1_cb = ImageCollection.getImageCollection().getImage("stepscounter_stars_1_cb");
		// Each play-mode button is loaded together with its _a form.
		play_classic = ImageCollection.getImageCollection().getImage("play_classic");
		play_classic_a = ImageCollection.getImageCollection().getImage("play_classic_a");
		play_timetrail = ImageCollection.getImageCollection().getImage("play_timetrail");
		play_timetrail_a = ImageCollection.getImageCollection().getImage("play_timetrail_a");
		play_online = ImageCollection.getImageCollection().getImage("play_online");
		play_online_a = ImageCollection.getImageCollection().getImage("play_online_a");
		button_gplus = ImageCollection.getImageCollection().getImage("button_gplus");
		button_gplus_fade = ImageCollection.getImageCollection().getImage("button_gplus_fade");
		button_playgames = ImageCollection.getImageCollection().getImage("button_playgames");
		button_moregames = ImageCollection.getImageCollection().getImage("button_moregames");
		button_settings = ImageCollection.getImageCollection().getImage("button_settings");
		
		// The bound 5 is fixed, so every array indexed by a must hold at least five slots, or the
		// store throws ArrayIndexOutOfBoundsException.
		for(int a = 0; a < 5; a++)
		{
			// The key is the prefix plus the loop digit, so on the pass where a is 2 this reads
			// blockarrow2, blockarrow_a2 and so on.
			blockarrow[a] = ImageCollection.getImageCollection().getImage("blockarrow" + a);
			blockarrow_a[a] = ImageCollection.getImageCollection().getImage("blockarrow_a" + a);
			blockarrow_sink[a] = ImageCollection.getImageCollection().getImage("blockarrow_sink" + a);
			blockarrow_source[a] = ImageCollection.getImageCollection().getImage("blockarrow_source" + a);
			blockarrow_block[a] = ImageCollection.getImageCollection().getImage("blockarrow_block"	+ a);
			
			// The _cb images are read in the same pass, so index a of a plain array and of its _cb
			// array always come from the same suffix.
			blockarrow_cb[a] = ImageCollection.getImageCollection().getImage("blockarrow_cb" + a);
			blockarrow_a_cb[a] = ImageCollection.getImageCollection().getImage("blockarrow_a_cb" + a);
			blockarrow_sink_cb[a] = ImageCollection.getImageCollection().getImage("blockarrow_sink_cb" + a);
			blockarrow_source_cb[a] = ImageCollection.getImageCollection().getImage("blockarrow_source_cb" + a);
			blockarrow_block_cb[a] = ImageCollection.getImageCollection().getImage("blockarrow_block_cb" + a);
			
			// grid[a] has to be set in this pass before the block line at the end of the loop body
			// reads its size.
			grid[a] = ImageCollection.getImageCollection().getImage("grid" + a);
			horizontalconnection[a] = ImageCollection.getImageCollection().getImage("horizontalconnection" + a);
			// The vertical connection arrays are filled beside the horizontal ones at the same
			// index.
			verticalconnection[a] = ImageCollection.getImageCollection().getImage("verticalconnection" + a);
			horizontalconnection_cb[a] = ImageCollection.getImageCollection().getImage("horizontalconnection_cb" + a);
			verticalconnection_cb[a] = ImageCollection.getImageCollection().getImage("verticalconnection_cb" + a);
			
			// The guidance arrows are loaded as sixteen lookups per pass, plain forms first and
			// then _cb forms, and their order does not affect the result.
			guidancearrows_up[a] = ImageCollection.getImageCollection().getImage("guidancearrows_up" + a);
			guidancearrows_down[a] = ImageCollection.getImageCollection().getImage("guidancearrows_down" + a);
			guidancearrows_down_a[a] = ImageCollection.getImageCollection().getImage("guidancearrows_down_a" + a);
			guidancearrows_up_a[a] = ImageCollection.getImageCollection().getImage("guidancearrows_up_a" + a);	   
			guidancearrows_left[a] = ImageCollection.getImageCollection().getImage("guidancearrows_left" + a);
			guidancearrows_left_a[a] = ImageCollection.getImageCollection().getImage("guidancearrows_left_a" + a);
			guidancearrows_right[a] = ImageCollection.getImageCollection().getImage("guidancearrows_right" + a);
			guidancearrows_right_a[a] = ImageCollection.getImageCollection().getImage("guidancearrows_right_a" + a);
			guidancearrows_up_cb[a] = ImageCollection.getImageCollection().getImage("guidancearrows_up_cb" + a);
			guidancearrows_down_cb[a] = ImageCollection.getImageCollection().getImage("guidancearrows_down_cb" + a);
			guidancearrows_down_a_cb[a] = ImageCollection.getImageCollection().getImage("guidancearrows_down_a_cb" + a);
			guidancearrows_up_a_cb[a] = ImageCollection.getImageCollection().getImage("guidancearrows_up_a_cb" + a);	   
			guidancearrows_left_cb[a] = ImageCollection.getImageCollection().getImage("guidancearrows_left_cb" + a);
			guidancearrows_left_a_cb[a] = ImageCollection.getImageCollection().getImage("guidancearrows_left_a_cb" + a);
			guidancearrows_right_cb[a] = ImageCollection.getImageCollection().getImage("guidancearrows_right_cb" + a);
			guidancearrows_right_a_cb[a] = ImageCollection.getImageCollection().getImage("guidancearrows_right_a_cb" + a);
			
			// Plain direction arrows are loaded first, then their _cb counterparts at the same
			// index.
			arrow_down[a] = ImageCollection.getImageCollection().getImage("arrow_down" + a);
			arrow_up[a] = ImageCollection.getImageCollection().getImage("arrow_up" + a);
			arrow_left[a] = ImageCollection.getImageCollection().getImage("arrow_left" + a);
			arrow_right[a] = ImageCollection.getImageCollection().getImage("arrow_right" + a);
			
			arrow_down_cb[a] = ImageCollection.getImageCollection().getImage("arrow_down_cb" + a);
			arrow_up_cb[a] = ImageCollection.getImageCollection().getImage("arrow_up_cb" + a);
			arrow_left_cb[a] = ImageCollection.getImageCollection().getImage("arrow_left_cb" + a);
			arrow_right_cb[a] = ImageCollection.getImageCollection().getImage("arrow_right_cb" + a);
			
			// The block size is measured from the bitmap that was just loaded. If grid2 is 120 by
			// 96 pixels, block[2] becomes Coordinates(120, 96). If the lookup gave null for a grid
			// key, this line throws NullPointerException.
			block[a] = new Coordinates(grid[a].getWidth(), grid[a].getHeight());
		}
		
		// Star indicators are loaded for counts 0 to 3, and their _cb forms are loaded for 1 to 3
		// only.
		starindicator_0 = ImageCollection.getImageCollection().getImage("starindicator_0");
		starindicator_1 = ImageCollection.getImageCollection().getImage("starindicator_1");
		starindicator_2 = ImageCollection.getImageCollection().getImage("starindicator_2");
		starindicator_3 = ImageCollection.getImageCollection().getImage("starindicator_3");
		starindicator_1_cb = ImageCollection.getImageCollection().getImage("starindicator_1_cb");
		starindicator_2_cb = ImageCollection.getImageCollection().getImage("starindicator_2_cb");
		starindicator_3_cb = ImageCollection.getImageCollection().getImage("starindicator_3_cb");
		
		// These result-screen buttons include the leaderboards button and its _fade form.
		button_levelselect = ImageCollection.getImageCollection().getImage("button_levelselect");
		button_replay = ImageCollection.getImageCollection().getImage("button_replay");
		button_nextlevel = ImageCollection.getImageCollection().getImage("button_nextlevel");
		button_leaderboards = ImageCollection.getImageCollection().getImage("button_leaderboards");
		button_leaderboards_fade = ImageCollection.getImageCollection().getImage("button_leaderboards_fade");
		// Result stars: green, with a _cb form, then orange and none, which have no _cb form here.
		results_greenstar = ImageCollection.getImageCollection().getImage("results_greenstar");
		results_greenstar_cb = ImageCollection.getImageCollection().getImage("results_greenstar_cb");
		results_orangestar = ImageCollection.getImageCollection().getImage("results_orangestar");
		results_nostar = ImageCollection.getImageCollection().getImage("results_nostar");
		
		// The level-select titles and the star bitmaps for 0 to 3 stars.
		levelpack_title = ImageCollection.getImageCollection().getImage("levelpack_title");
		level_title = ImageCollection.getImageCollection().getImage("level_title");
		level_nostar = ImageCollection.getImageCollection().getImage("level_nostar");
		level_1star = ImageCollection.getImageCollection().getImage("level_1star");
		level_2stars = ImageCollection.getImageCollection().getImage("level_2stars");
		level_3stars = ImageCollection.getImageCollection().getImage("level_3stars");
		
		// The five level-pack tiles, with sizes written into their keys.
		levelpack_5x5 = ImageCollection.getImageCollection().getImage("levelpack_5x5");
		levelpack_6x6 = ImageCollection.getImageCollection().getImage("levelpack_6x6");
		levelpack_7x7 = ImageCollection.getImageCollection().getImage("levelpack_7x7");
		levelpack_8x8 = ImageCollection.getImageCollection().getImage("levelpack_8x8");
		levelpack_9x9 = ImageCollection.getImageCollection().getImage("levelpack_9x9");
		
		
		// One unlock-more image for each size from 5x5 to 9x9.
		unlockmore_5x5 = ImageCollection.getImageCollection().getImage("unlockmore_5x5");
		unlockmore_6x6 = ImageCollection.getImageCollection().getImage("unlockmore_6x6");
		unlockmore_7x7 = ImageCollection.getImageCollection().getImage("unlockmore_7x7");
		unlockmore_8x8 = ImageCollection.getImageCollection().getImage("unlockmore_8x8");
		unlockmore_9x9 = ImageCollection.getImageCollection().getImage("unlockmore_9x9");
		
		
		// The time-trail title comes first, then a tile and a _hi tile for each of the five sizes.
		timetrail_title = ImageCollection.getImageCollection().getImage("timetrail_title");
		timetrail_5x5 = ImageCollection.getImageCollection().getImage("timetrail_5x5");
		timetrail_6x6 = ImageCollection.getImageCollection().getImage("timetrail_6x6");
		timetrail_7x7 = ImageCollection.getImageCollection().getImage("timetrail_7x7");
		timetrail_8x8 = ImageCollection.getImageCollection().getImage("timetrail_8x8");
		timetrail_9x9 = ImageCollection.getImageCollection().getImage("timetrail_9x9");
		timetrail_5x5_hi = ImageCollection.getImageCollection().getImage("timetrail_5x5_hi");
		timetrail_6x6_hi = ImageCollection.getImageCollection().getImage("timetrail_6x6_hi");
		timetrail_7x7_hi = ImageCollection.getImageCollection().getImage("timetrail_7x7_hi");
		timetrail_8x8_hi = ImageCollection.getImageCollection().getImage("timetrail_8x8_hi");
		timetrail_9x9_hi = ImageCollection.getImageCollection().getImage("timetrail_9x9_hi");
		
		// The new high score banner is loaded once and stored in banner_newhighscore.
		banner_newhighscore = ImageCollection.getImageCollection().getImage("banner_newhighscore");
		
		// triplegrid is loaded here, apart from gridroster and doublegrid near the top of the
		// method.
		triplegrid = ImageCollection.getImageCollection().getImage("triplegrid");
		
		// Each popup bitmap is read under the key that matches its field name, and the background
		// is read first.
		popup_background = ImageCollection.getImageCollection().getImage("popup_background");
		popup_nointernet = ImageCollection.getImageCollection().getImage("popup_nointernet");
		popup_nointernet2 = ImageCollection.getImageCollection().getImage("popup_nointernet2");
		popup_onlinenointernet = ImageCollection.getImageCollection().getImage("popup_onlinenointernet");
		popup_opponentdisconnected = ImageCollection.getImageCollection().getImage("popup_opponentdisconnected");
		popup_choiceswap = ImageCollection.getImageCollection().getImage("popup_choiceswap");
		popup_colorblind = ImageCollection.getImageCollection().getImage("popup_colorblind");
		popup_reset1 = ImageCollection.getImageCollection().getImage("popup_reset1");
		popup_reset2 = ImageCollection.getImageCollection().getImage("popup_reset2");
		
		popup_buysuccess = ImageCollection.getImageCollection().getImage("popup_buysuccess");
		popup_buyfail = ImageCollection.getImageCollection().getImage("popup_buyfail");
		
		popup_altered = ImageCollection.getImageCollection().getImage("popup_altered");
		popup_rating1 = ImageCollection.getImageCollection().getImage("popup_rating1");
		popup_thanksforinput = ImageCollection.getImageCollection().getImage("popup_thanksforinput");
		
		// Tutorial popups are loaded in the order of their keys: 1a, 1b, 1c, then 2a, 2b, after
		// the request popup.
		popup_tutorialrequest = ImageCollection.getImageCollection().getImage("popup_tutorialrequest");
		popup_tutorial1a = ImageCollection.getImageCollection().getImage("popup_tutorial1a");
		popup_tutorial1b = ImageCollection.getImageCollection().getImage("popup_tutorial1b");
		popup_tutorial1c = ImageCollection.getImageCollection().getImage("popup_tutorial1c");
		popup_tutorial2a = ImageCollection.getImageCollection().getImage("popup_tutorial2a");
		popup_tutorial2b = ImageCollection.getImageCollection().getImage("popup_tutorial2b");
		
		popup_pleasewait = ImageCollection.getImageCollection().getImage("popup_pleasewait");
		popup_requestsignin = ImageCollection.getImageCollection().getImage("popup_requestsignin");
		popup_sorry1 = ImageCollection.getImageCollection().getImage("popup_sorry1");
		popup_sorry2 = ImageCollection.getImageCollection().getImage("popup_sorry2");
		
		popup_likerequest = ImageCollection.getImageCollection().getImage("popup_likerequest");
		
		// These three bitmaps go with the fields declared for the games menu options.
		playgames_achievements = ImageCollection.getImageCollection().getImage("playgames_achievements");
		playgames_leaderboards = ImageCollection.getImageCollection().getImage("playgames_leaderboards");
		playgames_signout = ImageCollection.getImageCollection().getImage("playgames_signout");
		
		// The online menu title and actions come first, then the five size tiles and the
		// opponent's-choice tile.
		online_title = ImageCollection.getImageCollection().getImage("online_title");
		online_quickmatch = ImageCollection.getImageCollection().getImage("online_quickmatch");
		online_invite = ImageCollection.getImageCollection().getImage("online_invite");
		online_join = ImageCollection.getImageCollection().getImage("online_join");
		online_ranking = ImageCollection.getImageCollection().getImage("online_ranking");
		online_5x5 = ImageCollection.getImageCollection().getImage("online_5x5");
		online_6x6 = ImageCollection.getImageCollection().getImage("online_6x6");
		online_7x7 = ImageCollection.getImageCollection().getImage("online_7x7");
		online_8x8 = ImageCollection.getImageCollection().getImage("online_8x8");
		online_9x9 = ImageCollection.getImageCollection().getImage("online_9x9");
		online_opponentschoice = ImageCollection.getImageCollection().getImage("online_opponentschoice");
		
		// xmark and pleasewait are standalone images that are loaded between the online blocks.
		xmark = ImageCollection.getImageCollection().getImage("xmark");
		pleasewait = ImageCollection.getImageCollection().getImage("pleasewait");
		
		// Accept and decline each have a plain form and a _fade form.
		online_accept = ImageCollection.getImageCollection().getImage("online_accept");
		online_decline = ImageCollection.getImageCollection().getImage("online_decline");
		online_accept_fade = ImageCollection.getImageCollection().getImage("online_accept_fade");
		online_decline_fade = ImageCollection.getImageCollection().getImage("online_decline_fade");
		
		// The three online result banners are loaded one after another.
		banner_onlinewon = ImageCollection.getImageCollection().getImage("banner_onlinewon");
		banner_onlinedraw = ImageCollection.getImageCollection().getImage("banner_onlinedraw");
		banner_onlinelost = ImageCollection.getImageCollection().getImage("banner_onlinelost");
		
		// The play-again button has three forms, plain, _a and _d, which are loaded together.
		button_online_playagain = ImageCollection.getImageCollection().getImage("button_online_playagain");
		button_online_playagain_a = ImageCollection.getImageCollection().getImage("button_online_playagain_a");
		button_online_playagain_d = ImageCollection.getImageCollection().getImage("button_online_playagain_d");
		
		// The achievement image is fetched in a single lookup.
		achievement_unlocked = ImageCollection.getImageCollection().getImage("achievement_unlocked");
		
		credits_teldatec = ImageCollection.getImageCollection().getImage("credits_teldatec");
		
		// The sound, colorblind and reset options each load a plain and a _fade form, while
		// tutorial and promocode load one form each.
		settings_title = ImageCollection.getImageCollection().getImage("settings_title");
		settings_sound = ImageCollection.getImageCollection().getImage("settings_sound");
		settings_sound_fade = ImageCollection.getImageCollection().getImage("settings_sound_fade");
		settings_colorblind = ImageCollection.getImageCollection().getImage("settings_colorblind");
		settings_colorblind_fade = ImageCollection.getImageCollection().getImage("settings_colorblind_fade");
		settings_reset = ImageCollection.getImageCollection().getImage("settings_reset");
		settings_reset_fade = ImageCollection.getImageCollection().getImage("settings_reset_fade");
		settings_tutorial = ImageCollection.getImageCollection().getImage("settings_tutorial");
		settings_promocode = ImageCollection.getImageCollection().getImage("settings_promocode");
		
		// The share buttons are loaded together.
		button_share = ImageCollection.getImageCollection().getImage("button_share");
		button_facebook = ImageCollection.getImageCollection().getImage("button_facebook");
		button_facebookshare = ImageCollection.getImageCollection().getImage("button_facebookshare");
		
		
		// The unlock images cover a promocode image, one image per size from 5 to 9, and one for
		// all sizes.
		unlock_promocode = ImageCollection.getImageCollection().getImage("unlock_promocode");
		unlock_size_5 = ImageCollection.getImageCollection().getImage("unlock_size_5");
		unlock_size_6 = ImageCollection.getImageCollection().getImage("unlock_size_6");
		unlock_size_7 = ImageCollection.getImageCollection().getImage("unlock_size_7");
		unlock_size_8 = ImageCollection.getImageCollection().getImage("unlock_size_8");
		unlock_size_9 = ImageCollection.getImageCollection().getImage("unlock_size_9");
		unlock_size_all = ImageCollection.getImageCollection().getImage("unlock_size_all");

	}

/*
 * Works out where each menu button sits on screen and sets up the text paints for a SurfaceView.
 * Every text size and most button rectangles are scaled from the levelpack_locked bitmap, so
 * layout follows that image's size. createButtons makes the Button objects and sets the sound and
 * colour-blind toggles from preferences. placeButtons then gives each button a covering Area
 * offset from playField and the screen width, and puts it into a name-keyed map that getButtons
 * returns. Before these run, preferences, the bitmaps and playField must be set, and createButtons
 * must run before placeButtons, or the calls hit null references.
 */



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

/*
 * Keeps the text paints and the level and levelpack button lists for a SurfaceView, and fades
 * those paints by changing their alpha. Menu paints go down one alpha unit per call to
 * lowerMenuTransparancy, and restoreMenuTransparancy hands this view and content to a
 * MenuPaintRestoreTask run by an ExtendedTimer. The achievement paint has its own reset, raise and
 * lower methods, which move its alpha in steps of ten. All the fade methods change shared Paint
 * objects in place, so every caller sees the new alpha at once.
 */
	
		
	/**
	 * Each call lowers every assigned paint by one alpha unit and skips null paints, so a paint at
	 * 255 needs 255 calls to reach zero. The achievement paint is not touched here.
	 */
	public void lowerMenuTransparancy() {
		//*****Fading of the menu paints******
		int alpha;
		
		if (menuPaint != null) {
			alpha = menuPaint.getAlpha();
			menuPaint.setAlpha(alpha - 1);
		}
		
		if (levelPaint != null) {
			alpha = levelPaint.getAlpha();
			levelPaint.setAlpha(alpha - 1);
		}
		
		if (disclaimerPaint != null) {
			alpha = disclaimerPaint.getAlpha();
			disclaimerPaint.setAlpha(alpha - 1);
		}

		if (stepTextPaint != null) {
			alpha = stepTextPaint.getAlpha();
			stepTextPaint.setAlpha(alpha - 1);
		}

		if (resultTextPaint != null) {
			alpha = resultTextPaint.getAlpha();
			resultTextPaint.setAlpha(alpha - 1);
		}

		if (levelpackPaint != null) {
			alpha = levelpackPaint.getAlpha();
			levelpackPaint.setAlpha(alpha - 1);
		}

		if (leveltextPaint != null) {
			alpha = leveltextPaint.getAlpha();
			leveltextPaint.setAlpha(alpha - 1);
		}

		if (countdownPaint1 != null) {
			alpha = countdownPaint1.getAlpha();
			countdownPaint1.setAlpha(alpha - 1);
		}

		if (countdownPaint2 != null) {
			alpha = countdownPaint2.getAlpha();
			countdownPaint2.setAlpha(alpha - 1);
		}

		if (timetrailScorePaint != null) {
			alpha = timetrailScorePaint.getAlpha();
			timetrailScorePaint.setAlpha(alpha - 1);
		}
		
		if (popupPaint != null) {
			alpha = popupPaint.getAlpha();
			popupPaint.setAlpha(alpha - 1);
		}
	}


	public void restoreMenuTransparancy() {
		// Spreads FADEINTIME over 255 alpha steps, and the cast to long drops the fraction: 300 /
		// 255.0 is about 1.18, so the period is 1 ms.
		long milliPerStep = (long)(FADEINTIME/(double)255); 
		// Starts with zero delay and repeats every milliPerStep milliseconds.
		new ExtendedTimer(new MenuPaintRestoreTask(this, content),
		0, milliPerStep,false);
	}
	
	
	/**
	 * Unlike lowering, this has no null checks, so every paint field must be assigned before it is
	 * called.
	 */
	public void raiseMenuTransparancy() {
		menuPaint.setAlpha(menuPaint.getAlpha() + 1);
		levelPaint.setAlpha(levelPaint.getAlpha() + 1);
		disclaimerPaint.setAlpha(disclaimerPaint.getAlpha() + 1);
		stepTextPaint.setAlpha(stepTextPaint.getAlpha() + 1);
		resultTextPaint.setAlpha(resultTextPaint.getAlpha() + 1);
		levelpackPaint.setAlpha(levelpackPaint.getAlpha() + 1);
		leveltextPaint.setAlpha(leveltextPaint.getAlpha() + 1);
		countdownPaint1.setAlpha(countdownPaint1.getAlpha() + 1);
		countdownPaint2.setAlpha(countdownPaint2.getAlpha() + 1);
		timetrailScorePaint.setAlpha(timetrailScorePaint.getAlpha() + 1);
		popupPaint.setAlpha(popupPaint.getAlpha() + 1);
	}
	
	
	public ArrayList<Button> getLevelpacks() {
		return levelpacks;
	}
	
	
	public ArrayList<Button> getLevels() {
		return levels;
	}
	
	
	/**
	 * Lowers the achievement paint by ten per call, ten times as fast as the menu fade.
	 */
	public void lowerAchievementTransparancy() {
		int alpha = achievementPaint.getAlpha();
		achievementPaint.setAlpha(alpha - 10);
	}
	
	
	/**
	 * Sets alpha to zero, which gives the starting point for raiseAchievementTransparancy. From
	 * zero, 25 raises reach 250.
	 */
	public void resetAchievementTransparancy() {
		achievementPaint.setAlpha(0);
	}
	
	
	public void raiseAchievementTransparancy() {
		int alpha = achievementPaint.getAlpha();
		achievementPaint.setAlpha(alpha + 10);
	}

}
