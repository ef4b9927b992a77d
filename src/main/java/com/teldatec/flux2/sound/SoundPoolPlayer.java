/*
 * Loads ten sound effects once into a SoundPool that plays at most 8 streams at a time on the
 * music stream. It exposes their ids as static fields and plays one on request only while the
 * "soundOn" preference is true.
 */
package com.teldatec.flux2.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import com.teldatec.flux2.R;
import com.teldatec.flux2.util.SideInformation;

public class SoundPoolPlayer {
	//Define sound and id
	SoundPool soundPool;
	/**
	 * These ids are assigned by the constructor, so they stay 0 until getSoundPoolPlayer is first
	 * called.
	 */
	public static int CLICKSOUND;
	public static int STAR1;
	public static int STAR2;
	public static int STAR3;
	public static int DOWN;
	public static int LEFT;
	public static int REFRESH;
	public static int RIGHT;
	public static int UP;
	public static int WIN;
	private static SoundPoolPlayer instance = null;
	
	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore it.
	 */
	public static SoundPoolPlayer getSoundPoolPlayer(Context context) {
		if (instance == null) {
			instance = new SoundPoolPlayer(context);
		}
		return instance;
	}	
	
	//Constructor method
	private SoundPoolPlayer(Context context) 
	{
		soundPool = new SoundPool(8,AudioManager.STREAM_MUSIC,0);
		CLICKSOUND = soundPool.load(context, R.raw.clicks, 1);
		STAR1 = soundPool.load(context, R.raw.star_1, 1);
		STAR2 = soundPool.load(context, R.raw.star_2, 1);
		STAR3 = soundPool.load(context, R.raw.star_3, 1);
		DOWN = soundPool.load(context, R.raw.down_1, 1);
		LEFT = soundPool.load(context, R.raw.left_1, 1);
		REFRESH = soundPool.load(context, R.raw.refresh_1, 1);
		RIGHT = soundPool.load(context, R.raw.right_1, 1);
		UP = soundPool.load(context, R.raw.up_1, 1);
		WIN = soundPool.load(context, R.raw.win_1, 1);
	}
	
	//Player method
	public void play(int soundID) 
	{
		SharedPreferences settings = SideInformation.getSideInformation().getPreferences();
		// Reads the preference on every call, so turning sound off takes effect at once; a missing
		// key counts as on. It plays at full left and right volume, priority 0, no loop, normal
		// rate.
		if (settings.getBoolean("soundOn", true))
			soundPool.play(soundID, 1, 1, 0, 0, 1);
	}
}
