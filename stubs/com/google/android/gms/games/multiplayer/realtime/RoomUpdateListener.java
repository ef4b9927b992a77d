// Stand-in for the Play Games room update listener (no Google service here).
package com.google.android.gms.games.multiplayer.realtime;

public interface RoomUpdateListener {
	void onJoinedRoom(int statusCode, Room room);
	void onLeftRoom(int statusCode, String roomId);
	void onRoomConnected(int statusCode, Room room);
	void onRoomCreated(int statusCode, Room room);
}
