/*
 * Runs as a repeating timer task that fades the menu step by step and then switches the shared
 * Content from one page to another. The constructor blocks input before the first tick. Each later
 * run call either lowers the menu transparency once, or performs the switch and cancels itself
 * once the counter reaches 255. When the target is a results page, it writes the outcome of the
 * finished game to SharedPreferences. For classic play that means stars per level, a pack
 * completion percentage and achievement counters; for timetrail it means a high score per board
 * size. Leaderboard and achievement calls go to GPlusManager only while it reports being signed
 * in.
 */
package com.teldatec.flux2.util;

import android.content.SharedPreferences;

import com.teldatec.flux2.Content;
import com.teldatec.flux2.ContentView;
import com.teldatec.flux2.GPlusManager;
import com.teldatec.flux2.R;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.sound.SoundPoolPlayer;

import java.util.TimerTask;

/**
 * Each instance handles a single transition: after the switch the task cancels itself, so a new
 * instance is built for every page change.
 */
public class PageChangeTask extends TimerTask {
    private Content content;
    private ContentView contentView;
    /**
     * Number of fade steps done so far. It rises from 0 to 255 and then stays there, because the
     * task is cancelled on the same run that sees 255.
     */
    private int counter;
    private Content.Page from;
    private Content.Page to;
    /**
     * Taken from Content once, in the constructor. Every star, high score and achievement read and
     * write in this class goes through this object.
     */
    private SharedPreferences preferences;

    public PageChangeTask(Content c, ContentView cv, Content.Page f, Content.Page t){
        super();
        content = c;
        contentView = cv;
        counter = 0;
        from = f;
        to = t;
        preferences = c.getPreferences();
        // Input is blocked as soon as the task is built, before any tick runs, so the block covers
        // the whole fade. Nothing in this class sets it back to false.
        content.setBlockInput(true);
    }

    public void run() {
        // Runs with counter 0 to 254 each lower the transparency one step, which gives 255 fade
        // steps. The 256th run, seeing 255, does the switch instead.
        if (counter < 255){
            contentView.lowerMenuTransparancy();
            counter++;
        }
        else {
            // The source page is stored before the target is set, so the previous page is already
            // in place when the new page becomes current.
            content.setPreviousPage(from);
            content.setPage(to);
            // Leaving HOME clears the pressed flag on both play buttons, so neither stays pressed.
            // The lookups use fixed map keys and expect both entries to exist.
            if (from == Content.Page.HOME){
                contentView.getButtons().get("playClassicButton").setPressed(false);
                contentView.getButtons().get("playTimetrailButton").setPressed(false);
            }
            if (from == Content.Page.ONLINE){
                content.setWaitingForGoogle(false);
            }
            // The finish work runs after setPage but before the transparency is restored. Since to
            // is a single value, at most one of the two branches runs.
            if (to == Content.Page.RESULTS){
                performGameFinishTasks();
            }
            if (to == Content.Page.RESULTSTIMETRAIL){
                performTimetrailGameFinishTasks();
            }
            contentView.restoreMenuTransparancy();
            // TimerTask.cancel stops further runs. Without it the counter would stay at 255, and
            // every later tick would repeat the switch and the saves.
            cancel();
        }
    }

