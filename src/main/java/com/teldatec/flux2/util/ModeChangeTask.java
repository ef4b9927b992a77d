/*
 * Blocks input as soon as it is constructed and waits 255 ticks. On the next tick it switches the
 * content to the target mode, unblocks input and cancels itself, so input stays blocked for the
 * whole wait.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.Content;
import com.teldatec.flux2.ContentView;

import java.util.TimerTask;

public class ModeChangeTask extends TimerTask {
	private ContentView contentView;
	private int counter;
	private Content content;
	private Content.Mode from;
	private Content.Mode to;

	public ModeChangeTask(Content content, ContentView contentView,
			Content.Mode from, Content.Mode to) {
		this.content = content;
		this.contentView = contentView;
		this.counter = 0;
		this.from = from;
		this.to = to;
		this.content.setBlockInput(true);
	}

	@Override
	public void run() {
		if (counter < 255) {
			counter++;
		} else {
			 content.setMode(to);
			 content.setBlockInput(false);
			cancel();
		}
	}
}
