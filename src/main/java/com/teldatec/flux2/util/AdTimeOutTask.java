/*
 * Counts six ticks. On the seventh it undoes and destroys the ad if one is still loading, caches a
 * new ad and cancels itself.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.Content;

import java.util.TimerTask;

public class AdTimeOutTask extends TimerTask {
	private Content content;
	private int counter;

	public AdTimeOutTask(Content content) {
		this.content = content;
		this.counter = 0;
	}

	@Override
	public void run() {
		if (counter < 6) {
			counter++;
		} else {

			// Check if ad is currently being shown.
			if (content.getShowAdLoading()) {
				content.undoAd();
				content.destroyAd();
			}

			// Cache new Ad.
			content.cacheNewAd();
			cancel();
		}
	}
}
