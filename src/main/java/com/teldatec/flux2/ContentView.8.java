/*
 * Draws the menu and popup layers of a game view onto a Canvas: fixed popups, the online menu, the
 * online board-size negotiation screen, an achievement banner and the purchase screen. Every
 * position is the playField origin plus multiples of bitmap sizes, so levelpack_locked,
 * levelpack_title and button_back act as the grid units. What is drawn depends on state read at
 * draw time from content, GPlusManager's spot to fill and Game's suggested size. All bitmaps,
 * paints and playField must be set before any draw method runs, and the two Rects are reused as
 * scratch space for measuring text.
 */
package com.teldatec.flux2;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.Game;

/**
 * A SurfaceView that also receives surface callbacks; the methods shown only render and never
 * change game state.
 */
public class ContentView extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * Top-left origin of every bitmap and text drawn below.
	 */
	private Coordinates playField;
	private Content content;
	private Paint menuPaint;
	/**
	 * popupPaint measures and draws prices, disclaimerPaint the ads notice, achievementPaint the
	 * banner and menuPaint most menu bitmaps; popups pass a null paint.
	 */
	private Paint achievementPaint,popupPaint,disclaimerPaint;
	/**
	 * Scratch rectangles that getTextBounds overwrites on each call, so a value is valid only
	 * until the next measurement.
	 */
	private Rect popupRegelsBounds, popupRegel2Bounds;
	
	/**
	 * The width and height of levelpack_locked serve as the column and row cell size, and the
	 * height of levelpack_title as the row height of stacked menu buttons.
	 */
	private Bitmap levelpack_locked,levelpack_title;
	/**
	 * Its height is the vertical gap left above every popup, and its width the horizontal offset
	 * of the achievement banner and the online title.
	 */
	private Bitmap button_back;
	
	private Bitmap achievement_unlocked;
	private Bitmap xmark;
	private Bitmap triplegrid;
	
	private Bitmap popup_background;
	private Bitmap popup_tutorial2b,popup_pleasewait,popup_sorry1,popup_sorry2,popup_requestsignin,popup_likerequest,pleasewait;
	
	private Bitmap online_opponentschoice,online_title,online_5x5,online_6x6,online_7x7,online_8x8,online_9x9,online_quickmatch,online_invite,online_join,online_ranking;
	private Bitmap online_accept,online_decline, online_accept_fade, online_decline_fade;
	private Bitmap timetrail_5x5,timetrail_6x6,timetrail_7x7,timetrail_8x8,timetrail_9x9;
	private Bitmap unlock_size_5,unlock_size_6,unlock_size_7,unlock_size_8,unlock_size_9,unlock_size_all,unlock_promocode;
	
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

}
