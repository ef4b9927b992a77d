/*
 * Keeps the process-wide game state in one lazily created instance that every caller reaches
 * through getGame. It holds the loaded level, the flying objects with their lock object, the
 * round-end flags, the time-trail counters and timer, and the online-match flags. Callers read and
 * write most of this through plain getters and setters. startNewGame and startNewRound reset the
 * round flags, while startNewTimer and destroyTimer own the countdown timer.
 */
package com.teldatec.flux2.gameplay;

import com.teldatec.flux2.util.CountdownTask;
import com.teldatec.flux2.util.ExtendedTimer;
import com.teldatec.flux2.util.LevelReader;
import com.teldatec.flux2.util.SynchronizingObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Game {
	/**
	 * Created on the first getGame call and never replaced afterwards, so every caller shares the
	 * same state.
	 */
	private static Game instance = null;
	private Level level;	
	/**
	 * getFlyingObjects hands out this list itself, not a copy, so code that shares it between
	 * threads should hold flyingObjectsSyncObject while reading or changing it.
	 */
	private ArrayList<FlyingObject> flyingObjects;
	//Object to synchronize on if you're going to access the list of flying objects
	private SynchronizingObject flyingObjectsSyncObject = null;
	//Indicates if the game is finished by succeeding (true) or not finished at all (false)
	private boolean finishBySucceeding = false;
	//Indicates if the game is finished by failing (true) or not finished at all(false)
	private boolean finishByFailing = false;
	//Indicates if a popup needs to be shown (true) or not
	private boolean resultPopup = true;
	//Indicates the game is totally finished
	private boolean totalFinish = false;
	
	//Defination of the time trail stuff
	private boolean mode_timetrail = false;
	private int timetrail_points = 0;
	private int timetrail_size = 0;
	private int timetrail_level = 0;
	private int timetrail_streak = 0;
	/**
	 * After scrambleLevels this holds the numbers 1 to 125, each once, in random order.
	 */
	private ArrayList<Integer> timetrail_levels;
	private ExtendedTimer gameTimer;
	/**
	 * The value 91 is set only here; after that, only setTimetrail_remainingseconds changes it
	 * within this class.
	 */
	private int timetrail_remainingseconds = 91;
	/**
	 * startNewTimer sets this to true, and destroyTimer clears it, but only when a timer existed.
	 */
	private boolean timerShouldBeRunning = false;
	
	private boolean needsProcessing = true;
	private int oldHighscore = 0;
	private boolean finishedBecauseDisconnected = false;
	
	private int suggestedSize = 0;
	private boolean needsBeSwapped = false;
	
	private boolean onlineMode = false;
	private boolean mustBeStarted = false;
	private int opponentsScore = 0;
	private boolean opponentFinished = false;
	private boolean youWantToPlayAgain = false;
	private boolean opponentWantsToPlayAgain = false;
	private boolean repeatBlocker = false;
	private boolean matchWonOneTimer = false;
	private boolean opponentDisconnected = false;
	private Random random = new Random();

	
	/**
	 * Private, so getGame is the only way to get an instance. The list, lock object and level list
	 * are created here, so their getters return non-null until a setter replaces them.
	 */
	private Game() {
		flyingObjects = new ArrayList<FlyingObject>();
		flyingObjectsSyncObject = new SynchronizingObject();
		timetrail_levels = new ArrayList<Integer>();
	}		

	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static Game getGame() {
		if (instance == null) {
			instance = new Game();
		}
		return instance;
	}
	
	/**
	 * Parses the given string with a new LevelReader and replaces the current level; the previous
	 * Level object is no longer held here.
	 */
	public void setLevel (String levelke) {
		level = new LevelReader().readLevel(levelke);
	}
	
	public Level getLevel() {
		return level;
	}
	
	/**
	 * Forces offline mode and clears the pending start before resetting the round flags. The
	 * disconnect flag is cleared through the singleton, which is this same object.
	 */
	public void startNewGame()
	{
		setOnlineMode(false);
		setMustBeStarted(false);
		startNewRound();
		Game.getGame().setFinishedBecauseDisconnected(false);
	}

	/**
	 * Clears both finish flags and totalFinish, and re-arms the result popup and processing. It
	 * leaves the time-trail counters, the timer and the online flags untouched.
	 */
	public void startNewRound()
	{
		//Set the, ehm, properties
		finishBySucceeding = false;
		setFinishByFailing(false);
		setTotalFinish(false);
		setResultPopup(true);
		setNeedsProcessing(true);
	}
	
	public boolean roundIsOver()
	{
		//TODO hier dus heerlijk de test implementeren voor dat de ronde is afgelopen.
		return false;
	}
	
	public boolean getFinishBySucceeding() {
		return finishBySucceeding;
	}


	public void setFinishBySucceeding(boolean set) {
		this.finishBySucceeding = set;
	}
	
	/**
	 * Adds without taking the lock, so a caller sharing the list with another thread should
	 * synchronize on flyingObjectsSyncObject around this call.
	 */
	public void addFlyingObject(FlyingObject toegevoegdeObject)
	{
		flyingObjects.add(toegevoegdeObject);
	}

	public ArrayList<FlyingObject> getFlyingObjects() {
		return flyingObjects;
	}


	public SynchronizingObject getFlyingObjectsSyncObject() {
		return flyingObjectsSyncObject;
	}


	/**
	 * Threads that synchronize on different lock objects do not block each other, so swap this
	 * only while no thread holds the old one.
	 */
	public void setFlyingObjectsSyncObject(
			SynchronizingObject flyingObjectsSyncObject) {
		this.flyingObjectsSyncObject = flyingObjectsSyncObject;
	}


	public boolean getFinishByFailing() {
		return finishByFailing;
	}


	public void setFinishByFailing(boolean finishByFailing) {
		this.finishByFailing = finishByFailing;
	}


	public boolean getResultPopup() {
		return resultPopup;
	}


	public void setResultPopup(boolean resultPopup) {
		this.resultPopup = resultPopup;
	}


	public boolean getTotalFinish() {
		return totalFinish;
	}


	public void setTotalFinish(boolean totalFinish) {
		this.totalFinish = totalFinish;
	}


	public boolean getMode_timetrail() {
		return mode_timetrail;
	}


	public void setMode_timetrail(boolean mode_timetrail) {
		this.mode_timetrail = mode_timetrail;
	}


	public int getTimetrail_points() {
		return timetrail_points;
	}


	public void setTimetrail_points(int timetrail_points) {
		this.timetrail_points = timetrail_points;
	}


	public int getTimetrail_size() {
		return timetrail_size;
	}


	public void setTimetrail_size(int timetrail_size) {
		this.timetrail_size = timetrail_size;
	}
	
	/**
	 * Refills the list from scratch: i=0 adds 1 and i=124 adds 125, then Collections.shuffle
	 * reorders them. The time-trail level index is not reset here.
	 */
	public void scrambleLevels() {
		timetrail_levels.clear();
		for (int i=0;i<125;i++) {
			timetrail_levels.add(i+1);
		}
		Collections.shuffle(timetrail_levels);
	}

	public int getTimetrail_level() {
		return timetrail_level;
	}


	public void setTimetrail_level(int timetrail_level) {
		this.timetrail_level = timetrail_level;
	}


	public ArrayList<Integer> getTimetrail_levels() {
		return timetrail_levels;
	}


	public void setTimetrail_levels(ArrayList<Integer> timetrail_levels) {
		this.timetrail_levels = timetrail_levels;
	}


	/**
	 * Calling this with no timer does nothing, so calling it twice is harmless.
	 */
	public void destroyTimer() {
		if (gameTimer!=null) {
			gameTimer.cancel();
			gameTimer = null;
			setTimerShouldBeRunning(false);
		}
	}


	/**
	 * Any existing gameTimer reference is overwritten without being cancelled, so call
	 * destroyTimer first when one may exist. The flag is set before the timer is built.
	 */
	public void startNewTimer() {
		setTimerShouldBeRunning(true);
		gameTimer = new ExtendedTimer(new CountdownTask(),0,1000,false);
	}


	public int getTimetrail_remainingseconds() {
		return timetrail_remainingseconds;
	}


	public void setTimetrail_remainingseconds(int timetrail_remainingseconds) {
		this.timetrail_remainingseconds = timetrail_remainingseconds;
	}


	public boolean getTimerShouldBeRunning() {
		return timerShouldBeRunning;
	}


	public void setTimerShouldBeRunning(boolean timerShouldBeRunning) {
		this.timerShouldBeRunning = timerShouldBeRunning;
	}


	public boolean getNeedsProcessing() {
		return needsProcessing;
	}


	public void setNeedsProcessing(boolean needsProcessing) {
		this.needsProcessing = needsProcessing;
	}


	public int getOldHighscore() {
		return oldHighscore;
	}


	public void setOldHighscore(int oldHighscore) {
		this.oldHighscore = oldHighscore;
	}


	public boolean getFinishedBecauseDisconnected() {
		return finishedBecauseDisconnected;
	}


	public void setFinishedBecauseDisconnected(boolean finishedBecauseDisconnected) {
		this.finishedBecauseDisconnected = finishedBecauseDisconnected;
	}


	public int getSuggestedSize() {
		return suggestedSize;
	}


	public void setSuggestedSize(int suggestedSize) {
		this.suggestedSize = suggestedSize;
	}


	public boolean getNeedsBeSwapped() {
		return needsBeSwapped;
	}


	public void setNeedsBeSwapped(boolean needsBeSwapped) {
		this.needsBeSwapped = needsBeSwapped;
	}


	public boolean getOnlineMode() {
		return onlineMode;
	}


	public void setOnlineMode(boolean onlineMode) {
		this.onlineMode = onlineMode;
	}


	public boolean getMustBeStarted() {
		return mustBeStarted;
	}


	public void setMustBeStarted(boolean mustBeStarted) {
		this.mustBeStarted = mustBeStarted;
	}


	public int getOpponentsScore() {
		return opponentsScore;
	}


	public void setOpponentsScore(int opponentsScore) {
		this.opponentsScore = opponentsScore;
	}


	public boolean getOpponentFinished() {
		return opponentFinished;
	}


	public void setOpponentFinished(boolean opponentFinished) {
		this.opponentFinished = opponentFinished;
	}


	public boolean getYouWantToPlayAgain() {
		return youWantToPlayAgain;
	}


	public void setYouWantToPlayAgain(boolean youWantToPlayAgain) {
		this.youWantToPlayAgain = youWantToPlayAgain;
	}


	public boolean getOpponentWantsToPlayAgain() {
		return opponentWantsToPlayAgain;
	}


	public void setOpponentWantsToPlayAgain(boolean opponentWantsToPlayAgain) {
		this.opponentWantsToPlayAgain = opponentWantsToPlayAgain;
	}


	public boolean getRepeatBlocker() {
		return repeatBlocker;
	}


	public void setRepeatBlocker(boolean repeatBlocker) {
		this.repeatBlocker = repeatBlocker;
	}


	public boolean getMatchWonOneTimer() {
		return matchWonOneTimer;
	}


	public void setMatchWonOneTimer(boolean matchWonOneTimer) {
		this.matchWonOneTimer = matchWonOneTimer;
	}


	public boolean getOpponentDisconnected() {
		return opponentDisconnected;
	}


	public void setOpponentDisconnected(boolean opponentDisconnected) {
		this.opponentDisconnected = opponentDisconnected;
	}


	public int getTimetrail_streak() {
		return timetrail_streak;
	}


	public void setTimetrail_streak(int timetrail_streak) {
		this.timetrail_streak = timetrail_streak;
	}
}
