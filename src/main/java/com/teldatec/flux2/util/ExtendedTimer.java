package com.teldatec.flux2.util;

import java.util.Timer;
import java.util.TimerTask;

public class ExtendedTimer extends Timer {

	// The tasks run on this timer's own thread, so cancel stops them.
	protected Timer timer = this;
	protected long delay;
	protected long period;
	protected TimerTask timerTask;

	public ExtendedTimer(final TimerTask task, final long delay,
			final long period, boolean once) {
		this.delay = delay;
		this.period = period;
		this.timerTask = task;
		// A single run after delay leaves period unused; fixed-rate scheduling rejects a period of
		// zero or less.
		if (once) {
			timer.schedule(task, delay);
		} else {
			timer.scheduleAtFixedRate(task, delay, period);
		}
	}

	public long getPeriod() {
		return period;
	}
}
