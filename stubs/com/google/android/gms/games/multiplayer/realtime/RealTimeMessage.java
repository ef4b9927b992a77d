// Stand-in for a Play Games real-time message, delivered in-process by the local lobby (no Google service here).
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {

	private final String senderParticipantId;
	private final byte[] data;

	public RealTimeMessage(String senderParticipantId, byte[] data) {
		this.senderParticipantId = senderParticipantId;
		this.data = data;
	}

	public byte[] getMessageData() {
		return data;
	}

	public String getSenderParticipantId() {
		return senderParticipantId;
	}
}