    /**
     * The key is built from the board size: size 6 gives timetrail_highscore_6. A score is saved
     * only if it is strictly higher than the stored value (default 0) and the game is not online,
     * so ties and online games change nothing. Sizes other than 5 to 9 are still saved, but the
     * switch has no case for them, so no leaderboard gets the score.
     */
    private void performTimetrailGameFinishTasks() {
        //saving the new highscore to the preferences
            if (preferences.getInt("timetrail_highscore_"+Game.getGame().getTimetrail_size(), 0) < Game.getGame().getTimetrail_points()){ //if new record
                if (!Game.getGame().getOnlineMode()) { //if it's not an online game
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("timetrail_highscore_"+Game.getGame().getTimetrail_size(), Game.getGame().getTimetrail_points());
                    // commit writes synchronously, so the new record is stored before the
                    // leaderboard submission starts.
                    editor.commit();
                    if (GPlusManager.getGPlusManager().isSignedIn()) {
                        switch (Game.getGame().getTimetrail_size()) {
                            case 5:
                                GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_5x5_timetrail), Game.getGame().getTimetrail_points()) ;
                                break;
                            case 6:
                                GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_6x6_timetrail), Game.getGame().getTimetrail_points());
                                break;
                            case 7:
                                GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_7x7_timetrail), Game.getGame().getTimetrail_points());
                                break;
                            case 8:
                                GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_8x8_timetrail), Game.getGame().getTimetrail_points());
                                break;
                            case 9:
                                GPlusManager.getGPlusManager().submitLeaderboard(content.getString(R.string.leaderboard_9x9_timetrail), Game.getGame().getTimetrail_points());
                                break;
                        }
                    }
                }
            }
    }

    /**
     * Scores the classic level just finished and plays the matching star sound. The remaining
     * steps run only on a new star record for that level: save the stars, raise the achievement
     * counters, then recompute the pack percentage.
     */
    private void performGameFinishTasks(){
        //calculate the stars of the current stage (stars*300)
        int stars;
        // Stars are the remaining steps capped at 3. For example, 5 steps left gives 3 stars and
        // the STAR3 sound, 2 left gives 2 stars, and 0 left gives 0 stars with no sound.
        if (Game.getGame().getLevel().getStepsRemaining() > 3){
            stars = 3;
        } else {
            stars = Game.getGame().getLevel().getStepsRemaining();
        }
        switch (stars) {
            case 0: break;
            case 1: content.playSound(SoundPoolPlayer.STAR1); break;
            case 2: content.playSound(SoundPoolPlayer.STAR2); break;
            case 3: content.playSound(SoundPoolPlayer.STAR3); break;
        }
        //saving the level passing to the preferences with every star
        if (preferences.getInt("level"+content.getLoadingLevelPack()+"_"+content.getLoadingLevelNumber()+"_stars", 0) < stars) { //if new record
            SharedPreferences.Editor editor = preferences.edit();
            // This holds exactly when stars is 3. The counters below therefore move only when a
            // level first reaches three stars, never on a replay of an already perfect level.
            if (Game.getGame().getLevel().getStepsRemaining() >= 3) {
                editor.putInt("level"+content.getLoadingLevelPack()+"_"+content.getLoadingLevelNumber()+"_stars", 3);
              //first blood
                if (!preferences.getBoolean("achievement_first_blood", false)) {
                    if (GPlusManager.getGPlusManager().isSignedIn()) {
                        editor.putBoolean("achievement_first_blood", true);
                        GPlusManager.getGPlusManager().getGamesClient().unlockAchievement(content.getString(R.string.achievement_first_blood));
                        new ExtendedTimer(new AchievementBlink(content, contentView), 0, 10L, false);
                    }
                }
                //dominating
                if (preferences.getInt("achievement_dominating", 0) < 25) {
                    if (GPlusManager.getGPlusManager().isSignedIn()) {
                        editor.putInt("achievement_dominating", preferences.getInt("achievement_dominating", 0) + 1);
                        GPlusManager.getGPlusManager().getGamesClient().incrementAchievement(content.getString(R.string.achievement_dominating), 1);
                        if (preferences.getInt("achievement_dominating", 0) == 24) new ExtendedTimer(new AchievementBlink(content, contentView), 0, 10L, false);
                    }
                }
                //unstoppable
                if (preferences.getInt("achievement_unstoppable", 0) < 50) {
                    if (GPlusManager.getGPlusManager().isSignedIn()) {
                        editor.putInt("achievement_unstoppable", preferences.getInt("achievement_unstoppable", 0) + 1);
                        GPlusManager.getGPlusManager().getGamesClient().incrementAchievement(content.getString(R.string.achievement_unstoppable), 1);
                        if (preferences.getInt("achievement_unstoppable", 0) == 49) new ExtendedTimer(new AchievementBlink(content, contentView), 0, 10L, false);
                    }
                }
                //wicked sick
                if (preferences.getInt("achievement_wicked_sick", 0) < 100) {
                    if (GPlusManager.getGPlusManager().isSignedIn()) {
                        editor.putInt("achievement_wicked_sick", preferences.getInt("achievement_wicked_sick", 0) + 1);
                        GPlusManager.getGPlusManager().getGamesClient().incrementAchievement(content.getString(R.string.achievement_wicked_sick), 1);
                        if (preferences.getInt("achievement_wicked_sick", 0) == 99) new ExtendedTimer(new AchievementBlink(content, contentView), 0, 10L, false);
                    }
                }
                //godlike
                if (preferences.getInt("achievement_godlike", 0) < 250) {
                    if (GPlusManager.getGPlusManager().isSignedIn()) {
                        editor.putInt("achievement_godlike", preferences.getInt("achievement_godlike", 0) + 1);
                        GPlusManager.getGPlusManager().getGamesClient().incrementAchievement(content.getString(R.string.achievement_godlike), 1);
                        if (preferences.getInt("achievement_godlike", 0) == 249) new ExtendedTimer(new AchievementBlink(content, contentView), 0, 10L, false);
                    }
                }
                //sage of the classic mode
                if (preferences.getInt("achievement_sage_of_the_classic_mode", 0) < 625) {
                    if (GPlusManager.getGPlusManager().isSignedIn()) {
                        editor.putInt("achievement_sage_of_the_classic_mode", preferences.getInt("achievement_sage_of_the_classic_mode", 0) + 1);
                        GPlusManager.getGPlusManager().getGamesClient().incrementAchievement(content.getString(R.string.achievement_sage_of_the_classic_mode), 1);
                        if (preferences.getInt("achievement_sage_of_the_classic_mode", 0) == 624) new ExtendedTimer(new AchievementBlink(content, contentView), 0, 10L, false);
                    }
                }
            } else {
                // Below three stars the value saved is the remaining step count, which equals
                // stars in this branch.
                editor.putInt("level"+content.getLoadingLevelPack()+"_"+content.getLoadingLevelNumber()+"_stars", Game.getGame().getLevel().getStepsRemaining());
            }
            // The stars and every achievement counter are committed together here. This happens
            // before the sum below, so the loop reads this level's new star count.
            editor.commit();
            //calculating the new level pack completion percentage
            SharedPreferences.Editor editor2 = preferences.edit();
            double sum = 0;
            // Sums the stored stars of levels 1 to 25 in the loading pack. A level never completed
            // counts as 0.
            for (int x = 0; x < 25; x++){
                sum += preferences.getInt("level"+content.getLoadingLevelPack()+"_"+(x+1)+"_stars", 0);
            }
            // 75 is 25 levels times 3 stars. For example, 30 stars gives 30/75*100 = 40, and 1
            // star gives 1.33, which rounds to 1. Math.round returns a long, which is held in a
            // double and then cast to int.
            double percent = Math.round((sum/75)*100);
            editor2.putInt("levelpack"+content.getLoadingLevelPack()+"_percentage", (int) percent);
            editor2.commit();
        }
    }
}
