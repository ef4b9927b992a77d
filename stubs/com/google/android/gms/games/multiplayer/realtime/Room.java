// Stand-in for a Play Games room: a snapshot made by the local lobby (no Google service here).
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Room {

	private final String roomId;
	private final ArrayList<Participant> participants;
	private final Map<String, String> participantIdsByPlayerId;

	public Room(String roomId, List<Participant> participants, Map<String, String> participantIdsByPlayerId) {
		this.roomId = roomId;
		this.participants = new ArrayList<Participant>(participants);
		this.participantIdsByPlayerId = new HashMap<String, String>(participantIdsByPlayerId);
	}

	public String getRoomId() {
		return roomId;
	}

	public ArrayList<Participant> getParticipants() {
		return new ArrayList<Participant>(participants);
	}

	public ArrayList<String> getParticipantIds() {
		ArrayList<String> ids = new ArrayList<String>();
		for (Participant p : participants) {
			ids.add(p.getParticipantId());
		}
		return ids;
	}

	/** Null if that player is not in this room. */
	public String getParticipantId(String playerId) {
		return participantIdsByPlayerId.get(playerId);
	}
}
