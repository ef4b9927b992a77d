// Stand-in for a Play Games room participant: a snapshot made by the local lobby (no Google service here).
package com.google.android.gms.games.multiplayer;

public class Participant {

	private final String participantId;
	private final String displayName;
	private final boolean connectedToRoom;

	public Participant(String participantId, String displayName, boolean connectedToRoom) {
		this.participantId = participantId;
		this.displayName = displayName;
		this.connectedToRoom = connectedToRoom;
	}

	public String getParticipantId() {
		return participantId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean isConnectedToRoom() {
		return connectedToRoom;
	}
}
