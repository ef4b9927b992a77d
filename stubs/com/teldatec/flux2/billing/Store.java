// Stand-in for the app store's billing service: no store is reachable here, so it knows no prices
// and answers every purchase unpaid.
package com.teldatec.flux2.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Store {

	public interface PurchaseListener {
		void onPurchaseFinished(String sku, boolean paid);
	}

	/**
	 * Only a test sets this.
	 */
	static boolean paid = false;

	public Store(Context context) {
	}

	/**
	 * null: the store reported no price.
	 */
	public String getPrice(String sku) {
		return null;
	}

	/**
	 * The answer comes later on the main thread, as a store's would.
	 */
	public void purchase(final String sku, final PurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseFinished(sku, paid);
			}
		});
	}
}
