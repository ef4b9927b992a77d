// Stand-in for the Play Games invitations-loaded listener (no Google service here).
package com.google.android.gms.games.multiplayer;

public interface OnInvitationsLoadedListener {
	void onInvitationsLoaded(int statusCode, InvitationBuffer buffer);
}
