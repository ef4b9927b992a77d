/*
 * Shows a full-screen portrait splash layout with a logo and two grey text views, prepares the
 * game's images off the UI thread, then hands control to the next screen. onCreate measures the
 * display, sizes the logo at once, resets one preference and starts a worker thread. That thread
 * reads screenSize and calls ImageCollection.getImageCollection().putImageResized for each image
 * key in a fixed order. Its finally block then starts the activity for the action
 * com.teldatec.flux2.CONTENT and finishes this one. onStart and onStop pair EasyTracker calls, and
 * onBackPressed is empty, so back does nothing here.
 */
package com.teldatec.flux2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.util.ImageCollection;

/**
 * An Activity, through MyActivity, whose fields are written in onCreate on the UI thread and then
 * read by the loader thread started at the end of that method. Every field the thread needs is
 * assigned before timer.start(), and Thread.start happens-before everything the new thread does,
 * so the thread sees those values without further synchronization. Any new field the thread reads
 * must likewise be set before that call.
 */
public class Splash extends MyActivity {

    /**
     * Result of the logo call made on the UI thread. It is the only bitmap in this class that is
     * handed to a view, so it must be ready before ivSplash.setImageBitmap runs.
     */
    Bitmap fluxlogo;
    Bitmap checker;
    /**
     * Overwritten by each putImageResized call in the worker thread. Once loading ends it holds
     * only the return value of the final call, the one for unlock_size_all.
     */
    Bitmap loader;
    /**
     * The application's default shared preferences. They are fetched in onCreate and used there
     * once, to reset completelevelsinstartup.
     */
    SharedPreferences preferences;
    /**
     * Display size in pixels, stored as (width, height). Only getX, the width, is read: by the
     * logo call and by every putImageResized call in the worker thread. The height is captured but
     * not passed on.
     */
    Coordinates screenSize;
    /**
     * Options created with inJustDecodeBounds set. A BitmapFactory decode given such options fills
     * in only outWidth and outHeight and returns no Bitmap.
     */
    BitmapFactory.Options bitmapFactoryOptions;

