/*
 * A SurfaceView that owns the drawing thread and every piece of screen state the game draws with:
 * buttons, bitmaps, paints, text bounds and play-field values. The constructor registers this view
 * as the holder's callback, creates a ContentThread bound to the holder and this view, and then
 * builds buttons and cached values. When the surface appears, surfaceCreated marks the thread as
 * running, allocates the per-variant bitmap arrays, and reloads bitmaps, paints and button
 * placement. Only on a first creation does it start the thread and fill the two 25-button grids.
 * The outsideVisit flag links surfaceDestroyed to the next surfaceCreated: destruction joins the
 * thread once and sets the flag, so the following creation skips the start and the grid building
 * and clears the flag again.
 */
package com.teldatec.flux2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.util.Area;
import com.teldatec.flux2.util.Button;
import com.teldatec.flux2.util.ImageCollection;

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

    private Button soundButton, googlePlusButton, facebookButton, resetButton, colorBlindButton;
    private Button yesButton, noButton;

    // De bitmaps
    //======================================
    private Bitmap pleasewait;
    private Bitmap banner_onlinedraw, banner_onlinelost, banner_onlinewon, banner_newhighscore;
    private Bitmap stepscounter, stepscounter_cb, xmark, stepscounter_stars_0, stepscounter_stars_1, stepscounter_stars_1_cb;
    private Bitmap stepscounter_stars_2, stepscounter_stars_2_cb, stepscounter_stars_3, stepscounter_stars_3_cb;
    private Bitmap online_title, settings_title, levelpack_title, level_title, timetrail_title;
    private Bitmap fluxbanner, achievement_unlocked;
    private Bitmap button_gplus, button_moregames, button_nextlevel, button_share, button_replay, button_back, button_levelselect, button_settings, button_playgames, button_leaderboards, button_facebook, button_facebookshare, button_gplus_fade, button_leaderboards_fade;
    private Bitmap play_online_a, play_online, play_timetrail, play_timetrail_a, play_classic, play_classic_a, online_invite, online_quickmatch, online_ranking, online_join, online_accept, online_decline, online_accept_fade, online_decline_fade, online_opponentschoice;
    private Bitmap credits_teldatec;
    private Bitmap gridroster;
    private Bitmap button_online_playagain, button_online_playagain_a, button_online_playagain_d;
    private Bitmap settings_promocode, settings_colorblind, settings_sound, settings_reset, settings_tutorial, settings_sound_fade, settings_colorblind_fade, settings_reset_fade;
    private Bitmap playgames_achievements, playgames_leaderboards, playgames_signout;
    private Bitmap levelpack_locked, level_1star, level_2stars, level_3stars, level_nostar;
    private Bitmap levelpack_5x5, levelpack_6x6, levelpack_7x7, levelpack_8x8, levelpack_9x9;
    private Bitmap results_orangestar, results_nostar, results_greenstar, results_greenstar_cb;
    private Bitmap popup_background;
    private Bitmap popup_nointernet, popup_nointernet2, popup_onlinenointernet, popup_requestsignin, popup_likerequest;
    private Bitmap popup_rating1, popup_reset1, popup_reset2, popup_sorry1, popup_sorry2, popup_thanksforinput, popup_choiceswap, popup_colorblind, popup_altered;
    private Bitmap popup_tutorialrequest, popup_tutorial1a, popup_tutorial1b, popup_tutorial1c, popup_tutorial2a, popup_tutorial2b;
    private Bitmap popup_buysuccess, popup_buyfail, popup_opponentdisconnected, popup_pleasewait;
    private Bitmap starindicator_1, starindicator_2, starindicator_3, starindicator_1_cb, starindicator_2_cb, starindicator_3_cb;
    private Bitmap starindicator_0;
    private Bitmap unlockmore_5x5, unlockmore_6x6, unlockmore_7x7, unlockmore_8x8, unlockmore_9x9;
    private Bitmap unlock_size_5, unlock_size_6, unlock_size_7, unlock_size_8, unlock_size_9, unlock_size_all;
    private Bitmap unlock_promocode;
    private Bitmap online_5x5, online_6x6, online_7x7, online_8x8, online_9x9;
    private Bitmap timetrail_5x5, timetrail_6x6, timetrail_7x7, timetrail_8x8, timetrail_9x9;
    private Bitmap timetrail_5x5_hi, timetrail_6x6_hi, timetrail_7x7_hi, timetrail_8x8_hi, timetrail_9x9_hi;

    /**
     * These arrays are null until surfaceCreated gives each one five entries; loadBitmaps runs
     * after that allocation.
     */
    private Bitmap grid[], horizontalconnection[], verticalconnection[], horizontalconnection_cb[], verticalconnection_cb[], doublegrid, triplegrid;
    private Bitmap blockarrow[], blockarrow_a[], blockarrow_sink[], blockarrow_source[], blockarrow_block[];
    private Bitmap arrow_up[], arrow_right[], arrow_down[], arrow_left[];
    private Bitmap guidancearrows_up[], guidancearrows_down[], guidancearrows_up_a[], guidancearrows_down_a[], guidancearrows_left[], guidancearrows_right[], guidancearrows_left_a[], guidancearrows_right_a[];
    private Bitmap flyingobjects[];
    private Bitmap blockarrow_cb[], blockarrow_a_cb[], blockarrow_sink_cb[], blockarrow_source_cb[], blockarrow_block_cb[], arrow_up_cb[], arrow_right_cb[], arrow_down_cb[], arrow_left_cb[];
    private Bitmap guidancearrows_up_cb[], guidancearrows_down_cb[], guidancearrows_up_a_cb[], guidancearrows_down_a_cb[], guidancearrows_left_cb[], guidancearrows_right_cb[], guidancearrows_left_a_cb[], guidancearrows_right_a_cb[];

    private int levelSize;

    private Coordinates screenSize;
    /**
     * Buttons looked up by a String key.
     */
    private HashMap<String, Button> buttons;
    /**
     * Each list gets 25 buttons, numbered 1 to 25, on a creation where outsideVisit is false; they
     * are never cleared here, so the flag is what keeps them from growing past 25.
     */
    private ArrayList<Button> levelpacks, levels;
    private ArrayList<Block> blocks;

    // De paints
    //======================================
    private Paint stepTextPaint;
    private Paint popupPaint, leveltextPaint;
    private Paint menuPaint, levelpackPaint, levelPaint, resultTextPaint, timetrailScorePaint, disclaimerPaint;
    private Paint countdownPaint1, countdownPaint2, achievementPaint;

    // Overige
    //======================================
    private Rect popupRegel1Bounds, popupRegel2Bounds, popupRegel3Bounds, levelpackBounds, levelBounds, resultTextBounds;
    private Rect stepTextBounds, popupRegelsBounds;

    private Coordinates playField;
    /**
     * Allocated with five slots in surfaceCreated, alongside the bitmap arrays.
     */
    private Coordinates[] block;
    private float playFieldWidth, playFieldHeight;
    private int levelpack;
    private int levelnumber, stepsRemaining;


    SharedPreferences preferences;

    /**
     * Public, static and not final, so any class can change these shared values at run time.
     */
    public static int FADEOUTTIME = 600, FADEINTIME = 300;
    private boolean checkForRedraw;
    /**
     * True between a surfaceDestroyed that joined the thread and the next surfaceCreated, which
     * resets it to false.
     */
    private boolean outsideVisit = false;

    private ContentThread thread;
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
        // Set before start so the thread sees the running flag as soon as it begins. It is also
        // set again on later creations, when the thread is not restarted.
        thread.setRunning(true);
        flyingobjects = new Bitmap[5];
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

        // Thread.start may be called only once per thread object, so it sits inside the same
        // first-creation guard as the grid building.
        if (!outsideVisit) {
            thread.start();

            // 5x5 grid of selection buttons, laid out row by row from the play field origin
            for (int i = 0; i < 25; i++)
                levelpacks.add(new Button(new Area(new Coordinates((float) (playField.getX() + levelpack_locked.getWidth() * i - levelpack_locked.getWidth() * 5 * Math.floor(i / 5)), (float) (playField.getY() + Math.floor(i / 5) * levelpack_locked.getHeight())), new Coordinates((float) (playField.getX() + levelpack_locked.getWidth() * (i + 1) - levelpack_locked.getWidth() * 5 * Math.floor(i / 5)), (float) (playField.getY() + levelpack_locked.getHeight() + Math.floor(i / 5) * levelpack_locked.getHeight()))), i + 1));

            // Same cell geometry as the level-pack grid, so level i + 1 occupies the same spot as
            // level pack i + 1.
            for (int i = 0; i < 25; i++)
                levels.add(new Button(new Area(new Coordinates((float) (playField.getX() + levelpack_locked.getWidth() * i - levelpack_locked.getWidth() * 5 * Math.floor(i / 5)), (float) (playField.getY() + Math.floor(i / 5) * levelpack_locked.getHeight())), new Coordinates((float) (playField.getX() + levelpack_locked.getWidth() * (i + 1) - levelpack_locked.getWidth() * 5 * Math.floor(i / 5)), (float) (playField.getY() + levelpack_locked.getHeight() + Math.floor(i / 5) * levelpack_locked.getHeight()))), i + 1));
        } else
            outsideVisit = false;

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
     * the thread and builds the grids, and whether surfaceDestroyed joins.
     */
    public void setOutsideVisit(boolean OV) {
        outsideVisit = OV;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // join can be interrupted. In that case retry stays true, and the loop tries again until
        // the join completes.
        boolean retry = true;
        while (retry) {
            try {
                // Joins only when the flag is false, that is, when the thread was started on this
                // view's lifecycle. Setting the flag afterwards makes the next surfaceCreated skip
                // thread.start and the grid building.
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

}
