/*
 * Lazily created singleton whose two constants, 25 level packs and a premium limit of 5, are read
 * statically.
 */
package com.teldatec.flux2.util;

public class LevelPackInfo {

	private static LevelPackInfo instance=null;
	
	public static final int LEVELPACKAMOUNT=25;
	public static final int PREMIUMLIMIT=5;
	
	private LevelPackInfo(){}
	
	public static LevelPackInfo getLevelPackInfo() {
		if(instance==null)
			instance = new LevelPackInfo();
		return instance;
	}
	
}
