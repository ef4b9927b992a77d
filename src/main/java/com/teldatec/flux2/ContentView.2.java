/*
 * Renders every screen of the game onto a SurfaceView canvas, choosing what to paint from the
 * mode, page and popup held by the shared Content object. onDraw first calls
 * refreshCacheVariables, which recomputes the square play field from the screen size and, in game
 * mode, pulls the level's blocks, size and step count from the Game singleton. Every draw helper
 * then places its bitmaps relative to that play field. Layers are painted back to front: white
 * background, decorative grid rows, flying objects, the page's own widgets, then any popup and
 * last the achievement block, so each later call covers the earlier ones.
 */
package com.teldatec.flux2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.teldatec.flux2.Content.Mode;
import com.teldatec.flux2.Content.Page;
import com.teldatec.flux2.Content.Popup;
import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.FlyingObject;
import com.teldatec.flux2.gameplay.Game;
import com.teldatec.flux2.util.Button;
import com.teldatec.flux2.util.SideInformation;

import java.util.ArrayList;

public class ContentView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Reassigned from content on every refresh; only read here for the "colorBlindMode" key, which
	 * defaults to false when absent.
	 */
	SharedPreferences preferences;
	private Content content;
	
	/**
	 * Cell width and height per level size, indexed by levelSize-5 and copied from the matching
	 * grid bitmap; entry 0 also sets the cell size of the decorative menu grid rows.
	 */
	private Coordinates[] block;
	/**
	 * Like grid and block, these connection arrays are indexed by levelSize-5, so a size-5 level
	 * uses entry 0 and a size-6 level uses entry 1.
	 */
	private Bitmap[] horizontalconnection;
	private Bitmap[] verticalconnection;
	private Bitmap[] grid;
	private Bitmap doublegrid;
	private Bitmap triplegrid;
	/**
	 * Cleared at the start of every onDraw pass.
	 */
	private boolean checkForRedraw;
	private Paint menuPaint;
	private Paint disclaimerPaint;
	
	 
	//HET SPEELVELD
	private float playFieldWidth;
	/**
	 * Always equal to playFieldWidth, so the play field is a square 90% as wide as the screen.
	 */
	private float playFieldHeight;
	/**
	 * Upper-left corner of the play field, chosen so the square sits centred both horizontally and
	 * vertically.
	 */
	private Coordinates playField;
	/**
	 * Reused as the output Rect of getTextBounds; its width centres each text line horizontally.
	 */
	private Rect popupRegel1Bounds;
	/**
	 * In drawCredits this is measured once from the first line, and its height then serves as the
	 * fixed line spacing for every later row.
	 */
	private Rect popupRegel2Bounds;
	
	
	private Bitmap button_back;
	private Bitmap button_share;
	private Bitmap button_facebook;
	private Bitmap button_moregames;
	private Bitmap button_playgames;
	private Bitmap button_gplus;
	private Bitmap button_gplus_fade;
	private Bitmap button_settings;

	private Bitmap fluxbanner;
	private Bitmap credits_teldatec;
	private Bitmap play_classic;
	private Bitmap play_classic_a;
	private Bitmap play_timetrail;
	private Bitmap play_timetrail_a;
	private Bitmap play_online;
	private Bitmap play_online_a;
	/**
	 * Besides its own use, this bitmap's width and height act as the layout unit for the menu
	 * button rows and the credits image.
	 */
	private Bitmap levelpack_locked;
	private Bitmap gridroster;
	private Coordinates screenSize;
	

	/////////////////////////////////////////////GAME
	private int levelSize;
	private ArrayList<Block> blocks;
	private int stepsRemaining;
	private int levelpack;
	private int levelnumber;
	private Button playClassicButton;
	
	private Button playTimetrailButton;
	private Button playOnlineButton;
	private Button backButton;
	private Button fluxButton;
	
	
	/**
	 * The page blocks are independent ifs, but each tests a distinct mode/page pair, so at most
	 * one of them draws per frame.
	 */
	@Override
	public void onDraw(Canvas canvas) 
	{
		checkForRedraw=false;
		// Must run before any draw helper, because they all read playField and, in game mode,
		// blocks and levelSize.
		refreshCacheVariables();
		drawBackground(canvas);
		drawGridRoster(canvas);
		// Drawn before the page widgets so the flying objects pass behind buttons and text.
		drawFlyingObjects(canvas);
	
		//MAIN PAGE
		if (content.getMode()==Mode.MENU && content.getPage()==Page.HOME)
		{
			//DRAA TITLEBANNER
			drawTitleBanner(canvas);
			
			drawPlayClassicButton(canvas);
			drawPlayTimetrailButton(canvas);
			drawPlayOnlineButton(canvas);
			drawButtonRow(canvas);
		
		}
		//CREDITS
		if (content.getMode()==Mode.MENU && content.getPage()==Page.CREDITS)
		{
			drawCredits(canvas);
			drawBackButton(canvas);
		}
		
		//OPTIONS
		if (content.getMode()==Mode.MENU && content.getPage()==Page.SETTINGS)
		{
			drawSettingsTitle(canvas);
			drawSettingsButtons(canvas);
			drawBackButton(canvas);
		}
		
		//SELECTPAGE
		if (content.getMode()==Mode.MENU && content.getPage()==Page.LEVELPACKSELECT)
		{
			drawLevelPacks(canvas);
			drawBackButton(canvas);
			drawLevelPackTitle(canvas);
		}
		
		//LEVELSELECT
		if (content.getMode()==Mode.MENU && content.getPage()==Page.LEVELSELECT)
		{
			drawLevels(canvas);
			drawBackButton(canvas);
			drawLevelTitle(canvas);

		}
		//UNLOCK BLIP
		if (content.getMode()==Mode.MENU && content.getPage()==Page.UNLOCK)
		{
			drawUnlockUI(canvas);
			drawBackButton(canvas);
		}
		//MIDDEN DE TIMETRAIL SCHERM
		if (content.getMode()==Mode.MENU && content.getPage()==Page.TIMETRAIL)
		{
			drawBackButton(canvas);
			drawTimetrailTitle(canvas);
			//SIZEBUTTONS
			drawSizeButtons(canvas);
			//highscore
			drawHighscores(canvas);
		
		}
		if (content.getMode()==Mode.MENU && content.getPage()==Page.PLAYGAMES)
		{
			drawBackButton(canvas);
			//TEKEN HELE PLAYGAMES SCHERM
			drawPlayGamesButtons(canvas);
		
		}
		if (content.getMode()==Mode.MENU && content.getPage()==Page.ONLINE)
		{
			drawBackButton(canvas);
			
			drawOnlineTitle(canvas);
			drawOnlineButtons(canvas);
			drawAmountMatchesWon(canvas);
		}
		if (content.getMode()==Mode.MENU && content.getPage()==Page.ONLINESIZESELECT)
		{
			drawBackButton(canvas);
			drawOnlineTitle(canvas);
			drawOnlineSizeSelectInterface(canvas);
		
		}
		//GAMEPLAY
		if (content.getMode()==Mode.GAME && content.getPage()==Page.PUZZLE)
		{
			//DRAW BLOCKS
			drawGrid(canvas);
			//////////////////////////////////////CHECK FOR COLORBLIND

			
			if (preferences.getBoolean("colorBlindMode", false))
			{
				drawConnectionsCB(canvas);
			}
			else
			{
				drawConnections(canvas);
			}	
			////////////////////////////////////
			if (preferences.getBoolean("colorBlindMode", false))
			{
				drawLevelCB(canvas);
			}
			else
			{
				drawLevel(canvas);
			}	
		
			if (preferences.getBoolean("colorBlindMode", false))
			{
				drawStepsCB(canvas);
			}
			else
			{
				drawSteps(canvas);
			}
			
			//IF TIMETRAIL MODE
			if (Game.getGame().getMode_timetrail())
			{
				//DRAW COMBO
				drawPerfectComboCounter(canvas);
				
				if (Game.getGame().getOnlineMode())
				{
					drawOnlinePointsCounter(canvas);
				} else {
					//DRAW POINTS
					drawPointsCounter(canvas);
				}
				
				//DRAW TIME
				drawTimeCounter(canvas);
				
				//DRAW BACKBUTTON
				drawBackButton(canvas);
			}	
			else //IF NOT
			{
				//DRAW LEVELNUMBER
				drawLevelNumber(canvas);
				
				//DRAW BACK BUTTONS
				if (content.getLevelPack()==0)
				{
					drawBackButton(canvas);
				}
				else
				{
					drawGameControls(canvas);
				}	
				
				//IF COLORBLIND DRAW STARINDICATOR
				if (preferences.getBoolean("colorBlindMode", false))
				{
					drawStarIndicatorCB(canvas);
				}
				else
				{
					//DRAW STAR
					drawStarIndicator(canvas);
				}	
			}
		}
		//RESULT PAGE
		if (content.getMode()==Mode.GAME && content.getPage()==Page.RESULTS)
		{
			drawGameControls(canvas);
			drawResultsLevelNumber(canvas);
			if (preferences.getBoolean("colorBlindMode", false))
			{
				drawStarResultsCB(canvas);
			}
			else
			{
				drawStarResults(canvas);
			}	
		}
		//RESULT PAGE VOOR TIMETRIAL
		if (content.getMode()==Mode.GAME && content.getPage()==Page.RESULTSTIMETRAIL)
		{
			//DRAW TEXT
			drawTimetrailResultsTitle(canvas);
			
			if (Game.getGame().getOnlineMode())
			{
				drawOnlineResults(canvas);
				drawOnlineTimetrailGameControls(canvas);
			} else {
				//DRAW GAMECONTROLS
				drawTimetrailGameControls(canvas);
				drawNewHighscore(canvas);
				drawTimetrailScore(canvas);
			}
		}
		//AFTER ALL THIS TEKEN NOG LAATSTE DE POPUPS ER OVER
		if (content.getPopup()==Popup.NOINTERNET)
		{
			drawNoInternetPopup(canvas);
		}	
		if (content.getPopup()==Popup.NOINTERNET2)
		{
			drawNoInternet2Popup(canvas);
		}	
		
		if (content.getPopup()==Popup.ONLINENOINTERNET)
		{
			drawOnlineNoInternetPopup(canvas);
		}	
		if (content.getPopup()==Popup.OPPONENTDISCONNECTED)
		{
			drawOpponentDisconnectedPopup(canvas);
		}	
		if (content.getPopup()==Popup.CHOICESWAP)
		{
			drawChoiceSwapPopup(canvas);
		}
		
		if (content.getPopup()==Popup.COLORBLIND)
		{
			drawColorBlindPopup(canvas);
		}	
		if (content.getPopup()==Popup.RESET1)
		{
			drawReset1Popup(canvas);
		}	
		if (content.getPopup()==Popup.RESET2)
		{
			drawReset2Popup(canvas);
		}	
		if (content.getPopup()==Popup.BUYSUCCESS)
		{
			drawBuySuccessPopup(canvas);
		}	
		if (content.getPopup()==Popup.BUYFAIL)
		{
			drawBuyFailPopup(canvas);
		}	
		if (content.getPopup()==Popup.ALTERED)
		{
			drawAlteredPopup(canvas);
		}	
		if (content.getPopup()==Popup.RATING1)
		{
			drawRatingPopup(canvas);
		}	
		if (content.getPopup()==Popup.THANKSFORINPUT)
		{
			drawThanksForInputPopup(canvas);
		}	
		
		if (content.getPopup()==Popup.TUTORIALREQUEST)
		{
			drawTutorialRequestPopup(canvas);
		}
		if (content.getPopup()==Popup.TUTORIAL1A)
		{
			drawTutorial1APopup(canvas);
		}
		if (content.getPopup()==Popup.TUTORIAL1B)
		{
			drawTutorial1BPopup(canvas);
		}
		if (content.getPopup()==Popup.TUTORIAL1C)
		{
			drawTutorial1CPopup(canvas);
		
		}	
		
		
		if (content.getPopup()==Popup.TUTORIAL2A)
		{
			drawTutorial2APopup(canvas);
		}
		if (content.getPopup()==Popup.TUTORIAL2B)
		{
			drawTutorial2BPopup(canvas);
		}	
		if (content.getPopup()==Popup.PLEASEWAIT)
		{
			drawPleaseWaitPopup(canvas);
		}	
		if (content.getPopup()==Popup.REQUESTSIGNIN)
		{
			drawRequestSigninPopup(canvas);
		}	
		if (content.getPopup()==Popup.SORRYFORADS1)
		{
			drawSorry1Popup(canvas);
		}	
		if (content.getPopup()==Popup.SORRYFORADS2)
		{
			drawSorry2Popup(canvas);
		}
		if (content.getPopup()==Popup.LIKEREQUEST)
		{
			drawLikeRequestPopup(canvas);
		}		
		
		// Painted last so the achievement block covers everything, popups included.
		if(content.getAchievementBlock())
		{
			drawAchievementBlock(canvas);
		}
	}
	
	/**
	 * For a 1080x1920 screen: playFieldWidth = 972, playField = ((1080-972)/2, (1920-972)/2) =
	 * (54, 474).
	 */
	public void refreshCacheVariables()
	{
		preferences = content.getPreferences();
		//BEREKEN HET SPEELVELD 
		screenSize = SideInformation.getSideInformation().getScreenSize();
		
		playFieldWidth=(float) ((SideInformation.getSideInformation().getScreenSize().getX())*0.9);
		playFieldHeight=(float) playFieldWidth;
		
		playField =	new Coordinates(((SideInformation.getSideInformation().getScreenSize().getX()-(playFieldWidth))/2), (SideInformation.getSideInformation().getScreenSize().getY()-(playFieldHeight))/2);

		//REPAIR BLOCKGRIDVARIABELES
		if (content.getMode()==Mode.GAME)
		{
			
			blocks=Game.getGame().getLevel().getBlocks();
		
			// Only indices 0 and 1 are filled, from their grid bitmaps, and only when the bitmap
			// is non-null; otherwise the previous block values stay in place.
			for (int a=0;a<2;a++)
			{
				if (grid[a]!=null)
				{
					block[a].setX(grid[a].getWidth());
					block[a].setY(grid[a].getHeight());
				}
			}
			// levelSize selects the array index levelSize-5 in every gameplay draw helper, so it
			// must match an entry that grid and block actually hold.
			levelSize = Game.getGame().getLevel().getLevelSize();
			blocks=Game.getGame().getLevel().getBlocks();
			stepsRemaining=Game.getGame().getLevel().getStepsRemaining();
			levelpack=content.getLevelPack();
			levelnumber=content.getLevelNumber();
			
			
		}
	}
	
	private void drawBackground(Canvas canvas)
	{
		canvas.drawColor(Color.WHITE);
	}
	
	private Bitmap[] flyingobjects;
	/**
	 * The list lock is held for the whole loop so the list cannot change while it is iterated; the
	 * per-object lock keeps spin and position consistent while one object is read.
	 */
	private void drawFlyingObjects(Canvas canvas)
	{
		synchronized (Game.getGame().getFlyingObjectsSyncObject())
		{
			for (FlyingObject f:Game.getGame().getFlyingObjects())
			{
				canvas.save();
				synchronized(f.getStateSyncObject())
				{
					// Rotates 3 degrees per spin step about the bitmap centre; the centre is taken
					// from flyingobjects[0], so all types are assumed to share its size.
					canvas.rotate(3*f.getSpinPosition(), (float)f.getPosition().getX()+flyingobjects[0].getWidth()/2,(float)f.getPosition().getY()+flyingobjects[0].getHeight()/2);
					canvas.drawBitmap(flyingobjects[f.getType()], (float)f.getPosition().getX(), (float)f.getPosition().getY(), null);
				}
				// Restoring after each object keeps its rotation from affecting later objects and
				// the rest of the frame.
				canvas.restore();
			}
		}
	}
	
	private void drawTitleBanner(Canvas canvas)
	{
		// Drawn at the flux button's covering area so the image and its touch region coincide.
		canvas.drawBitmap(fluxbanner, fluxButton.getCoveringArea().getUpLeft().getX(), fluxButton.getCoveringArea().getUpLeft().getY(),menuPaint);
	}
	
	//TEKEN HOOFDKNOP
	private void drawPlayClassicButton(Canvas canvas)
	{ 
		//CHECK OF DE KNOP INGEDRUKT IS
		if (!playClassicButton.getPressed())
		{
			//ALS NIET INGEDRUKT IS TEKEN NORMALE KNOP
			canvas.drawBitmap(play_classic,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+levelpack_locked.getHeight(),menuPaint);
		}	
		else
		{
			//ALS IS TEKEN DOFFE KNOP
			canvas.drawBitmap(play_classic_a,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+levelpack_locked.getHeight(),menuPaint);
		}	
	}
	
	private void drawPlayTimetrailButton(Canvas canvas)
	{
		if (!playTimetrailButton.getPressed())
		{
			// Uses play_classic's width for x, like the other two play buttons, so all three share
			// one column; y is the banner height below the play field top.
			canvas.drawBitmap(play_timetrail,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+fluxbanner.getHeight(),menuPaint);
		}
		else
		{
			canvas.drawBitmap(play_timetrail_a,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+fluxbanner.getHeight(),menuPaint);
		}
	}
	
	private void drawPlayOnlineButton(Canvas canvas)
	{
		if (!playOnlineButton.getPressed())
		{
			// One play_classic height further down than the time-trail button.
			canvas.drawBitmap(play_online,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+fluxbanner.getHeight()+play_classic.getHeight()*1,menuPaint);
		}
		else
		{
			canvas.drawBitmap(play_online_a,(SideInformation.getSideInformation().getScreenSize().getX()-(play_classic.getWidth()))/2,playField.getY()+fluxbanner.getHeight()+play_classic.getHeight()*1,menuPaint);
		}
	}
	
	/**
	 * The row sits five levelpack_locked heights below the play field top, with slots one
	 * levelpack_locked width apart: more games at 0, settings at 1, share at 2, the sign-in slot
	 * at 3, facebook at 4.
	 */
	private void drawButtonRow(Canvas canvas)
	{
		//STREEP DE BITMAPS VOOR DE KNOPPEN DER
		if (!content.getGPlusLoggedIn())
		{
			// Slot 3 shows Play Games when signed in; otherwise the sign-in button, faded when
			// there is no connection.
			if (content.isOnline())
			{
				canvas.drawBitmap(button_gplus, (playField.getX()+levelpack_locked.getWidth()*3), (playField.getY()+levelpack_locked.getHeight()*5), menuPaint);
			}
			else
			{
				canvas.drawBitmap(button_gplus_fade, (playField.getX()+levelpack_locked.getWidth()*3), (playField.getY()+levelpack_locked.getHeight()*5), menuPaint);
			}
		}
		else
		{
			canvas.drawBitmap(button_playgames, (playField.getX()+levelpack_locked.getWidth()*3), (playField.getY()+levelpack_locked.getHeight()*5), menuPaint);
		}	
		canvas.drawBitmap(button_moregames, (playField.getX()), (playField.getY()+levelpack_locked.getHeight()*5),menuPaint);	
		canvas.drawBitmap(button_settings, (playField.getX()+levelpack_locked.getWidth()), (playField.getY()+levelpack_locked.getHeight()*5),menuPaint);
		canvas.drawBitmap(button_share, (playField.getX()+levelpack_locked.getWidth()*2), (playField.getY()+levelpack_locked.getHeight()*5),menuPaint);
		canvas.drawBitmap(button_facebook, (playField.getX()+levelpack_locked.getWidth()*4), (playField.getY()+levelpack_locked.getHeight()*5),menuPaint);
	}
	

	
	private void drawCredits(Canvas canvas)
	{
		// Each line is centred with its own measured width, while vertical positions are multiples
		// of the first line's height, so row spacing stays fixed whatever text follows.
		String drawtekst = "Development";
		
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel2Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*5), disclaimerPaint);

		drawtekst = "Jordan Example";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*8), disclaimerPaint);
		
		drawtekst = "Casey Sample";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*9), disclaimerPaint);
		

		drawtekst = "Sound";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*12), disclaimerPaint);
	
		drawtekst = "Robin Placeholder - sampletunes";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*15), disclaimerPaint);

		drawtekst = "soundcloud.com/sampletunes";
		disclaimerPaint.getTextBounds(drawtekst, 0, drawtekst.length(), popupRegel1Bounds);
		canvas.drawText(drawtekst, ((SideInformation.getSideInformation().getScreenSize().getX()-popupRegel1Bounds.width()))/2, (playField.getY()+(popupRegel2Bounds.height())*16), disclaimerPaint);

		// The credits image goes one layout unit in from the left and four below the play field
		// top.
		canvas.drawBitmap(credits_teldatec, (playField.getX()+levelpack_locked.getWidth()), (playField.getY()+levelpack_locked.getHeight()*4),menuPaint);
	}
	
	private void drawBackButton(Canvas canvas)
	{
		// Drawn at the back button's covering area so the image matches where touches are
		// detected.
		canvas.drawBitmap(button_back, backButton.getCoveringArea().getUpLeft().getX(), backButton.getCoveringArea().getUpLeft().getY(),menuPaint);
	}
	
	
	/**
	 * horiAmount = ceil(screen width / cell width) and each row draws horiAmount-1 tiles; for a
	 * 1080-wide screen and 194-pixel cells that is ceil(5.57) = 6, so columns 0 to 4. With
	 * vertAmount 2, one row is drawn above the play field and one below.
	 */
	public void drawGridRoster(Canvas canvas)
	{
		double vertAmount = 2;
		double horiAmount =  Math.ceil((double)(SideInformation.getSideInformation().getScreenSize().getX())/block[0].getX());
		
		for (int i=0;i<(vertAmount-1);i++)
		{
			for (int u=0;u<(horiAmount-1);u++)
			{
				// Top-row tiles are skipped where a wider tile is painted instead: columns 3 and 4
				// on the listed menu pages, columns 1 to 3 on the time-trail results page.
				if (!((i==0 && (u==3||u==4))&&(content.getPage()==Page.LEVELSELECT||content.getPage()==Page.LEVELPACKSELECT||content.getPage()==Page.TIMETRAIL||content.getPage()==Page.ONLINE||content.getPage()==Page.ONLINESIZESELECT||content.getPage()==Page.SETTINGS))
						&&
						!((i==0 && (u==1||u==2||u==3)) && (content.getPage()==Page.RESULTSTIMETRAIL))
					)
				{
					//GEEN GRID OP DE POSITIE VAN DE DUBBELE
					canvas.drawBitmap(gridroster, playField.getX()+u*block[0].getX(), playField.getY()+(-1-i)*block[0].getY(), null);
				}
			}
		}
		for (int i=0;i<(vertAmount-1);i++)
		{
			for (int u=0;u<(horiAmount-1);u++)
			{
				//TEKEN ONDERSTE GRID
				canvas.drawBitmap(gridroster, playField.getX()+u*block[0].getX(), playField.getY()+5*block[0].getY()+i*block[0].getY(), null);
			}
		}
		
		
		//ALS BIJ LEVELSELECT > TEKEN EEN LANGE KNOP KNOP BIJ DE BOVENSTE GRID
		if (content.getPage()==Page.LEVELSELECT||content.getPage()==Page.LEVELPACKSELECT||content.getPage()==Page.TIMETRAIL||content.getPage()==Page.ONLINE||content.getPage()==Page.ONLINESIZESELECT||content.getPage()==Page.SETTINGS)
		{
			// Fills the two columns left empty by the top-row loop on these pages.
			canvas.drawBitmap(doublegrid, playField.getX()+3*block[0].getX(), playField.getY()+(-1*block[0].getY()), null);
		}
		if (content.getPage()==Page.RESULTSTIMETRAIL)
		{
			// Fills columns 1 to 3 left empty on the time-trail results page.
			canvas.drawBitmap(triplegrid, playField.getX()+1*block[0].getX(), playField.getY()+(-1*block[0].getY()), null);
		}
	}
	
	/**
	 * Block positions are 1-based, hence the -1; with 194-pixel cells, position (3,2) is drawn at
	 * playField plus (388, 194).
	 */
	public void drawGrid(Canvas canvas)
	{
		for (Block b:blocks)
		{
			canvas.drawBitmap(grid[levelSize-5], playField.getX()+(b.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(b.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint);
		}
	}
	
	/**
	 * getConnected is rounded to choose a direction: 1 south, 2 west, 3 north, 4 east; any other
	 * value, such as 0, draws nothing.
	 */
	public void drawConnections(Canvas canvas)
	{
		for (Block b:blocks)
		{
			switch (Math.round(b.getConnected()))
			{
				case 1:
					//SOUTH
					canvas.drawBitmap(verticalconnection[levelSize-5], ((playField.getX())+(b.getPosition().getX()-1)*block[levelSize-5].getX())+block[levelSize-5].getX()/2-verticalconnection[levelSize-5].getWidth()/2, ((playField.getY())+(b.getPosition().getY()-1)*block[levelSize-5].getY())+block[levelSize-5].getY()/2, menuPaint);
					break;
				case 2:
					//WEST
					canvas.drawBitmap(horizontalconnection[levelSize-5], (playField.getX()+(b.getPosition().getX()-2)*block[levelSize-5].getX())+(block[levelSize-5].getX())/2, ((playField.getY()+(b.getPosition().getY()-1)*block[levelSize-5].getY())+block[levelSize-5].getY()/2) - horizontalconnection[levelSize-5].getHeight()/2, menuPaint);
					break;
				case 3:
					//NORTH
					canvas.drawBitmap(verticalconnection[levelSize-5], ((playField.getX())+(b.getPosition().getX()-1)*block[levelSize-5].getX())+block[levelSize-5].getX()/2-verticalconnection[levelSize-5].getWidth()/2, ((playField.getY())+(b.getPosition().getY()-2)*block[levelSize-5].getY())+block[levelSize-5].getY()/2, menuPaint);
					break;
				case 4:
					//EAST
					canvas.drawBitmap(horizontalconnection[levelSize-5], (playField.getX()+(b.getPosition().getX()-1)*block[levelSize-5].getX())+(block[levelSize-5].getX())/2, ((playField.getY()+(b.getPosition().getY()-1)*block[levelSize-5].getY())+block[levelSize-5].getY()/2) - horizontalconnection[levelSize-5].getHeight()/2, menuPaint);
					break;
			}
		}
	}

	

}
