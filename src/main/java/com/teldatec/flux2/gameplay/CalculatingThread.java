/*
 * Runs the game logic on its own thread at about 30 ticks per second for as long as
 * shouldBeRunning is true. Each tick during an unfinished puzzle, it walks from the source block
 * to mark aligned blocks, derives each block's connection from that, then checks for a win, for
 * running out of steps and, in time-trial mode, for the clock. On the online size-select menu and
 * the online time-trial results page, it reacts to flags in the shared Game singleton, such as
 * disconnect, choice swap, match start and rematch. Each flag is cleared or latched so its action
 * runs once. On every tick and every page it also moves the background flying objects, then sleeps
 * out the rest of the tick.
 */
package com.teldatec.flux2.gameplay;

import com.teldatec.flux2.Content;
import com.teldatec.flux2.ContentView;
import com.teldatec.flux2.GPlusManager;
import com.teldatec.flux2.sound.SoundPoolPlayer;
import com.teldatec.flux2.util.ExtendedTimer;
import com.teldatec.flux2.util.ModeChangeTask;
import com.teldatec.flux2.util.OnlineChoiceSwapTask;
import com.teldatec.flux2.util.PageChangeTask;
import com.teldatec.flux2.util.SideInformation;
import com.teldatec.flux2.util.ToGameTask;

import java.util.ArrayList;
import java.util.Random;

public class CalculatingThread extends Thread {
	//Variables
	private volatile boolean shouldBeRunning = false;
	private boolean quitGame = false;
	private Content content;
	private int id;
	private int FPS = 30;
	/**
	 * Integer division: 1000/30 gives 33 ms per tick, so the rate is slightly above 30 per second.
	 */
	private long ticksPS = 1000/FPS;
	private long startTime;
	private long sleepTime;
	private int lastCycleRemainingTime = 0;
	private Random rand;
	private Coordinates screenSize;
	private Block calcBlock;
	private Block nextBlock;
	/**
	 * Blocks visited by the current alignment walk; contains compares by identity, since Block
	 * does not override equals.
	 */
	private ArrayList<Block> pastBlocks;
	private FlyingObject bufferFlyingObject;
	private ArrayList<FlyingObject> flyingObjects;
	private boolean loop;
	
	/// Constructor
	public CalculatingThread(Content content){
		this.content = content;
		
		rand = new Random();
		id = rand.nextInt();
		screenSize = SideInformation.getSideInformation().getScreenSize();
		
		pastBlocks = new ArrayList<Block>();
	}
	
