// Stand-in for an ad network's full-screen ad: no ad network is reachable here, so an ad never
// loads.
package com.teldatec.flux2.ads;

import android.content.Context;

public class Interstitial {

	public Interstitial(Context context) {
	}

	public void load() {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
