package com.teldatec.flux2.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

/**
 * Plays one looped background music across activities. An activity switch inside the app sets
 * keepPlaying, so the music goes on; any other release fades it out and stops it.
 */
public class MusicManager {

	private static MediaPlayer player;
	private static int playingID = 0;
	private static boolean keepPlaying = false;

	/**
	 * musicID is a raw resource id; 0 means no music. Nothing plays while "soundOn" is false.
	 */
	public static void start(Context context, int musicID, SharedPreferences preferences) {
		if (musicID == 0 || !preferences.getBoolean("soundOn", true)) {
			return;
		}
		if (player != null && playingID == musicID) {
			return;
		}
		if (player != null) {
			player.release();
		}
		// create answers null when no player can be made for the resource.
		player = MediaPlayer.create(context, musicID);
		playingID = musicID;
		if (player != null) {
			player.setLooping(true);
			player.start();
		}
	}

	public static void setKeepPlaying(boolean keep) {
		keepPlaying = keep;
	}

	public static void release() {
		if (keepPlaying || player == null) {
			return;
		}
		new FadeOutThread(player, true, 0).start();
		player = null;
		playingID = 0;
	}
}
