/*
 * On each tick, decrements both its own counter, which starts at 91, and the Game singleton's
 * remaining seconds. It cancels itself once its counter reaches 0 or the game reports that the
 * timer should not be running.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.gameplay.Game;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
	private int remainingSeconds;

	public CountdownTask() {
		remainingSeconds = 91;
	}

	@Override
	public void run() {
		if (remainingSeconds > 0 && Game.getGame().getTimerShouldBeRunning()) {
			remainingSeconds--;
			Game.getGame().setTimetrail_remainingseconds(
					Game.getGame().getTimetrail_remainingseconds() - 1);
		} else {
			cancel();
		}
	}
}
