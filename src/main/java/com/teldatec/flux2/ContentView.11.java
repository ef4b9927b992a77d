/*
 * Keeps the text paints and the level and levelpack button lists for a SurfaceView, and fades
 * those paints by changing their alpha. Menu paints go down one alpha unit per call to
 * lowerMenuTransparancy, and restoreMenuTransparancy hands this view and content to a
 * MenuPaintRestoreTask run by an ExtendedTimer. The achievement paint has its own reset, raise and
 * lower methods, which move its alpha in steps of ten. All the fade methods change shared Paint
 * objects in place, so every caller sees the new alpha at once.
 */
package com.teldatec.flux2;

import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.teldatec.flux2.util.Button;
import com.teldatec.flux2.util.ExtendedTimer;
import com.teldatec.flux2.util.MenuPaintRestoreTask;

import java.util.ArrayList;

public class ContentView extends SurfaceView 
implements SurfaceHolder.Callback {

	//Paints for text rendering
	private Paint menuPaint;
	private Paint levelPaint;
	private Paint achievementPaint;
	private Paint disclaimerPaint;
	private Paint stepTextPaint;
	private Paint resultTextPaint;
	private Paint levelpackPaint;
	private Paint leveltextPaint;
	private Paint countdownPaint1;
	private Paint countdownPaint2;
	private Paint timetrailScorePaint;
	private Paint popupPaint;

	//The lists of buttons for levels and levelpacks, shown in menus.
	private ArrayList<Button> levels;
	private ArrayList<Button> levelpacks;

	//Handed to the menu restore task.
	private Content content;

	//Determines how fast the menu is raised/low to/from the display.
	public static int FADEINTIME = 300;
	
		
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
		(long)0, (long)milliPerStep,false);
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
