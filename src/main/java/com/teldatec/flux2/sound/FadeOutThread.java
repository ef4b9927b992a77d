/*
 * Fades a MediaPlayer from full volume to silence on its own thread, lowering it by 0.05 each step
 * and sleeping timeBetweenFades+20 ms between steps, which is about 20 steps. It optionally stops
 * the player and then restores full volume.
 */
package com.teldatec.flux2.sound;

import android.media.MediaPlayer;

public class FadeOutThread extends Thread {

	private float speed = 0.05F;
	private float volume = 1;
	private MediaPlayer mp;
	boolean stopPlayer;
	private int time = 0;

	public FadeOutThread(MediaPlayer mp, boolean stopPlayer, int timeBetweenFades) {
		this.mp = mp;
		this.stopPlayer = stopPlayer;
		this.time = timeBetweenFades;
	}

	@Override
	public void run() {
		while (volume > 0) {
			try {
				mp.setVolume(volume, volume);
			} catch (Exception e) {}

			volume -= speed;

			try {
				sleep(time + 20);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (stopPlayer)
			try {
				mp.stop();
			} catch (Exception e) {}

		try {
			mp.setVolume(1, 1);
		} catch (Exception e) {}
	}
}
