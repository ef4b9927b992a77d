// Stand-in for a Play Games real-time message, delivered in-process by the local lobby (no Google service here).
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {

	private final byte[] data;

	public RealTimeMessage(byte[] data) {
		this.data = data;
	}

	public byte[] getMessageData() {
		return data;
	}
}
