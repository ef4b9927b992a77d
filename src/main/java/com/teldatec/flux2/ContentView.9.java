/*
 * Loads and holds every bitmap a SurfaceView screen draws from: menu and mode buttons, popups,
 * banners, level-pack and time-trail tiles, and the board pieces. loadBitmaps fetches each image
 * by its string key from the shared ImageCollection instance and stores the reference in a field.
 * Board pieces go into arrays indexed 0 to 4, each index matching the digit suffix of its key. The
 * block sizes are not loaded; they are measured from the grid bitmaps, so grid must be filled
 * first, and every array written must already be allocated before loading starts.
 */
package com.teldatec.flux2;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.util.ImageCollection;

/**
 * As a SurfaceHolder.Callback, the view is told when its drawing surface is created, changed or
 * destroyed. The bitmap fields are state shared between loading and drawing, and Java leaves each
 * one null until loadBitmaps assigns it.
 */
public class ContentView extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * The array's length decides how many images loadBitmaps fetches, and the keys are numbered
	 * from 1 while the slots are numbered from 0.
	 */
	private Bitmap[] flyingobjects;
	private Bitmap fluxbanner;
	private Bitmap gridroster;
	private Bitmap doublegrid;
	/**
	 * Each play mode has a plain bitmap and an _a bitmap, and both are loaded under keys that
	 * match the field names exactly.
	 */
	private Bitmap play_classic;
	private Bitmap play_classic_a;
	private Bitmap play_timetrail;
	private Bitmap play_timetrail_a;
	private Bitmap play_online;
	private Bitmap play_online_a;
	private Bitmap button_gplus;
	private Bitmap button_leaderboards;
	private Bitmap button_playgames;
	private Bitmap button_moregames;
	private Bitmap button_replay;
	private Bitmap button_levelselect;
	private Bitmap button_settings;
	/**
	 * The _fade bitmaps are loaded alongside their plain counterparts, so the draw code can pick
	 * either one without any further lookup.
	 */
	private Bitmap button_leaderboards_fade;
	private Bitmap button_gplus_fade;

	private Bitmap button_nextlevel;
	private Bitmap level_title;
	private Bitmap levelpack_title;
	
	/**
	 * Four level star bitmaps cover the counts 0 to 3, one bitmap per count.
	 */
	private Bitmap level_nostar;
	private Bitmap level_1star;
	private Bitmap level_2stars;
	private Bitmap level_3stars;
	private Bitmap banner_newhighscore;
	
	
	private Bitmap button_back;
	
	/**
	 * One tile for each level-pack size from 5x5 to 9x9, and each is loaded under a key of the
	 * same name.
	 */
	private Bitmap levelpack_5x5;
	private Bitmap levelpack_6x6;
	private Bitmap levelpack_7x7;
	private Bitmap levelpack_8x8;
	private Bitmap levelpack_9x9;
	
    

	/**
	 * No image is loaded for these entries; each one is built from grid[a], with width as the
	 * first argument and height as the second, as the trailing note says.
	 */
	private Coordinates[] block; //width, height
    
    /**
     * Like every per-index board array, these are filled at indices 0 to 4 from keys ending in
     * that digit, so each must be allocated with a length of at least 5 before loadBitmaps runs.
     */
    private Bitmap[] blockarrow;
    private Bitmap[] blockarrow_a;
    private Bitmap[] blockarrow_sink;
    private Bitmap[] blockarrow_source;
    private Bitmap[] blockarrow_block;
    
    /**
     * The _cb arrays run parallel to the plain ones: index a in both holds the image for the same
     * digit suffix a.
     */
    private Bitmap[] blockarrow_cb;
    private Bitmap[] blockarrow_a_cb;
    private Bitmap[] blockarrow_sink_cb;
    private Bitmap[] blockarrow_source_cb;
    private Bitmap[] blockarrow_block_cb;
    
    /**
     * Besides being drawn, grid supplies the pixel size for the block entry at the same index.
     */
    private Bitmap[] grid;
    /**
     * Filled in the same loop pass and at the same index as the vertical connection and _cb
     * connection images.
     */
    private Bitmap[] horizontalconnection;
    
    private Bitmap[] horizontalconnection_cb;
    
    /**
     * Sixteen arrays cover four directions, each with a plain and an _a form and each of those
     * with a _cb copy, so every loop pass fills sixteen slots.
     */
    private Bitmap[] guidancearrows_up;
	private Bitmap[] guidancearrows_down;
	private Bitmap[] guidancearrows_down_a;
	private Bitmap[] guidancearrows_up_a;
	private Bitmap[] guidancearrows_left;
	private Bitmap[] guidancearrows_left_a;
	private Bitmap[] guidancearrows_right;
	private Bitmap[] guidancearrows_right_a;
	private Bitmap[] guidancearrows_up_cb;
	private Bitmap[] guidancearrows_down_cb;
	private Bitmap[] guidancearrows_down_a_cb;
	private Bitmap[] guidancearrows_up_a_cb;
	private Bitmap[] guidancearrows_left_cb;
	private Bitmap[] guidancearrows_left_a_cb;
	private Bitmap[] guidancearrows_right_cb;
	private Bitmap[] guidancearrows_right_a_cb;
    
    /**
     * Direction arrows, with a _cb set below, are filled at index a in the same loop as the other
     * board arrays.
     */
    private Bitmap[] arrow_down;
    private Bitmap[] arrow_up;
    private Bitmap[] arrow_left;
    private Bitmap[] arrow_right;
    
    private Bitmap[] arrow_down_cb;
    private Bitmap[] arrow_up_cb;
    private Bitmap[] arrow_left_cb;
    private Bitmap[] arrow_right_cb;
    
	/**
	 * pleasewait and popup_pleasewait are read from two different keys, so each can be drawn
	 * without the other.
	 */
	private Bitmap pleasewait;

    /**
     * A popup_background field and a field per popup message; the messages come from keys that
     * match the field names.
     */
    private Bitmap popup_background;
    
    private Bitmap popup_nointernet;
    private Bitmap popup_nointernet2;
    private Bitmap popup_onlinenointernet;
    private Bitmap popup_opponentdisconnected;
    private Bitmap popup_requestsignin;
    private Bitmap popup_sorry1;
    private Bitmap popup_sorry2;
    private Bitmap popup_pleasewait;
    private Bitmap popup_choiceswap;
    private Bitmap popup_colorblind;
    private Bitmap popup_altered;
    private Bitmap popup_reset1;
    private Bitmap popup_reset2;
    private Bitmap popup_buysuccess;
    private Bitmap popup_buyfail;
    private Bitmap popup_rating1;
    private Bitmap popup_likerequest;
    
    /**
     * These three bitmaps are loaded one after another in loadBitmaps, with achievements first.
     */
    private Bitmap playgames_leaderboards;
	private Bitmap playgames_achievements;
	private Bitmap playgames_signout;
	
	private Bitmap achievement_unlocked;
	
	/**
	 * The online menu images: a title, match actions, five board-size tiles and an
	 * opponent's-choice tile.
	 */
	private Bitmap online_title;
	private Bitmap online_quickmatch;
	private Bitmap online_invite;
	private Bitmap online_join;
	private Bitmap online_ranking;
	private Bitmap online_5x5;
	private Bitmap online_6x6;
	private Bitmap online_7x7;
	private Bitmap online_8x8;
	private Bitmap online_9x9;
	private Bitmap online_opponentschoice;
	private Bitmap online_accept;
	private Bitmap online_decline;
	private Bitmap online_accept_fade;
	private Bitmap online_decline_fade;
	
	/**
	 * There is one banner for each online result: won, draw and lost.
	 */
	private Bitmap banner_onlinewon;
	private Bitmap banner_onlinedraw;
	private Bitmap banner_onlinelost;
	
	/**
	 * Three play-again states are read from keys with no suffix, with _a and with _d.
	 */
	private Bitmap button_online_playagain;
	private Bitmap button_online_playagain_a;
	private Bitmap button_online_playagain_d;
	
	private Bitmap credits_teldatec;
	
	/**
	 * The settings title is loaded with the settings option bitmaps, each of which has a _fade
	 * counterpart.
	 */
	private Bitmap settings_title;
	
	/**
	 * The share buttons are loaded one after another near the end of loadBitmaps.
	 */
	private Bitmap button_share;
	private Bitmap button_facebook;
	private Bitmap button_facebookshare;
    
	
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
		
}
