/*
 * Constant defaults: anti-aliasing on, color-blind mode off, sound on.
 */
package com.teldatec.flux2.util;

public class DefaultPreferences {
	public static final boolean antiAliasing = true;
	public static final boolean colorBlindMode = false;
	public static final boolean soundOn = true;
}
