/*
 * Calls raiseMenuTransparancy on each of 255 ticks. After that it either unblocks input or, if an
 * ad is upcoming, clears that flag and leaves input blocked; then it cancels itself.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.Content;
import com.teldatec.flux2.ContentView;

import java.util.TimerTask;

public class MenuPaintRestoreTask extends TimerTask {
	private ContentView contentView;
	private int counter;
	private Content content;

	public MenuPaintRestoreTask(ContentView contentView, Content content) {
		this.contentView = contentView;
		this.content = content;
		this.counter = 0;
	}

	@Override
	public void run() {
		if (counter < 255) {
			contentView.raiseMenuTransparancy();
			counter++;
		} else {
			if(!content.getAdUpcoming()){
			content.setBlockInput(false);
			}
			else content.setAdUpcoming(false);
			cancel();
		}
	}
}
