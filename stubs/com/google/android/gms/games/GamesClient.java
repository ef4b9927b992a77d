// Stand-in for the Play Games client: a local, in-process version (no Google service here).
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

/**
 * Every instance is one player's client of the shared in-process Lobby. It starts disconnected;
 * calls other than connect, disconnect, isConnected, getScore and getAchievementSteps throw
 * IllegalStateException while it is disconnected. The screens are plain Intents that the host
 * activity answers itself in startActivityForResult.
 */
public class GamesClient {

	/** Result extra of the select-players screen: ArrayList<String> of player ids. */
	public static final String EXTRA_PLAYERS = "players";
	/** Result extra of the invitation inbox: the chosen Invitation. */
	public static final String EXTRA_INVITATION = "invitation";

	final String playerId;
	final String displayName;
	private volatile boolean connected = false;

	public GamesClient(String playerId, String displayName) {
		this.playerId = playerId;
		this.displayName = displayName;
	}

	public void connect() {
		connected = true;
	}

	/** Also leaves every room this client is in; its peers are told as if it had left. */
	public void disconnect() {
		connected = false;
		Lobby.leaveAll(this);
	}

	public boolean isConnected() {
		return connected;
	}

	public String getCurrentPlayerId() {
		checkConnected();
		return playerId;
	}

	public void submitScore(String leaderboardId, long score) {
		checkConnected();
		Lobby.submitScore(playerId, leaderboardId, score);
	}

	public void unlockAchievement(String id) {
		checkConnected();
		Lobby.unlockAchievement(playerId, id);
	}

	public void incrementAchievement(String id, int numSteps) {
		checkConnected();
		Lobby.incrementAchievement(playerId, id, numSteps);
	}

	/** Best score this client's player submitted to that leaderboard, 0 if none. */
	public long getScore(String leaderboardId) {
		return Lobby.getScore(playerId, leaderboardId);
	}

	/** Steps recorded for that achievement: an unlock counts as 1, increments add. */
	public int getAchievementSteps(String id) {
		return Lobby.getAchievementSteps(playerId, id);
	}

	public void createRoom(RoomConfig config) {
		checkConnected();
		Lobby.createRoom(this, config);
	}

	public void joinRoom(RoomConfig config) {
		checkConnected();
		Lobby.joinRoom(this, config);
	}

	public void leaveRoom(RoomUpdateListener listener, String roomId) {
		checkConnected();
		Lobby.leaveRoom(this, listener, roomId);
	}

	public void sendReliableRealTimeMessage(Object sentListener, byte[] data, String roomId, String recipientParticipantId) {
		checkConnected();
		Lobby.send(this, data, roomId, recipientParticipantId);
	}

	public void sendUnreliableRealTimeMessage(byte[] data, String roomId, String recipientParticipantId) {
		checkConnected();
		Lobby.send(this, data, roomId, recipientParticipantId);
	}

	/** Extras "min_players" and "max_players"; answer with EXTRA_PLAYERS. */
	public Intent getSelectPlayersIntent(int minPlayers, int maxPlayers) {
		checkConnected();
		return new Intent("com.google.android.gms.games.SELECT_PLAYERS")
				.putExtra("min_players", minPlayers)
				.putExtra("max_players", maxPlayers);
	}

	/** Extra "invitations": the Invitations pending for this player; answer with EXTRA_INVITATION. */
	public Intent getInvitationInboxIntent() {
		checkConnected();
		return new Intent("com.google.android.gms.games.SHOW_INVITATIONS")
				.putParcelableArrayListExtra("invitations", Lobby.invitationsFor(playerId));
	}

	/** Extras "room_id" and "min_participants". */
	public Intent getRealTimeWaitingRoomIntent(Room room, int minParticipantsToStart) {
		checkConnected();
		return new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM")
				.putExtra("room_id", room.getRoomId())
				.putExtra("min_participants", minParticipantsToStart);
	}

	public Intent getAchievementsIntent() {
		checkConnected();
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	public Intent getAllLeaderboardsIntent() {
		checkConnected();
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	/** Extra "leaderboard_id". */
	public Intent getLeaderboardIntent(String leaderboardId) {
		checkConnected();
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
				.putExtra("leaderboard_id", leaderboardId);
	}

	private void checkConnected() {
		if (!connected) {
			throw new IllegalStateException("not connected");
		}
	}
}
