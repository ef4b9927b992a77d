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
package com.teldatec.flux2;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.Game;

public class ContentView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Supplies the preferences store, the current level pack and the level number that the label
	 * methods read.
	 */
	private Content content;

	/**
	 * Top-left corner of the play field. Every drawn element is offset from this point: rows above
	 * it get negative y offsets, and button rows below it get positive ones.
	 */
	private Coordinates playField;
	/**
	 * Only block[0] is read here. Its getX() is used as the width of one grid column and its
	 * getY() as the height of one row.
	 */
	private Coordinates[] block;
	/**
	 * Cached step count that drives both step-counter layouts. The "+N" overflow check reads the
	 * level's live value instead.
	 */
	private int stepsRemaining;
	private Paint stepTextPaint;
	private Paint countdownPaint1;
	private Paint countdownPaint2;
	private Paint menuPaint;

	/**
	 * The button bitmaps are drawn at whole multiples of button_replay's width and height, so the
	 * buttons must share one cell size to stay aligned in their row.
	 */
	private Bitmap button_levelselect;
	private Bitmap button_replay;
	private Bitmap button_nextlevel;
	private Bitmap button_facebookshare;

	private Bitmap button_leaderboards;
	private Bitmap button_leaderboards_fade;
	private Bitmap button_online_playagain;
	private Bitmap button_online_playagain_a;
	private Bitmap button_online_playagain_d;

	/**
	 * Bitmaps with the _cb suffix are used by drawStepsCB, and the unsuffixed ones by drawSteps.
	 * stepscounter_stars_0 has no _cb variant, so both methods draw it.
	 */
	private Bitmap stepscounter;
	private Bitmap stepscounter_cb;
	private Bitmap stepscounter_stars_3;
	private Bitmap stepscounter_stars_3_cb;
	private Bitmap stepscounter_stars_2;
	private Bitmap stepscounter_stars_2_cb;
	private Bitmap stepscounter_stars_1;
	private Bitmap stepscounter_stars_1_cb;
	private Bitmap stepscounter_stars_0;

	/**
	 * Scratch rectangle shared by all the label methods. getTextBounds fills it, and the next
	 * drawText reads its width and height for alignment.
	 */
	private Rect levelBounds;
	/**
	 * The width and height of this bitmap serve as the grid unit for placing text labels above the
	 * play field.
	 */
	private Bitmap levelpack_locked;
	private Paint levelPaint;
	private float playFieldWidth;
	private Rect stepTextBounds;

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
		// "Matches won: " is 13 characters long, so the end indices 14, 15 and 16 cover the whole
		// string for one-, two- and three-digit counts.
		if( content.getPreferences().getInt("matcheswon", 0) < 10 ) {
			levelPaint.getTextBounds("Matches won: " + content.getPreferences().getInt("matcheswon", 0), 0, 14, levelBounds);
		} else if( content.getPreferences().getInt("matcheswon", 0) < 100 ) {
			levelPaint.getTextBounds("Matches won: " + content.getPreferences().getInt("matcheswon", 0), 0, 15, levelBounds);
		} else if( content.getPreferences().getInt("matcheswon", 0) < 1000 ) {
			levelPaint.getTextBounds("Matches won: " + content.getPreferences().getInt("matcheswon", 0), 0, 16, levelBounds);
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
		} else if( Game.getGame().getTimetrail_points() < 1000 ) {
			levelPaint.getTextBounds("Points: " + Game.getGame().getTimetrail_points(), 0, 11, levelBounds);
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
		int whatname = -1;
		if( GPlusManager.getGPlusManager().getOriginalSpotToFill() == 1 ) {
			whatname = 1;
		} else if( GPlusManager.getGPlusManager().getOriginalSpotToFill() == 2 ) {
			whatname = 0;
		}

		if( Game.getGame().getOpponentsScore() < 10 ) {
			// A name followed by ": " is the name's length plus 2 characters, so adding 3, 4 or 5
			// covers one to three score digits.
			levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[whatname] + ": " + Game.getGame().getOpponentsScore(), 0, 3 + GPlusManager.getGPlusManager().getNames()[whatname].length(), levelBounds);
		} else if( Game.getGame().getOpponentsScore() < 100 ) {
			levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[whatname] + ": " + Game.getGame().getOpponentsScore(), 0, 4 + GPlusManager.getGPlusManager().getNames()[whatname].length(), levelBounds);
		} else if( Game.getGame().getOpponentsScore() < 1000 ) {
			levelPaint.getTextBounds(GPlusManager.getGPlusManager().getNames()[whatname] + ": " + Game.getGame().getOpponentsScore(), 0, 5 + GPlusManager.getGPlusManager().getNames()[whatname].length(), levelBounds);
		}		
		// The y value subtracts 1.5 times the opponent text's height, which lifts this line one
		// text-height above the "You:" line.
		c.drawText(GPlusManager.getGPlusManager().getNames()[whatname] + ": " + Game.getGame().getOpponentsScore(), playField.getX() + levelpack_locked.getWidth() * 5 - levelBounds.width(), playField.getY() - levelpack_locked.getHeight() - levelBounds.height()*3/2, levelPaint);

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
}
