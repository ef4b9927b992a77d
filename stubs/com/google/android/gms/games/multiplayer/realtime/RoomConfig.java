// Stand-in for the Play Games room configuration, read by the local lobby (no Google service here).
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public class RoomConfig {

	private final RoomUpdateListener roomUpdateListener;
	private final RoomStatusUpdateListener roomStatusUpdateListener;
	private final RealTimeMessageReceivedListener messageReceivedListener;
	private final Bundle autoMatchCriteria;
	private final ArrayList<String> invitedPlayerIds;
	private final String invitationId;

	private RoomConfig(Builder b) {
		roomUpdateListener = b.roomUpdateListener;
		roomStatusUpdateListener = b.roomStatusUpdateListener;
		messageReceivedListener = b.messageReceivedListener;
		autoMatchCriteria = b.autoMatchCriteria;
		invitedPlayerIds = new ArrayList<String>(b.invitedPlayerIds);
		invitationId = b.invitationId;
	}

	public static Bundle createAutoMatchCriteria(int minOpponents, int maxOpponents, long exclusiveBitMask) {
		Bundle b = new Bundle();
		b.putInt("min_automatch_players", minOpponents);
		b.putInt("max_automatch_players", maxOpponents);
		b.putLong("exclusive_bit_mask", exclusiveBitMask);
		return b;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	public RoomUpdateListener getRoomUpdateListener() {
		return roomUpdateListener;
	}

	public RoomStatusUpdateListener getRoomStatusUpdateListener() {
		return roomStatusUpdateListener;
	}

	public RealTimeMessageReceivedListener getMessageReceivedListener() {
		return messageReceivedListener;
	}

	/** Null when the room is not auto-matched. */
	public Bundle getAutoMatchCriteria() {
		return autoMatchCriteria;
	}

	public ArrayList<String> getInvitedPlayerIds() {
		return new ArrayList<String>(invitedPlayerIds);
	}

	public String getInvitationId() {
		return invitationId;
	}

	public static class Builder {

		private final RoomUpdateListener roomUpdateListener;
		private RoomStatusUpdateListener roomStatusUpdateListener;
		private RealTimeMessageReceivedListener messageReceivedListener;
		private Bundle autoMatchCriteria;
		private final ArrayList<String> invitedPlayerIds = new ArrayList<String>();
		private String invitationId;

		/**
		 * This stub keeps a null listener as given, unlike Play Games, whose builder rejects a
		 * missing RoomUpdateListener by throwing.
		 */
		private Builder(RoomUpdateListener listener) {
			roomUpdateListener = listener;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			messageReceivedListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			roomStatusUpdateListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatchCriteria = criteria;
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			invitedPlayerIds.addAll(playerIds);
			return this;
		}

		public Builder setInvitationIdToJoin(String id) {
			invitationId = id;
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
