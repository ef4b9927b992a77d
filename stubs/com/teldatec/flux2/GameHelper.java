// Stand-in for the Play Games sign-in helper: signs the local player in, in-process (no Google service here).
package com.teldatec.flux2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusClient;

/**
 * Sign-in always succeeds. The device has one local player, so every helper hands out the same
 * GamesClient; signing in connects it and signing out disconnects it.
 */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private static final GamesClient GAMES_CLIENT = new GamesClient("me", "Me");

	private final AppStateClient mAppStateClient = new AppStateClient();
	private final PlusClient mPlusClient = new PlusClient();
	private Activity mActivity;
	private GameHelperListener mListener;
	private int mRequestedClients = GPlusManager.CLIENT_GAMES;
	private boolean mAutoSignIn = true;
	private boolean mSignedIn = false;

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener, int clients) {
		mListener = listener;
		mRequestedClients = clients;
	}

	public void setmAutoSignIn(boolean autoSignIn) {
		mAutoSignIn = autoSignIn;
	}

	public void onStart(Activity activity) {
		mActivity = activity;
		if (mAutoSignIn) {
			signIn();
		}
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// No sign-in screen is ever shown, so no result belongs to this helper.
	}

	public void beginUserInitiatedSignIn() {
		signIn();
	}

	public void signOut() {
		mSignedIn = false;
		GAMES_CLIENT.disconnect();
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	public GamesClient getGamesClient() {
		return GAMES_CLIENT;
	}

	public AppStateClient getAppStateClient() {
		return mAppStateClient;
	}

	public PlusClient getPlusClient() {
		return mPlusClient;
	}

	public void showAlert(String title, String message) {
		new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).create().show();
	}

	public void showAlert(String message) {
		showAlert(null, message);
	}

	public void enableDebugLog(boolean enabled, String tag) {
		// The local sign-in has nothing to log.
	}

	/** No invitation ever comes with the local sign-in. */
	public String getInvitationId() {
		return null;
	}

	public void reconnectClients(int whichClients) {
		// The local clients never drop, so there is nothing to reconnect.
	}

	public String getScopes() {
		StringBuilder scopes = new StringBuilder();
		if ((mRequestedClients & GPlusManager.CLIENT_GAMES) != 0) {
			scopes.append("games ");
		}
		if ((mRequestedClients & GPlusManager.CLIENT_PLUS) != 0) {
			scopes.append("plus.login ");
		}
		if ((mRequestedClients & GPlusManager.CLIENT_APPSTATE) != 0) {
			scopes.append("appstate ");
		}
		return scopes.toString().trim();
	}

	public boolean hasSignInError() {
		return false;
	}

	public ConnectionResult getSignInError() {
		return null;
	}

	public void setSigningInMessage(String message) {
		// No progress dialog is shown for the local sign-in.
	}

	public void setSigningOutMessage(String message) {
	}

	private void signIn() {
		GAMES_CLIENT.connect();
		mSignedIn = true;
		if (mListener != null) {
			mListener.onSignInSucceeded();
		}
	}
}
