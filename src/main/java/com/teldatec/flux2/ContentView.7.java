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
package com.teldatec.flux2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.util.Button;

/**
 * A SurfaceView that registers as its own SurfaceHolder callback, so it is told when its drawing
 * surface is created, changed or destroyed.
 */
public class ContentView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Drawn behind every popup message bitmap to form its panel.
	 */
	private Bitmap popup_background;
	private Bitmap popup_nointernet;
	private Bitmap popup_buysuccess, popup_buyfail, popup_rating1, popup_choiceswap, popup_colorblind, popup_onlinenointernet,
	popup_thanksforinput;
	private Bitmap popup_tutorialrequest, popup_tutorial1a, popup_tutorial1b, popup_tutorial1c, popup_tutorial2a;
	
	private Bitmap button_back;
	private Bitmap pleasewait, timetrail_5x5, timetrail_6x6, timetrail_7x7, timetrail_8x8, timetrail_9x9;
	private Bitmap timetrail_5x5_hi, timetrail_6x6_hi, timetrail_7x7_hi, timetrail_8x8_hi, timetrail_9x9_hi;
	private Bitmap banner_newhighscore, banner_onlinewon, banner_onlinedraw, banner_onlinelost;
	private Bitmap levelpack_locked, levelpack_title;
	private Bitmap playgames_achievements, playgames_leaderboards, playgames_signout;
	
	/**
	 * Paint passed to the menu and banner bitmaps; the popup methods pass null instead.
	 */
	private Paint menuPaint;
	
	/**
	 * Top-left origin of the drawing area; every x and y in the draw methods is an offset from it.
	 */
	private Coordinates playField;
	/**
	 * Width used to center score text horizontally within the play field.
	 */
	private float playFieldWidth;
	
	/**
	 * Scratch rectangle that getTextBounds fills for highscore text; its width and height are read
	 * right after each measurement.
	 */
	private Rect levelpackBounds;
	/**
	 * Scratch rectangle for the time-trial and online score text, overwritten by every
	 * measurement.
	 */
	private Rect levelBounds;
	private Paint levelPaint;
	private Paint leveltextPaint;
	
	/**
	 * Holds the per-size time-trial highscores under keys "timetrail_highscore_5" through
	 * "timetrail_highscore_9", each read with a default of 0.
	 */
	SharedPreferences preferences;
	
	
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
		else if (preferences.getInt("timetrail_highscore_5", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_5", 0), 0, 3, levelpackBounds);
		// The text is centered horizontally by subtracting half its measured width, and its
		// baseline sits 70% down the row plus half the text height.
		canvas.drawText(""+preferences.getInt("timetrail_highscore_5", 0), (playField.getX()+(levelpack_locked.getWidth()*4))-(levelpackBounds.width()/2), (playField.getY()+(levelpack_locked.getHeight()*0))+(levelpack_locked.getHeight()*0.70f)+(levelpackBounds.height()/2), leveltextPaint);
				
		// The 6x6 row repeats the 5x5 pattern one row lower.
		canvas.drawBitmap(timetrail_6x6_hi, playField.getX()+(levelpack_locked.getWidth()*3), playField.getY()+(levelpack_title.getHeight()*1), menuPaint);
		
		if (preferences.getInt("timetrail_highscore_6", 0) < 10) leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_6", 0), 0, 1, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_6", 0) < 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_6", 0), 0, 2, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_6", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_6", 0), 0, 3, levelpackBounds);
		canvas.drawText(""+preferences.getInt("timetrail_highscore_6", 0), (playField.getX()+(levelpack_locked.getWidth()*4))-(levelpackBounds.width()/2), (playField.getY()+(levelpack_locked.getHeight()*1))+(levelpack_locked.getHeight()*0.70f)+(levelpackBounds.height()/2), leveltextPaint);
		
		// The 7x7 row is the third row, using the same measure-then-draw steps.
		canvas.drawBitmap(timetrail_7x7_hi, playField.getX()+(levelpack_locked.getWidth()*3), playField.getY()+(levelpack_title.getHeight()*2), menuPaint);
		
		if (preferences.getInt("timetrail_highscore_7", 0) < 10) leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_7", 0), 0, 1, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_7", 0) < 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_7", 0), 0, 2, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_7", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_7", 0), 0, 3, levelpackBounds);
		canvas.drawText(""+preferences.getInt("timetrail_highscore_7", 0), (playField.getX()+(levelpack_locked.getWidth()*4))-(levelpackBounds.width()/2), (playField.getY()+(levelpack_locked.getHeight()*2))+(levelpack_locked.getHeight()*0.70f)+(levelpackBounds.height()/2), leveltextPaint);
		
		// The 8x8 row is the fourth row.
		canvas.drawBitmap(timetrail_8x8_hi, playField.getX()+(levelpack_locked.getWidth()*3), playField.getY()+(levelpack_title.getHeight()*3), menuPaint);
		
		if (preferences.getInt("timetrail_highscore_8", 0) < 10) leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_8", 0), 0, 1, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_8", 0) < 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_8", 0), 0, 2, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_8", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_8", 0), 0, 3, levelpackBounds);
		canvas.drawText(""+preferences.getInt("timetrail_highscore_8", 0), (playField.getX()+(levelpack_locked.getWidth()*4))-(levelpackBounds.width()/2), (playField.getY()+(levelpack_locked.getHeight()*3))+(levelpack_locked.getHeight()*0.70f)+(levelpackBounds.height()/2), leveltextPaint);
		
		// The 9x9 row is the fifth and last row.
		canvas.drawBitmap(timetrail_9x9_hi, playField.getX()+(levelpack_locked.getWidth()*3), playField.getY()+(levelpack_title.getHeight()*4), menuPaint);
		
		if (preferences.getInt("timetrail_highscore_9", 0) < 10) leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_9", 0), 0, 1, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_9", 0) < 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_9", 0), 0, 2, levelpackBounds);
		else if (preferences.getInt("timetrail_highscore_9", 0) >= 100)  leveltextPaint.getTextBounds(""+preferences.getInt("timetrail_highscore_9", 0), 0, 3, levelpackBounds);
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
			else if (Game.getGame().getTimetrail_points() < 1000) levelPaint.getTextBounds("Your score: "+Game.getGame().getTimetrail_points(), 0, 15, levelBounds);
			
			// The player's line is centered across playFieldWidth and sits half a text height
			// above the point 2.5 rows down.
			canvas.drawText("Your score: "+Game.getGame().getTimetrail_points(), playField.getX()+((playFieldWidth-levelBounds.width())/2), playField.getY()+(levelpack_locked.getHeight()*2.50f)-(0.50f*levelBounds.height()), levelPaint);
			
			// Draw your opponent's score
			int whatname = -1;
			// Spot 1 selects name index 1 and spot 2 selects index 0, picking which entry of
			// getNames labels the opponent's score.
			if (GPlusManager.getGPlusManager().getOriginalSpotToFill() == 1) whatname = 1;
			else if (GPlusManager.getGPlusManager().getOriginalSpotToFill() == 2) whatname = 0;
			
			
			// Name length plus ": " plus the digits gives the measured length; a four-letter name
			// with score 5 measures 4 + 3 = 7 characters.
			if (Game.getGame().getOpponentsScore() < 10) levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[whatname]+": "+Game.getGame().getOpponentsScore(), 0, 3+GPlusManager.getGPlusManager().getNames()[whatname].length(), levelBounds);
			else if (Game.getGame().getOpponentsScore() < 100) levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[whatname]+": "+Game.getGame().getOpponentsScore(), 0, 4+GPlusManager.getGPlusManager().getNames()[whatname].length(), levelBounds);
			else if (Game.getGame().getOpponentsScore() < 1000) levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[whatname]+": "+Game.getGame().getOpponentsScore(), 0, 5+GPlusManager.getGPlusManager().getNames()[whatname].length(), levelBounds);

			// The opponent's line is drawn 1.5 text heights below the 2.5-row point, so it falls
			// beneath the player's line.
			canvas.drawText(GPlusManager.getGPlusManager().getNames()[whatname]+": "+Game.getGame().getOpponentsScore(), playField.getX()+((playFieldWidth-levelBounds.width())/2), playField.getY()+(levelpack_locked.getHeight()*2.50f)+(1.50f*levelBounds.height()), levelPaint);
			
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
	 * Paint used only for the large time-trial score number.
	 */
	private Paint timetrailScorePaint;
	/**
	 * Centers the time-trial score in the play field three rows down; with playFieldWidth 600 and
	 * a text width of 80 the text starts 260 pixels in.
	 */
	private void drawTimetrailScore(Canvas canvas) {
		if (Game.getGame().getTimetrail_points() < 10) timetrailScorePaint.getTextBounds(""+Game.getGame().getTimetrail_points(), 0, 1, levelBounds);
		else if (Game.getGame().getTimetrail_points() < 100) timetrailScorePaint.getTextBounds(""+Game.getGame().getTimetrail_points(), 0, 2, levelBounds);
		else if (Game.getGame().getTimetrail_points() >= 100) timetrailScorePaint.getTextBounds(""+Game.getGame().getTimetrail_points(), 0, 3, levelBounds);
		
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
	
	/**
	 * Message bitmap for the second no-internet popup.
	 */
	private Bitmap popup_nointernet2;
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
    
    /**
     * Message bitmap for the popup shown when the opponent disconnects.
     */
    private Bitmap popup_opponentdisconnected;
    private void drawOpponentDisconnectedPopup(Canvas canvas) {
		
		canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
		canvas.drawBitmap(popup_opponentdisconnected, playField.getX(), playField.getY()+button_back.getHeight(), null);
	}
    
    private Bitmap popup_reset1;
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
    
    /**
     * Message bitmap for the second reset popup.
     */
    private Bitmap popup_reset2;
    private void drawReset2Popup(Canvas canvas) {
    	
    	canvas.drawBitmap(popup_background, playField.getX(), playField.getY()+button_back.getHeight(), null);
    	canvas.drawBitmap(popup_reset2, playField.getX(), playField.getY()+button_back.getHeight(), null);
    }
    
    /**
     * Message bitmap drawn by drawAlteredPopup.
     */
    private Bitmap popup_altered;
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
	
	/**
	 * Settings bitmaps; the sound and colour-blind rows each have a normal and a faded version.
	 */
	private Bitmap settings_title;
	private Bitmap settings_sound, settings_sound_fade;
	private Bitmap settings_colorblind, settings_colorblind_fade;
	private Bitmap settings_reset;
	private Bitmap settings_tutorial;
	private Bitmap settings_promocode;
	
	/**
	 * Its pressed state chooses between settings_sound and settings_sound_fade.
	 */
	private Button soundButton;
	/**
	 * Its pressed state chooses between settings_colorblind and settings_colorblind_fade.
	 */
	private Button colorBlindButton;
	
}
