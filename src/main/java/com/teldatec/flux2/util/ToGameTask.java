/*
 * Runs as a repeating timer task that fades the menu over 255 ticks and then switches into a game
 * round. On the final tick it chooses the level pack and number. In time-trail mode it first
 * scores the previous level by its remaining steps and takes them from the time-trail level list;
 * otherwise it uses the content's loading values. It loads that raw level resource into the
 * singleton Game and raises an ALTERED popup if the checksum, level size or level order check
 * fails. It then starts the round, switches page and mode, restores menu transparency and cancels
 * itself.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.Content;
import com.teldatec.flux2.Content.Mode;
import com.teldatec.flux2.Content.Page;
import com.teldatec.flux2.Content.Popup;
import com.teldatec.flux2.ContentView;
import com.teldatec.flux2.GPlusManager;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.sound.SoundPoolPlayer;

import java.util.TimerTask;

public class ToGameTask extends TimerTask
{
    
    private Content content;
    private ContentView contentView;
    /**
     * Counts fade ticks: the first 255 runs each lower the menu transparency, and the level switch
     * happens on the 256th run.
     */
    private int counter;
    private Page from;
    private Page to;
    

    /**
     * Input is blocked at construction, before the first tick runs.
     */
    public ToGameTask(Content content, ContentView contentView, Page from, Page to)
    {
        this.content = content;
        this.contentView = contentView;
        this.counter = 0;
        this.from = from;
        this.to = to;
        
        //block input:
        content.setBlockInput(true);
    }

    
    
    @Override
    public void run()
    {
        if(counter<255)
        {
            contentView.lowerMenuTransparancy();
            counter++;
        }
        else
        {
            content.setPreviousPage(from);
            int id;
            
            if(Game.getGame().getMode_timetrail())
            {
                
                // Time-trail level 0 is the first start, so nothing is scored and points and streak
                // are reset.
                if(Game.getGame().getTimetrail_level() != 0)
                {
                    //check stars:
                    int stars = Math.min(3, Game.getGame().getLevel().getStepsRemaining());
                    
                    // Stars are the remaining steps capped at 3. With zero or fewer steps left no
                    // case matches, so no sound plays, no points are added and the streak is kept.
                    // Three stars add 5 plus the current streak, e.g. a streak of 4 gives 9 points
                    // and the streak becomes 5; the streak stops growing at 10, so one level adds
                    // at most 15.
                    switch(stars)
                    {
                        case 1:
                            content.playSound(SoundPoolPlayer.STAR1);
                            Game.getGame().setTimetrail_points(Game.getGame().getTimetrail_points()+1);
                            Game.getGame().setTimetrail_streak(0);
                            break;
                        case 2:
                            content.playSound(SoundPoolPlayer.STAR2);
                            Game.getGame().setTimetrail_points(Game.getGame().getTimetrail_points()+3);
                            Game.getGame().setTimetrail_streak(0);
                            break;
                        case 3:
                            content.playSound(SoundPoolPlayer.STAR3);
                            Game.getGame().setTimetrail_points(Game.getGame().getTimetrail_points()+5+Game.getGame().getTimetrail_streak());
                            if(Game.getGame().getTimetrail_streak()<10)
                            {
                                Game.getGame().setTimetrail_streak(Game.getGame().getTimetrail_streak()+1);
                            }
                            break;
                    }
                    
                    if(Game.getGame().getOnlineMode())
                    {
                        // The new total is sent as "points,<total>", and only in online mode.
                        GPlusManager.getGPlusManager().sendGameData("points,"+Game.getGame().getTimetrail_points(), true);
                    }
                }
                else //first start
                {
                    Game.getGame().setTimetrail_points(0);
                    Game.getGame().setTimetrail_streak(0);
                }

                //map the overall level index to a level pack (25 levels each) and the number within it:
                content.setLevelPack((int)Math.floor((Game.getGame().getTimetrail_levels().get(Game.getGame().getTimetrail_level())-1)/25)+1+(Game.getGame().getTimetrail_size()-5)*5);
                content.setLevelNumber(Game.getGame().getTimetrail_levels().get(Game.getGame().getTimetrail_level())-((int)Math.floor((Game.getGame().getTimetrail_levels().get(Game.getGame().getTimetrail_level())-1)/25))*25);
            }
            else
            {
                // Outside time trail, the pack and number come straight from the loading values.
                content.setLevelPack(content.getLoadingLevelPack());
                content.setLevelNumber(content.getLoadingLevelNumber());
            }
            
            // The raw resource name is "level<pack>_<number>", e.g. pack 7, level 5 resolves
            // "level7_5".
            id = content.getResources().getIdentifier("level"+content.getLevelPack()+"_"+content.getLevelNumber(), "raw", content.getPackageName());
            Game.getGame().setLevel(content.readLevelFromFile(id));
            
            // Each of the three checks below only raises the ALTERED popup and sends an analytics
            // event; loading continues either way.
            if((Game.getGame().getLevel().getCalculatedSN1()!=Game.getGame().getLevel().getSavedSN1() || Game.getGame().getLevel().getCalculatedSN2()!=Game.getGame().getLevel().getSavedSN2()))
            {
                content.setPopup(Popup.ALTERED);
                content.sendAnalytics("Alteration", "Level adjusted", "Level adjusted");
            }
            // The loaded level's own size must match the size implied by its pack, so a level file
            // of another size is flagged.
            if(Game.getGame().getLevel().getLevelSize() != levelpackToSize(content.getLevelPack()))
            {
                content.setPopup(Popup.ALTERED);
                content.sendAnalytics("Alteration", "Levelsizes swapped", "Levelsizes swapped");
            }
            SecCheck secCheck = new SecCheck();
            if(!secCheck.secCheckPlease(content.getLevelNumber(), content.getLevelPack(), Game.getGame().getLevel().getSavedSN1()))
            {
                content.setPopup(Popup.ALTERED);
                content.sendAnalytics("Alteration", "Level order changed", "Level order changed");
            }
            
            // The tutorial checks use the loading pack and number, not the time-trail-computed
            // ones, and run after the alteration checks.
            if(content.getLoadingLevelPack()==0 && content.getLoadingLevelNumber()==1)
            {
                content.setPopup(Popup.TUTORIAL1A);
            }
            if(content.getLoadingLevelPack()==0 && content.getLoadingLevelNumber()==2)
            {
                content.setPopup(Popup.TUTORIAL2A);
            }
            
            Game.getGame().startNewRound();
            content.setPage(to);
            content.setMode(Mode.GAME);
            content.refreshBlockDimensions();

            // The two play buttons are reset to unpressed only when leaving HOME.
            if(from == Page.HOME)
            {
                contentView.getButtons().get("playClassicButton").setPressed(false);
                contentView.getButtons().get("playTimetrailButton").setPressed(false);
            }

            contentView.restoreMenuTransparancy();

            // Stops further runs; without it, every later tick would load and start a level again.
            cancel();
        }
    }
    
    /**
     * Maps the current pack to a level size in blocks of five packs: below 6 gives 5, 6-10 gives
     * 6, 11-15 gives 7, 16-20 gives 8, and 21 or more gives 9.
     */
    private int levelpackToSize(int levelpack)
    {
        int output = 5;

        if(content.getLevelPack()>=6)
        {
            if(content.getLevelPack()>=6 && content.getLevelPack()<11)
            {
                output = 6;
            }
            else if(content.getLevelPack()>=11 && content.getLevelPack()<16)
            {
                output = 7;
            }
            else if(content.getLevelPack()>=16 && content.getLevelPack()<21)
            {
                output = 8;
            }
            else if(content.getLevelPack()>=21)
            {
                output = 9;
            }
        }
        
        return output;
    }
    
    
}