    /**
     * Android creates activities through a public no-argument constructor, so this constructor
     * must stay public and take no parameters.
     */
    public Splash() {
        super(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView a few lines below, because Android throws if a window
        // feature is requested after content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both the value and the mask sets that one flag and leaves
        // every other window flag as it was, hiding the status bar while the splash shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Locks the screen to portrait. A rotation would otherwise recreate the activity and run
        // onCreate again, which would start a second loader thread and repeat every load while the
        // first thread is still running.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout has to be inflated before the findViewById calls below. Without it those
        // calls return null, and the setBackgroundColor, setImageBitmap and setTextColor calls
        // would throw.
        setContentView(R.layout.activity_splash);

        bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inJustDecodeBounds = true;

        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics with the default display's current size in pixels. The values are read
        // once here and are not refreshed later.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Stored as (width, height), so getX() returns the width. The (int) casts at each use show
        // that getX returns a numeric type other than int.
        screenSize = new Coordinates(width,height);

        // Loaded here on the UI thread, unlike every other image, because ivSplash shows it a few
        // lines below and the worker thread has not started yet. It is the only call that passes
        // 0.95f, and it uses R.drawable.fluxlogo both as the image and as the fifth argument; most
        // calls in the thread pass R.drawable.button_back there instead.
        fluxlogo = ImageCollection.getImageCollection().putImageResized("fluxlogo", R.drawable.fluxlogo, getResources(),
                (int)screenSize.getX(), R.drawable.fluxlogo, 0.95f);

        //get preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        RelativeLayout rlSplash = findViewById(R.id.rlSplash);
        // Color.rgb(255, 255, 255) is opaque white. The two text views below both get grey (150,
        // 150, 150). These colors are set in code, so they override whatever colors the layout
        // file gives these views.
        rlSplash.setBackgroundColor(Color.rgb(255, 255, 255));
        ImageView ivSplash = findViewById(R.id.ivSplash);
        // Shows the bitmap returned by the logo call. If that call returned null,
        // setImageBitmap(null) would leave the view empty rather than throw.
        ivSplash.setImageBitmap(fluxlogo);
        TextView tvSplash = findViewById(R.id.tvSplash);
        tvSplash.setTextColor(Color.rgb(150, 150, 150));
        TextView tvLoading = findViewById(R.id.tvLoading);
        tvLoading.setTextColor(Color.rgb(150, 150, 150));

        // Resets completelevelsinstartup to 0 each time this activity is created, before any
        // loading begins, so the value starts from zero on every launch that passes through the
        // splash. commit writes to disk synchronously and returns a success flag, which is ignored
        // here. The write is complete before the thread below starts.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("completelevelsinstartup", 0);
        editor.commit();

        // Loading runs on its own thread because the splash layout is drawn only after onCreate
        // returns and the UI thread goes back to its message loop. Doing all these loads here
        // would leave the screen blank until they finished and could trip the system's
        // not-responding timeout. The thread is anonymous and not kept in a field, so nothing in
        // this class can join or interrupt it later.
        Thread timer = new Thread() {
            // Runs on the new thread. getResources() and screenSize inside it refer to the
            // enclosing Splash instance, and loader is that instance's field.
            public void run() {
                float percentage;
                try {
                    // Five passes, i = 0 to 4. Each pass loads the same 39 drawables under keys
                    // ending in the digit i, giving 195 keys in all. For example,
                    // R.drawable.blockarrow is given the keys blockarrow0 through blockarrow4,
                    // each with a different fraction.
                    for (int i = 0; i < 5; ++i) {
                        // Picks the fraction for this pass. The constants fall as i grows, from
                        // 0.18 at i = 0 down to 0.1 at i = 4, so keys ending in 0 receive the
                        // largest fraction and keys ending in 4 the smallest.
                        switch (i){
                            case 0:
                                // i = 0: 0.9 / 5 = 0.18. This is also the fraction used by every
                                // call after the loop except the five flyingobject calls.
                                percentage = 0.18f;
                                break;
                            case 1:
                                percentage = 0.15f;
                                break;
                            case 2:
                                // i = 2: 0.9 / 7 = 0.128571…, written as the float literal
                                // 0.12857144f, which matches that quotient to float precision.
                                // That is why it is the one constant with many digits.
                                percentage = 0.12857144f;
                                break;
                            case 3:
                                // i = 3: 0.9 / 8 = 0.1125. The divisors i + 5 run 5, 6, 7, 8, 9,
                                // the same numbers that appear in the levelpack_5x5 to
                                // levelpack_9x9 keys loaded after the loop.
                                percentage = 0.1125f;
                                break;
                            case 4:
                                // i = 4: 0.9 / 9 = 0.1, the last and smallest fraction. The loop
                                // ends after this pass.
                                percentage = 0.1f;
                                break;
                            // Never reached while the loop stops at 5. It only keeps percentage
                            // definitely assigned, which the compiler requires. If the loop bound
                            // is raised, passes from i = 5 on get 0.0f instead of continuing the
                            // 0.9 / (i + 5) series.
                            default:
                                percentage = 0.0f;
                        }
                        //Game (blockarrow images)
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow" + String.valueOf(i),
                                R.drawable.blockarrow, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        // Keys are built by appending the pass number, so at i = 3 this call gets
                        // the key blockarrow_a3 with fraction 0.1125. Each name inside the loop
                        // has exactly five keyed forms, and code that looks one up must append the
                        // same digit. Plain blockarrow_a, with no digit, is never given as a key
                        // here.
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow_a" + String.valueOf(i),
                                R.drawable.blockarrow_a, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        // The fifth argument is R.drawable.button_back for every call in this
                        // loop, not the drawable being loaded. It is an int resource id, so
                        // passing it does not depend on the button_back key, which is only loaded
                        // much later, after the loop.
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow_sink" + String.valueOf(i),
                                R.drawable.blockarrow_sink, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow_source" + String.valueOf(i),
                                R.drawable.blockarrow_source, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow_block" + String.valueOf(i),
                                R.drawable.blockarrow_block, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        // Names with _cb are separate keys made from their own drawables. They
                        // follow the matching names without the suffix, so after pass i = 2 both
                        // blockarrow2 and blockarrow_cb2 exist.
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow_cb" + String.valueOf(i),
                                R.drawable.blockarrow_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        // This key combines both suffixes in the order _a then _cb, giving
                        // blockarrow_a_cb0 to blockarrow_a_cb4. A lookup must use the same order
                        // of suffixes.
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow_a_cb" + String.valueOf(i),
                                R.drawable.blockarrow_a_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow_sink_cb" + String.valueOf(i),
                                R.drawable.blockarrow_sink_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow_source_cb" + String.valueOf(i),
                                R.drawable.blockarrow_source_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("blockarrow_block_cb" + String.valueOf(i),
                                R.drawable.blockarrow_block_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        // grid follows the same per-pass pattern, so grid0 to grid4 exist once the
                        // loop ends, each made from R.drawable.grid with that pass's fraction.
                        loader = ImageCollection.getImageCollection().putImageResized("grid" + String.valueOf(i),
                                R.drawable.grid, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("horizontalconnection" + String.valueOf(i),
                                R.drawable.horizontalconnection, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("verticalconnection" + String.valueOf(i),
                                R.drawable.verticalconnection, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        // The _cb connection pieces follow the plain ones, so the loop ends with
                        // both horizontalconnection0 to horizontalconnection4 and
                        // horizontalconnection_cb0 to horizontalconnection_cb4.
                        loader = ImageCollection.getImageCollection().putImageResized("horizontalconnection_cb" + String.valueOf(i),
                                R.drawable.horizontalconnection_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("verticalconnection_cb" + String.valueOf(i),
                                R.drawable.verticalconnection_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        // Each guidancearrows direction has four keyed forms per pass: plain, _a,
                        // _cb and _a_cb. For example, guidancearrows_left2,
                        // guidancearrows_left_a2, guidancearrows_left_cb2 and
                        // guidancearrows_left_a_cb2 all exist after pass i = 2. The four
                        // directions give 16 guidance keys per pass.
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_up" + String.valueOf(i),
                                R.drawable.guidancearrows_up, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_down" + String.valueOf(i),
                                R.drawable.guidancearrows_down, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_down_a" + String.valueOf(i),
                                R.drawable.guidancearrows_down_a, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_up_a" + String.valueOf(i),
                                R.drawable.guidancearrows_up_a, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_left" + String.valueOf(i),
                                R.drawable.guidancearrows_left, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_left_a" + String.valueOf(i),
                                R.drawable.guidancearrows_left_a, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_right" + String.valueOf(i),
                                R.drawable.guidancearrows_right, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_right_a" + String.valueOf(i),
                                R.drawable.guidancearrows_right_a, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_up_cb" + String.valueOf(i),
                                R.drawable.guidancearrows_up_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_down_cb" + String.valueOf(i),
                                R.drawable.guidancearrows_down_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_down_a_cb" + String.valueOf(i),
                                R.drawable.guidancearrows_down_a_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_up_a_cb" + String.valueOf(i),
                                R.drawable.guidancearrows_up_a_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_left_cb" + String.valueOf(i),
                                R.drawable.guidancearrows_left_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_left_a_cb" + String.valueOf(i),
                                R.drawable.guidancearrows_left_a_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_right_cb" + String.valueOf(i),
                                R.drawable.guidancearrows_right_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("guidancearrows_right_a_cb" + String.valueOf(i),
                                R.drawable.guidancearrows_right_a_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        // arrow_down, arrow_left, arrow_right and arrow_up, followed by their _cb
                        // forms, close each pass. After i = 4 the loop exits, and the calls below
                        // run once each, with no digit on their keys.
                        loader = ImageCollection.getImageCollection().putImageResized("arrow_down" + String.valueOf(i),
                                R.drawable.arrow_down, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("arrow_left" + String.valueOf(i),
                                R.drawable.arrow_left, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("arrow_right" + String.valueOf(i),
                                R.drawable.arrow_right, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("arrow_up" + String.valueOf(i),
                                R.drawable.arrow_up, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("arrow_down_cb" + String.valueOf(i),
                                R.drawable.arrow_down_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("arrow_left_cb" + String.valueOf(i),
                                R.drawable.arrow_left_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("arrow_right_cb" + String.valueOf(i),
                                R.drawable.arrow_right_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                        loader = ImageCollection.getImageCollection().putImageResized("arrow_up_cb" + String.valueOf(i),
                                R.drawable.arrow_up_cb, getResources(), (int)screenSize.getX(),
                                R.drawable.button_back, percentage);
                    }
                    //Roster backdrop
                    loader = ImageCollection.getImageCollection().putImageResized("gridroster",
                            R.drawable.gridroster, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    //Main menu animation
                    loader = ImageCollection.getImageCollection().putImageResized("flyingobject1",
                            R.drawable.flyingobject1, getResources(), (int)screenSize.getX(),
                            R.drawable.flyingobject1, 0.05f);
                    // flyingobject1 to flyingobject5 are the only calls after the loop that pass
                    // 0.05f instead of 0.18f. Each of the five names R.drawable.flyingobject1 as
                    // the fifth argument, not its own drawable and not button_back.
                    loader = ImageCollection.getImageCollection().putImageResized("flyingobject2",
                            R.drawable.flyingobject2, getResources(), (int)screenSize.getX(),
                            R.drawable.flyingobject1, 0.05f);
                    loader = ImageCollection.getImageCollection().putImageResized("flyingobject3",
                            R.drawable.flyingobject3, getResources(), (int)screenSize.getX(),
                            R.drawable.flyingobject1, 0.05f);
                    loader = ImageCollection.getImageCollection().putImageResized("flyingobject4",
                            R.drawable.flyingobject4, getResources(), (int)screenSize.getX(),
                            R.drawable.flyingobject1, 0.05f);
                    loader = ImageCollection.getImageCollection().putImageResized("flyingobject5",
                            R.drawable.flyingobject5, getResources(), (int)screenSize.getX(),
                            R.drawable.flyingobject1, 0.05f);
                    //UI buttons and other elements
                    loader = ImageCollection.getImageCollection().putImageResized("fluxbanner",
                            R.drawable.fluxbanner, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // From the fluxbanner call above down to the last call, each call passes
                    // R.drawable.button_back and 0.18f and uses a key with no digit, so each of
                    // these names exists once. The keys match their drawable names except for
                    // rating1 and rating2 further down.
                    loader = ImageCollection.getImageCollection().putImageResized("button_sound",
                            R.drawable.button_sound, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_sound_a",
                            R.drawable.button_sound_a, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_facebook",
                            R.drawable.button_facebook, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_facebook_fade",
                            R.drawable.button_facebook_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_moregames",
                            R.drawable.button_moregames, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_settings",
                            R.drawable.button_settings, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("starholder",
                            R.drawable.starholder, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // button_back names its own id as the fifth argument, as the other calls in
                    // this block do. Those earlier calls passed the id directly, so moving this
                    // line would not change their arguments.
                    loader = ImageCollection.getImageCollection().putImageResized("button_back",
                            R.drawable.button_back, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("levelpack_locked",
                            R.drawable.levelpack_locked, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("levelpack_locked_premium",
                            R.drawable.levelpack_locked_premium, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("levelpack_title",
                            R.drawable.levelpack_title, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("level_title",
                            R.drawable.level_title, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("level_1star",
                            R.drawable.level_1star, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("level_2stars",
                            R.drawable.level_2stars, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("level_3stars",
                            R.drawable.level_3stars, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("results_greenstar",
                            R.drawable.results_greenstar, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("results_greenstar_cb",
                            R.drawable.results_greenstar_cb, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("results_orangestar",
                            R.drawable.results_orangestar, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("results_nostar",
                            R.drawable.results_nostar, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("stepscounter",
                            R.drawable.stepscounter, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("stepscounter_cb",
                            R.drawable.stepscounter_cb, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_levelselect",
                            R.drawable.button_levelselect, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_nextlevel",
                            R.drawable.button_nextlevel, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_replay",
                            R.drawable.button_replay, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // The popup_ keys, from popup_background to popup_likerequest, form one run of
                    // single keys with the same arguments. They are loaded in this order before
                    // the star indicators.
                    loader = ImageCollection.getImageCollection().putImageResized("popup_background",
                            R.drawable.popup_background, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_nointernet",
                            R.drawable.popup_nointernet, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_nointernet2",
                            R.drawable.popup_nointernet2, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_onlinenointernet",
                            R.drawable.popup_onlinenointernet, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_opponentdisconnected",
                            R.drawable.popup_opponentdisconnected, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_choiceswap",
                            R.drawable.popup_choiceswap, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_colorblind",
                            R.drawable.popup_colorblind, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_reset1",
                            R.drawable.popup_reset1, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_reset2",
                            R.drawable.popup_reset2, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_buysuccess",
                            R.drawable.popup_buysuccess, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_buyfail",
                            R.drawable.popup_buyfail, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_altered",
                            R.drawable.popup_altered, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_rating1",
                            R.drawable.popup_rating1, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_thanksforinput",
                            R.drawable.popup_thanksforinput, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_tutorialrequest",
                            R.drawable.popup_tutorialrequest, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_tutorial1a",
                            R.drawable.popup_tutorial1a, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_tutorial1b",
                            R.drawable.popup_tutorial1b, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_tutorial1c",
                            R.drawable.popup_tutorial1c, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_tutorial2a",
                            R.drawable.popup_tutorial2a, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_tutorial2b",
                            R.drawable.popup_tutorial2b, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_pleasewait",
                            R.drawable.popup_pleasewait, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_requestsignin",
                            R.drawable.popup_requestsignin, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_sorry1",
                            R.drawable.popup_sorry1, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_sorry2",
                            R.drawable.popup_sorry2, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("popup_likerequest",
                            R.drawable.popup_likerequest, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // starindicator_0 to starindicator_3 are loaded, but _cb forms exist only for
                    // 1 to 3. A lookup of starindicator_0_cb finds nothing loaded here.
                    loader = ImageCollection.getImageCollection().putImageResized("starindicator_0",
                            R.drawable.starindicator_0, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("starindicator_1",
                            R.drawable.starindicator_1, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("starindicator_2",
                            R.drawable.starindicator_2, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("starindicator_3",
                            R.drawable.starindicator_3, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("starindicator_1_cb",
                            R.drawable.starindicator_1_cb, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("starindicator_2_cb",
                            R.drawable.starindicator_2_cb, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("starindicator_3_cb",
                            R.drawable.starindicator_3_cb, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // As with the star indicators, stepscounter_stars has a _cb form only for 1 to
                    // 3, so stepscounter_stars_0_cb is never given as a key.
                    loader = ImageCollection.getImageCollection().putImageResized("stepscounter_stars_0",
                            R.drawable.stepscounter_stars_0, getResources(), (int) screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("stepscounter_stars_1",
                            R.drawable.stepscounter_stars_1, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("stepscounter_stars_2",
                            R.drawable.stepscounter_stars_2, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("stepscounter_stars_3",
                            R.drawable.stepscounter_stars_3, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("stepscounter_stars_1_cb",
                            R.drawable.stepscounter_stars_1_cb, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("stepscounter_stars_2_cb",
                            R.drawable.stepscounter_stars_2_cb, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("stepscounter_stars_3_cb",
                            R.drawable.stepscounter_stars_3_cb, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("buystars_button",
                            R.drawable.buystars_button, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("buystars_facebook",
                            R.drawable.buystars_facebook, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("buystars_facebook_fade",
                            R.drawable.buystars_facebook_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("buystars_25off",
                            R.drawable.buystars_25off, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("buystars_50off",
                            R.drawable.buystars_50off, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // The key is rating1, while the drawable is R.drawable.rating_1. This call and
                    // the rating2 call below are the only ones where key and drawable name are
                    // spelled differently, so lookups must use rating1 and rating2 without the
                    // underscore.
                    loader = ImageCollection.getImageCollection().putImageResized("rating1",
                            R.drawable.rating_1, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("rating2",
                            R.drawable.rating_2, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_gplus",
                            R.drawable.button_gplus, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_gplus_fade",
                            R.drawable.button_gplus_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_playgames",
                            R.drawable.button_playgames, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("playgames_achievements",
                            R.drawable.playgames_achievements, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("playgames_leaderboards",
                            R.drawable.playgames_leaderboards, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("playgames_signout",
                            R.drawable.playgames_signout, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("achievement_unlocked",
                            R.drawable.achievement_unlocked, getResources(), (int) screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_share",
                            R.drawable.button_share, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("tutorial_block",
                            R.drawable.tutorial_block, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("tutorial_green",
                            R.drawable.tutorial_green, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("tutorial_sink",
                            R.drawable.tutorial_sink, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("tutorial_source",
                            R.drawable.tutorial_source, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_promocode",
                            R.drawable.button_promocode, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_promocode_fade",
                            R.drawable.button_promocode_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("doublegrid",
                            R.drawable.doublegrid, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("triplegrid",
                            R.drawable.triplegrid, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("level_nostar",
                            R.drawable.level_nostar, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // levelpack, then unlockmore, timetrail, online and unlock_size further down,
                    // each list one key per size from 5 to 9. Adding a size means adding a line to
                    // each of these groups.
                    loader = ImageCollection.getImageCollection().putImageResized("levelpack_5x5",
                            R.drawable.levelpack_5x5, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("levelpack_6x6",
                            R.drawable.levelpack_6x6, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("levelpack_7x7",
                            R.drawable.levelpack_7x7, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("levelpack_8x8",
                            R.drawable.levelpack_8x8, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("levelpack_9x9",
                            R.drawable.levelpack_9x9, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlockmore_5x5",
                            R.drawable.unlockmore_5x5, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlockmore_6x6",
                            R.drawable.unlockmore_6x6, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlockmore_7x7",
                            R.drawable.unlockmore_7x7, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlockmore_8x8",
                            R.drawable.unlockmore_8x8, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlockmore_9x9",
                            R.drawable.unlockmore_9x9, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("play_classic",
                            R.drawable.play_classic, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("play_classic_a",
                            R.drawable.play_classic_a, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // The play_ and timetrail_ keys are spelled exactly as written here, matching
                    // their drawables, and lookups must use the same spelling.
                    loader = ImageCollection.getImageCollection().putImageResized("play_timetrail",
                            R.drawable.play_timetrail, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("play_timetrail_a",
                            R.drawable.play_timetrail_a, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("play_online",
                            R.drawable.play_online, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("play_online_a",
                            R.drawable.play_online_a, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_title",
                            R.drawable.timetrail_title, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_5x5",
                            R.drawable.timetrail_5x5, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_6x6",
                            R.drawable.timetrail_6x6, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_7x7",
                            R.drawable.timetrail_7x7, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_8x8",
                            R.drawable.timetrail_8x8, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_9x9",
                            R.drawable.timetrail_9x9, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // The _hi forms are separate keys with their own drawables, one for each size
                    // from 5 to 9. They are loaded right after the plain timetrail sizes.
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_5x5_hi",
                            R.drawable.timetrail_5x5_hi, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_6x6_hi",
                            R.drawable.timetrail_6x6_hi, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_7x7_hi",
                            R.drawable.timetrail_7x7_hi, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_8x8_hi",
                            R.drawable.timetrail_8x8_hi, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("timetrail_9x9_hi",
                            R.drawable.timetrail_9x9_hi, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_leaderboards",
                            R.drawable.button_leaderboards, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_leaderboards_fade",
                            R.drawable.button_leaderboards_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("banner_newhighscore",
                            R.drawable.banner_newhighscore, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_title",
                            R.drawable.online_title, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_quickmatch",
                            R.drawable.online_quickmatch, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_invite",
                            R.drawable.online_invite, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_join",
                            R.drawable.online_join, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_ranking",
                            R.drawable.online_ranking, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_5x5",
                            R.drawable.online_5x5, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_6x6",
                            R.drawable.online_6x6, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_7x7",
                            R.drawable.online_7x7, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_8x8",
                            R.drawable.online_8x8, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_9x9",
                            R.drawable.online_9x9, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_opponentschoice",
                            R.drawable.online_opponentschoice, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("xmark",
                            R.drawable.xmark, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("pleasewait",
                            R.drawable.pleasewait, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_accept",
                            R.drawable.online_accept, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_decline",
                            R.drawable.online_decline, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_accept_fade",
                            R.drawable.online_accept_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("online_decline_fade",
                            R.drawable.online_decline_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("banner_onlinewon",
                            R.drawable.banner_onlinewon, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("banner_onlinelost",
                            R.drawable.banner_onlinelost, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("banner_onlinedraw",
                            R.drawable.banner_onlinedraw, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // button_online_playagain has three keyed forms, plain, _a and _d, each made
                    // from its own drawable.
                    loader = ImageCollection.getImageCollection().putImageResized("button_online_playagain",
                            R.drawable.button_online_playagain, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_online_playagain_a",
                            R.drawable.button_online_playagain_a, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_online_playagain_d",
                            R.drawable.button_online_playagain_d, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("credits_teldatec",
                            R.drawable.credits_teldatec, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("settings_title",
                            R.drawable.settings_title, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("settings_sound",
                            R.drawable.settings_sound, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("settings_sound_fade",
                            R.drawable.settings_sound_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("settings_colorblind",
                            R.drawable.settings_colorblind, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("settings_colorblind_fade",
                            R.drawable.settings_colorblind_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("settings_reset",
                            R.drawable.settings_reset, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("settings_reset_fade",
                            R.drawable.settings_reset_fade, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("settings_tutorial",
                            R.drawable.settings_tutorial, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("settings_promocode",
                            R.drawable.settings_promocode, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("button_facebookshare",
                            R.drawable.button_facebookshare, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlock_promocode",
                            R.drawable.unlock_promocode, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // unlock_size_5 to unlock_size_9 use a bare digit rather than the 5x5 style of
                    // the other size groups, and unlock_size_all follows them as a seventh entry
                    // in this group.
                    loader = ImageCollection.getImageCollection().putImageResized("unlock_size_5",
                            R.drawable.unlock_size_5, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlock_size_6",
                            R.drawable.unlock_size_6, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlock_size_7",
                            R.drawable.unlock_size_7, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlock_size_8",
                            R.drawable.unlock_size_8, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    loader = ImageCollection.getImageCollection().putImageResized("unlock_size_9",
                            R.drawable.unlock_size_9, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // unlock_size_all is the final load. Its return value is what stays in loader
                    // after loading ends.
                    loader = ImageCollection.getImageCollection().putImageResized("unlock_size_all",
                            R.drawable.unlock_size_all, getResources(), (int)screenSize.getX(),
                            R.drawable.button_back, 0.18f);
                    // Pauses 10 ms after the last load. It is the only call in the try block that
                    // declares InterruptedException, which the catch clause below handles.
                    // Removing it would make that catch a compile error, since Java rejects
                    // catching a checked exception that the try block cannot throw.
                    sleep(10);
                } catch (InterruptedException e) {
                    // If the thread is interrupted during the sleep, the stack trace is printed
                    // and execution falls through to the finally block, so the next screen still
                    // starts. Nothing in this class interrupts the thread.
                    e.printStackTrace();
                }
                finally {
                    // Runs whether loading finished, the sleep was interrupted, or a load threw an
                    // unchecked exception. In that last case the next activity is still started
                    // and this one finished, and then the exception continues out of run(). The
                    // action string is resolved through the app's intent filters; if no activity
                    // declares it, startActivity throws ActivityNotFoundException.
                    Intent i = new Intent("com.teldatec.flux2.CONTENT");
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so pressing back on the
                    // next screen does not return here and the loading does not run again.
                    finish();
                }
            }
        };
        // Started last, after every field the thread reads has been set. onCreate returns right
        // after this, which lets the splash layout draw while the loads run.
        timer.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this activity's start to EasyTracker after the superclass handling. It is
        // matched by activityStop in onStop, so the tracker follows the activity's visible
        // lifetime.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * Left empty, with no call to super.onBackPressed, so back presses do nothing on the splash.
     * The default would finish this activity while the loader thread kept running, and that thread
     * would still start the next screen afterwards.
     */
    @Override
    public void onBackPressed() {
    }
}
