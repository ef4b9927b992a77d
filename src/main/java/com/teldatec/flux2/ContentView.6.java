/*
 * Draws the menu and results screens of a grid puzzle onto a SurfaceView canvas: the level-pack
 * chooser, the 25-level chooser for one pack, the section titles, the per-level star indicator and
 * the end-of-level star results. Every method places its bitmaps and text relative to playField,
 * the top-left of the play area, using tile sizes taken from the loaded bitmaps or from block[0].
 * Progress comes from SharedPreferences, under keys built from the pack and level numbers reported
 * by content. The bitmaps, paints, bounds rectangles and preferences must all be set before any
 * draw method runs, because none of them checks for null.
 */
package com.teldatec.flux2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.teldatec.flux2.gameplay.Coordinates;

/**
 * Holds the bitmaps, paints and layout values that the private draw helpers share. The two Rect
 * fields are reused as scratch space, so each getTextBounds call overwrites the result of the last
 * one.
 */
public class ContentView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * block[0] serves as the size of one grid cell: getX() is its width and getY() its height. The
     * results header uses it to step across columns and to center text inside a cell.
     */
    private Coordinates[] block;
    private Bitmap button_back;
    private Bitmap button_replay;
    /**
     * grid[0] is the blank tile drawn behind the results header, and its width and height also set
     * the column and row spacing of the results stars.
     */
    private Bitmap[] grid;

    private Bitmap level_1star;
    private Bitmap level_2stars;
    private Bitmap level_3stars;
    private Bitmap level_nostar;
    private Bitmap level_title;

    private Bitmap levelpack_5x5;
    private Bitmap levelpack_6x6;
    private Bitmap levelpack_7x7;
    private Bitmap levelpack_8x8;
    private Bitmap levelpack_9x9;
    private Bitmap levelpack_locked;
    private Bitmap levelpack_title;

    private Bitmap results_greenstar;
    private Bitmap results_greenstar_cb;
    private Bitmap results_nostar;
    private Bitmap results_orangestar;

    private Bitmap starindicator_0;
    private Bitmap starindicator_1;
    private Bitmap starindicator_1_cb;
    private Bitmap starindicator_2;
    private Bitmap starindicator_2_cb;
    private Bitmap starindicator_3;
    private Bitmap starindicator_3_cb;

    private Bitmap timetrail_title;

    private Bitmap unlockmore_5x5;
    private Bitmap unlockmore_6x6;
    private Bitmap unlockmore_7x7;
    private Bitmap unlockmore_8x8;
    private Bitmap unlockmore_9x9;

    private Rect levelpackBounds;
    private Paint menuPaint;
    private Paint levelPaint;

    /**
     * Top-left corner of the play area. Every layout here is an offset from this point, and the
     * titles and star indicator are drawn above it by subtracting heights.
     */
    private Coordinates playField;
    private Coordinates screenSize;

    private Paint levelpackPaint;
    private Paint leveltextPaint;
    /**
     * Picks how many stars the results screen shows. Values of 3 or more count as full marks, and
     * a negative value draws no stars at all.
     */
    private int stepsRemaining;
    private Rect resultTextBounds;
    private Paint resultTextPaint;
    private Content content;
    SharedPreferences preferences;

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

        // The height of "5x5" is kept in temp as a reference text height. The pack label and the
        // dash both use it for their baseline, so the taller bounds of the parentheses cannot push
        // the label out of line with the dash.
        resultTextPaint.getTextBounds("5x5", 0, 3, resultTextBounds);
        int temp = resultTextBounds.height();

        // Pack numbers map onto five packs per board size. For example, pack 13 falls in 11..15,
        // so it shows "7x7 (13-10)" = "7x7 (3)". Each label has seven characters when the shown
        // number is one digit, which matches the fixed length of 7 passed to getTextBounds.
        if(content.getLevelPack() < 6 ){
            resultTextPaint.getTextBounds("5x5 ("+content.getLevelPack()+")", 0, 7, resultTextBounds);
            // The x value centers the text in column 1: cell left + (cell width − text width)/2.
            // The y value is a baseline, so adding the text height to the cell top and then half
            // the spare height centers the glyphs vertically.
            canvas.drawText("5x5 ("+content.getLevelPack()+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+temp+(block[0].getY()-temp)/2.0F, resultTextPaint);
        }else if(content.getLevelPack() >= 6 && content.getLevelPack() < 11){
            resultTextPaint.getTextBounds("6x6 ("+(content.getLevelPack()-5)+")", 0, 7, resultTextBounds);
            canvas.drawText("6x6 ("+(content.getLevelPack()-5)+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+temp+(block[0].getY()-temp)/2.0F, resultTextPaint);
        }else if(content.getLevelPack() >= 11 && content.getLevelPack() < 16){
            resultTextPaint.getTextBounds("7x7 ("+(content.getLevelPack()-10)+")", 0, 7, resultTextBounds);
            canvas.drawText("7x7 ("+(content.getLevelPack()-10)+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+temp+(block[0].getY()-temp)/2.0F, resultTextPaint);
        }else if(content.getLevelPack() >= 16 && content.getLevelPack() < 21){
            resultTextPaint.getTextBounds("8x8 ("+(content.getLevelPack()-15)+")", 0, 7, resultTextBounds);
            canvas.drawText("8x8 ("+(content.getLevelPack()-15)+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+temp+(block[0].getY()-temp)/2.0F, resultTextPaint);
        }else if(content.getLevelPack() >= 21){
            resultTextPaint.getTextBounds("9x9 ("+(content.getLevelPack()-20)+")", 0, 7, resultTextBounds);
            canvas.drawText("9x9 ("+(content.getLevelPack()-20)+")", playField.getX()+block[0].getX()*1.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+temp+(block[0].getY()-temp)/2.0F, resultTextPaint);
        }


        // The measured length has to match the digit count, so levels 1 to 9 measure one character
        // and 10 and above measure two.
        if(content.getLevelNumber() < 10){
            resultTextPaint.getTextBounds(""+content.getLevelNumber(), 0, 1, resultTextBounds);
        }else{
            resultTextPaint.getTextBounds(""+content.getLevelNumber(), 0, 2, resultTextBounds);
        }

        // The number uses its own measured height instead of temp. Digits have no descenders, so
        // its baseline stays close to the label's.
        canvas.drawText(""+content.getLevelNumber(), playField.getX()+block[0].getX()*3.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+resultTextBounds.height()+(block[0].getY()-resultTextBounds.height())/2.0F, resultTextPaint);


        resultTextPaint.getTextBounds("-", 0, 1, resultTextBounds);
        canvas.drawText("-", playField.getX()+block[0].getX()*2.0F+(block[0].getX()-resultTextBounds.width())/2.0F, playField.getY()-block[0].getY()+temp+(block[0].getY()-temp)/2.0F, resultTextPaint);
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
            resultTextPaint.getTextBounds("Loading ad...", 0, 13, resultTextBounds);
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
            resultTextPaint.getTextBounds("Loading ad...", 0, 13, resultTextBounds);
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
        for(int i=0; i<25; i++){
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

}
