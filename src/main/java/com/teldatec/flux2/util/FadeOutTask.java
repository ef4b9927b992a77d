/*
 * Each tick adds one to the content's fade-out count until the count reaches 255, then clears the
 * fade-out flag and cancels itself.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.Content;

import java.util.TimerTask;

public class FadeOutTask extends TimerTask {
	private Content content;

	public FadeOutTask(Content content) {
		this.content = content;
	}

	@Override
	public void run() {
		if (content.getHowLongFadeOut() < 255) {
			content.setHowLongFadeOut(content.getHowLongFadeOut() + 1);
		}

		else {
			content.setFadeOut(false);
			cancel();
		}

	}
}