	@Override
	public void run() {
		while (shouldBeRunning == true) {
			try {
				startTime = System.currentTimeMillis();
				// finishBySucceeding is set on both win and loss, so after either the puzzle logic
				// stops running until the flag is cleared again.
				if (this.content.getPage() == Content.Page.PUZZLE && this.content.getMode() == Content.Mode.GAME && Game.getGame().getFinishBySucceeding() == false) {					
					/// Calculate the aligned blocks
					reviewAlignments();
					
					/// Calculate the connected blocks
					reviewConnections();
					
					/// Check if level is completed either successfully or unsuccessfully
					checkLevelEnding();
					
					if (Game.getGame().getMode_timetrail() == true) {
						/// Check for timer to be over
						checkTimeIsUp();
						
						/// Sound with remaining seconds
						playTimerSound();
					}
					
					// The flag is cleared before the popup is set, so the popup appears once per
					// disconnect.
					if(Game.getGame().getFinishedBecauseDisconnected() == true){
						Game.getGame().setFinishedBecauseDisconnected(false);
						content.setPopup(Content.Popup.OPPONENTDISCONNECTED);
					}
				}
				
				// Each flag below is cleared before its action, so each raise of a flag starts its
				// action only once.
				if (this.content.getPage() == Content.Page.ONLINESIZESELECT && this.content.getMode() == Content.Mode.MENU){
					if (Game.getGame().getFinishedBecauseDisconnected()){
						Game.getGame().setFinishedBecauseDisconnected(false);
						new ExtendedTimer(
								new PageChangeTask(content, content.getContentView(), Content.Page.ONLINESIZESELECT, Content.Page.ONLINE),
								0, ContentView.FADEOUTTIME/255, false);
						
						content.sendAnalytics("Online battle", "Finish", "Disconnected");
						content.setPopup(Content.Popup.OPPONENTDISCONNECTED);
					}
					if (Game.getGame().getNeedsBeSwapped()){
						Game.getGame().setNeedsBeSwapped(false);
						new ExtendedTimer(
								new OnlineChoiceSwapTask(content, content.getContentView()), 
								0, ContentView.FADEOUTTIME/255, false);
						content.setPopup(Content.Popup.CHOICESWAP);
						content.sendAnalytics("Online battle", "Choiceswap", "Choiceswap");
					}
					// Sets up a fresh online time-trial match from the suggested size, then resets
					// the timer and switches to the puzzle.
					if (Game.getGame().getMustBeStarted()){
						Game.getGame().setMustBeStarted(false);
						
						//initialize a level
						Game.getGame().startNewGame();
						Game.getGame().setOnlineMode(true);
						Game.getGame().setMode_timetrail(true);
						Game.getGame().setTimetrail_size(Game.getGame().getSuggestedSize());
						// The level counter starts at 0 and checkLevelEnding adds one for each
						// finished puzzle.
						Game.getGame().setTimetrail_level(0);
						Game.getGame().setOpponentsScore(0);
						Game.getGame().setOpponentFinished(false);
						Game.getGame().setTimetrail_remainingseconds(91);
						Game.getGame().setYouWantToPlayAgain(false);
						Game.getGame().setOpponentWantsToPlayAgain(false);
						Game.getGame().setRepeatBlocker(false);
						Game.getGame().setMatchWonOneTimer(false);
						Game.getGame().setOpponentDisconnected(false);
						
						Game.getGame().destroyTimer();
						Game.getGame().startNewTimer();
						
						// goto puzzle
						new ExtendedTimer(
								new ToGameTask(content, content.getContentView(), Content.Page.HOME, Content.Page.PUZZLE), 
								0, ContentView.FADEOUTTIME/255, false);
					}
					
				}
				
				if (this.content.getPage() == Content.Page.RESULTSTIMETRAIL && this.content.getMode() == Content.Mode.GAME && Game.getGame().getOnlineMode()){
					// repeatBlocker latches, so the rematch starts once even though both wishes
					// stay true on later ticks.
					if (Game.getGame().getYouWantToPlayAgain() && Game.getGame().getOpponentWantsToPlayAgain() && !Game.getGame().getRepeatBlocker()){
						content.goOnlineSizeSelection(true);
						Game.getGame().setRepeatBlocker(true);
						
						content.sendAnalytics("Online battle", "Rematch", "Rematch");
					}
					// matchWonOneTimer latches, so the match is counted once; the test is strictly
					// greater, so a tie counts as lost or draw.
					if (Game.getGame().getOpponentFinished() && !Game.getGame().getMatchWonOneTimer()){
						if (Game.getGame().getTimetrail_points() > Game.getGame().getOpponentsScore()){
							content.addMatchWon();
						} else {
							content.addMatchLostOrDraw();
						}
						
						Game.getGame().setMatchWonOneTimer(true);
					}
				}
				
				
				
				// Runs on every page, not only during a puzzle.
				handleFlyingObjects();
				
				// Example: if the tick's work took 10 ms, it sleeps 23 ms; if the work took 33 ms
				// or more, there is no sleep and the next tick starts at once.
				this.sleepTime = this.ticksPS - (System.currentTimeMillis() - this.startTime);
				if (this.sleepTime > 0){
					this.sleep(this.sleepTime);
				}
				
			} catch (Exception e) {
				// Any exception, including an interrupt during sleep, is printed and the loop goes
				// on to the next tick; only shouldBeRunning stops it.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Marks every block on the path that starts at the source and follows each block's direction
	 * to its neighbour as aligned, and all other blocks as unaligned; the source is always
	 * aligned. Example with levelSize 3: a source at (1,1) with direction 4 leads to (2,1); if
	 * that block is moveable and has direction 1, it is aligned and leads on to (2,2).
	 */
	private void reviewAlignments(){
		pastBlocks.clear();
		calcBlock = Game.getGame().getLevel().getSourceBlock();
		calcBlock.setAligned(true);
		pastBlocks.add(calcBlock);
		
		nextBlock = null;
		// The neighbour is one cell over on the direction's axis; a block on an edge facing
		// outward, or with a direction outside 1 to 4, gets null.
		if(calcBlock.getDirection() == 1 && calcBlock.getPosition().getY() != Game.getGame().getLevel().getLevelSize()){
			nextBlock = Game.getGame().getLevel().getBlockWithPosition(new Coordinates(calcBlock.getPosition().getX(), calcBlock.getPosition().getY() + 1));
		} else if (calcBlock.getDirection() == 2 && calcBlock.getPosition().getX() != 1){
			nextBlock = Game.getGame().getLevel().getBlockWithPosition(new Coordinates(calcBlock.getPosition().getX() - 1, calcBlock.getPosition().getY()));
		} else if (calcBlock.getDirection() == 3 && calcBlock.getPosition().getY() != 1){
			nextBlock = Game.getGame().getLevel().getBlockWithPosition(new Coordinates(calcBlock.getPosition().getX(), calcBlock.getPosition().getY() - 1));
		} else if (calcBlock.getDirection() == 4 && calcBlock.getPosition().getX() != Game.getGame().getLevel().getLevelSize()){
			nextBlock = Game.getGame().getLevel().getBlockWithPosition(new Coordinates(calcBlock.getPosition().getX() + 1, calcBlock.getPosition().getY()));
		} else {
			nextBlock = null;
		}
		// A moveable neighbour is marked before the loop decides whether to go on, so a block that
		// points back or has sourceSink 2 is still aligned, and the walk then stops there.
		if(nextBlock != null && nextBlock.isMoveable()){
			nextBlock.setAligned(true);
			pastBlocks.add(nextBlock);
		}
		
		// Stops when there is no neighbour, the neighbour is fixed, it points straight back
		// (current 4, next 2), or it has sourceSink 2.
		while(nextBlock != null && nextBlock.isMoveable() && nextBlock.getDirection() != calcBlock.getOppositeDirection() && nextBlock.getSourceSink() != 2){
			calcBlock = nextBlock;
			
			
			if(calcBlock.getDirection() == 1 && calcBlock.getPosition().getY() != Game.getGame().getLevel().getLevelSize()){
				nextBlock = Game.getGame().getLevel().getBlockWithPosition(new Coordinates(calcBlock.getPosition().getX(), calcBlock.getPosition().getY() + 1));
			} else if (calcBlock.getDirection() == 2 && calcBlock.getPosition().getX() != 1){
				nextBlock = Game.getGame().getLevel().getBlockWithPosition(new Coordinates(calcBlock.getPosition().getX() - 1, calcBlock.getPosition().getY()));
			} else if (calcBlock.getDirection() == 3 && calcBlock.getPosition().getY() != 1){
				nextBlock = Game.getGame().getLevel().getBlockWithPosition(new Coordinates(calcBlock.getPosition().getX(), calcBlock.getPosition().getY() - 1));
			} else if (calcBlock.getDirection() == 4 && calcBlock.getPosition().getX() != Game.getGame().getLevel().getLevelSize()){
				nextBlock = Game.getGame().getLevel().getBlockWithPosition(new Coordinates(calcBlock.getPosition().getX() + 1, calcBlock.getPosition().getY()));
			} else {
				nextBlock = null;
			}
			// Reaching a block already on the path means the path loops, so the walk ends here
			// instead of cycling forever.
			if(pastBlocks.contains(nextBlock)){
				nextBlock = null;
			}
			
			if(nextBlock != null && nextBlock.isMoveable()){
				nextBlock.setAligned(true);
				pastBlocks.add(nextBlock);
			}
		}
		// Blocks the walk did not reach are reset, which clears alignment left over from the
		// previous tick.
		for(Block b : Game.getGame().getLevel().getBlocks()){
			if(!pastBlocks.contains(b)){
				b.setAligned(false);
			}
		}
	}
	
	/**
	 * Must run after reviewAlignments, because setConnection reads each block's aligned flag.
	 */
	private void reviewConnections(){
		for(Block b : Game.getGame().getLevel().getBlocks()){
			b.setConnection();
		}
	}
	
	private void checkLevelEnding(){
		// Win: the sink block lies on the aligned path.
		if(Game.getGame().getLevel().getSinkBlock().getAligned()){	
			// Play win sound
			content.playSound(SoundPoolPlayer.WIN);
			
			// Set finish state
			Game.getGame().setFinishBySucceeding(true);

			// Go to the next screen
			if(Game.getGame().getMode_timetrail()){					
				// In time trial, each solved puzzle adds one to the level count and loads a new
				// puzzle straight away.
				Game.getGame().setTimetrail_level(Game.getGame().getTimetrail_level() + 1);

				// Fade to game screen with new level---
				new ExtendedTimer(
						new ToGameTask(content, content.getContentView(), Content.Page.RESULTS, Content.Page.PUZZLE), 
						0, ContentView.FADEOUTTIME/255, false);
			} else if(content.getLevelPack() == 0){
				// In pack 0, solving level 1 loads level 2; solving any other level returns home,
				// with one timer for the page change and one for the mode change.
				if(content.getLevelNumber() == 1){
					// set level pack and number
					content.setLoadingLevelNumber(2);
					content.setLoadingLevelPack(0);
					
					// Fade to game screen with new level---
					new ExtendedTimer(
							new ToGameTask(content, content.getContentView(), Content.Page.PUZZLE, Content.Page.PUZZLE), 
							0, ContentView.FADEOUTTIME/255, false);
				} else {					
					// Return to the home menu
					new ExtendedTimer(
							new PageChangeTask(content, content.getContentView(), Content.Page.PUZZLE, Content.Page.HOME), 
							0, ContentView.FADEOUTTIME/255, false);
					new ExtendedTimer(
							new ModeChangeTask(content, content.getContentView(), Content.Mode.GAME, Content.Mode.MENU), 
							0, ContentView.FADEOUTTIME/255, false);

					//Fire tutorial end for analytics
					content.sendAnalytics("Tutorial", "Close", "End of tutorial");
				}

			} else {
				// Fire finish analytics
				content.sendAnalytics("Classic", content.getLevelPack() + "_" + content.getLevelNumber(), "Success finish");
				
				// Fade to result page
				new ExtendedTimer(
						new PageChangeTask(content, content.getContentView(), Content.Page.PUZZLE, Content.Page.RESULTS), 
						0, ContentView.FADEOUTTIME/255, false);
			}
		}
		
		// Loss check: a win in this tick has already set finishBySucceeding, so this branch cannot
		// fire in the same tick.
		if(Game.getGame().getLevel().getStepsRemaining() <= 0 && Game.getGame().getFinishBySucceeding() == false && !Game.getGame().getLevel().getSinkBlock().getAligned()){
			// Set finish state
			Game.getGame().setFinishBySucceeding(true);
			
			// Go to the next screen
			if(Game.getGame().getMode_timetrail()){
				
				// In time trial, a failed puzzle also adds one to the level count and loads a new
				// puzzle, but without the win sound.
				Game.getGame().setTimetrail_level(Game.getGame().getTimetrail_level() + 1);
				
				// Fade to game screen with new level---
				new ExtendedTimer(
						new ToGameTask(content, content.getContentView(), Content.Page.RESULTS, Content.Page.PUZZLE), 
						0, ContentView.FADEOUTTIME/255, false);
			} else if(content.getLevelPack() == 0){
				// Pack 0 retries: failing level 1 reloads level 1, and failing any other level
				// reloads level 2.
				if(content.getLevelNumber() == 1){
					// set level pack and number
					content.setLoadingLevelNumber(1);
					content.setLoadingLevelPack(0);

					// Fade to game screen with new level---
					new ExtendedTimer(
							new ToGameTask(content, content.getContentView(), Content.Page.PUZZLE, Content.Page.PUZZLE), 
							0, ContentView.FADEOUTTIME/255, false);
					
					// Fire tutorial fail for analytics
					content.sendAnalytics("Tutorial", "Failed", "Level 1");
				} else {
					
					// set level pack and number
					content.setLoadingLevelNumber(2);
					content.setLoadingLevelPack(0);

					// Fade to game screen with new level---
					new ExtendedTimer(
							new ToGameTask(content, content.getContentView(), Content.Page.PUZZLE, Content.Page.PUZZLE), 
							0, ContentView.FADEOUTTIME/255, false);
					
					// Fire tutorial fail for analytics
					content.sendAnalytics("Tutorial", "Failed", "Level 2");
				}
			} else {

				// Fade to result page
				new ExtendedTimer(
						new PageChangeTask(content, content.getContentView(), Content.Page.PUZZLE, Content.Page.RESULTS), 
						0, ContentView.FADEOUTTIME/255, false);
				
				content.sendAnalytics("Classic", content.getLevelPack() + "_" + content.getLevelNumber(), "Fail finish");
			}
				
		}
		
	}
	
	private void checkTimeIsUp(){
		// Acts only while content's input block flag is off; setting finishBySucceeding stops the
		// puzzle branch, so this runs once per run-out.
		if (Game.getGame().getTimetrail_remainingseconds() <= 0 && !content.getBlockInput()) {
			Game.getGame().setFinishBySucceeding(true);
			content.playSound(SoundPoolPlayer.WIN);
			new ExtendedTimer(
					new PageChangeTask(content, content.getContentView(), Content.Page.PUZZLE, Content.Page.RESULTSTIMETRAIL), 
					0, ContentView.FADEOUTTIME/255, false);
			
			if (Game.getGame().getOnlineMode()){
				// In online mode the finish is also sent as game data through GPlusManager.
				GPlusManager.getGPlusManager().sendGameData("finish,lol", true);
				content.sendAnalytics("Online battle", "Finish", "Finish");
			} else {			
				content.sendAnalytics("Timetrail", "Finish", "Finish");
			}
		}
	}
	
	private void playTimerSound(){
		// Plays once for each new second value at 10 or below. Example: readings of 10, 10, 9 over
		// three ticks play on the first and third tick only. lastCycleRemainingTime starts at 0,
		// so a first reading of 0 plays nothing.
		if (Game.getGame().getTimetrail_remainingseconds() <= 10 && lastCycleRemainingTime != Game.getGame().getTimetrail_remainingseconds()){
			content.playSound(SoundPoolPlayer.REFRESH);
		}
		// Updated on every tick, including above 10, so the first reading of 10 counts as a
		// change.
		lastCycleRemainingTime = Game.getGame().getTimetrail_remainingseconds();
	}
	
	// Getters and setters
	public void setShouldBeRunning(boolean shouldBeRunning) {
		this.shouldBeRunning = shouldBeRunning;
	}

	public boolean getShouldBeRunning() {
		return shouldBeRunning;
	}

	public void setQuitGame(boolean quitGame) {
		this.quitGame = quitGame;
	}

	/**
	 * Adds at most one object per tick while fewer than FlyingObject.AMOUNT exist, so all 10
	 * appear over 10 ticks, about a third of a second.
	 */
	public void handleFlyingObjects() {
		/// Add new flying objects
		// Add new object if certain criteria are met
		synchronized(Game.getGame().getFlyingObjectsSyncObject()){
			if(Game.getGame().getFlyingObjects().size() < FlyingObject.AMOUNT){
				bufferFlyingObject = new FlyingObject();
				bufferFlyingObject.initiate();
				Game.getGame().addFlyingObject(bufferFlyingObject);
			}
		}

		/// Move/animate the flying objects
		// Move (and spin) every flying object
		for(FlyingObject f : Game.getGame().getFlyingObjects()){
			// Each object's own lock is held while its position and spin change.
			synchronized(f.getStateSyncObject()){
				f.move();
				f.spin();
			}
		}

		/// Check if the flying objects are out of bounds and act accordingly
		for(FlyingObject f : Game.getGame().getFlyingObjects()){
			// Objects that leave the margin are re-initiated in place, so they are reused rather
			// than removed.
			f.checkOutOfBounds();
		}

	}
}
