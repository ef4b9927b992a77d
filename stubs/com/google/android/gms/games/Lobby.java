// Stand-in for the Play Games service: one in-process lobby shared by every GamesClient (no Google service here).
package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State changes happen under the class lock; the callbacks they cause are collected and run after
 * the lock is released, on the calling thread. Rooms vanish when their last participant leaves,
 * and their pending invitations with them.
 */
final class Lobby {

	/** Status handed to onJoinedRoom when the invitation or its room is gone. */
	private static final int STATUS_FAILED = 1;

	private static final Map<String, Map<String, Long>> scores = new HashMap<String, Map<String, Long>>();
	private static final Map<String, Map<String, Integer>> steps = new HashMap<String, Map<String, Integer>>();
	private static final Map<String, LobbyRoom> rooms = new LinkedHashMap<String, LobbyRoom>();
	private static final Map<String, Pending> invitations = new LinkedHashMap<String, Pending>();
	private static int roomCount = 0;
	private static int invitationCount = 0;

	private static final class Seat {
		final GamesClient client;
		final String participantId;
		final RoomConfig config;
		boolean connected = false;

		Seat(GamesClient client, RoomConfig config) {
			this.client = client;
			this.participantId = "p_" + client.playerId;
			this.config = config;
		}
	}

	private static final class LobbyRoom {
		final String id;
		final ArrayList<Seat> seats = new ArrayList<Seat>();
		int size;
		int autoMatchSlots;

		LobbyRoom(String id) {
			this.id = id;
		}

		Seat seatOf(GamesClient client) {
			for (Seat s : seats) {
				if (s.client == client) {
					return s;
				}
			}
			return null;
		}

		Seat seatOf(String participantId) {
			for (Seat s : seats) {
				if (s.participantId.equals(participantId)) {
					return s;
				}
			}
			return null;
		}

		boolean hasPlayer(String playerId) {
			for (Seat s : seats) {
				if (s.client.playerId.equals(playerId)) {
					return true;
				}
			}
			return false;
		}
	}

	private static final class Pending {
		final Invitation invitation;
		final String roomId;
		final String playerId;

		Pending(Invitation invitation, String roomId, String playerId) {
			this.invitation = invitation;
			this.roomId = roomId;
			this.playerId = playerId;
		}
	}

	private Lobby() {
	}

	static synchronized void submitScore(String playerId, String leaderboardId, long score) {
		Map<String, Long> board = perPlayer(scores, playerId);
		Long best = board.get(leaderboardId);
		// A higher score always counts as better here, while a Play Games leaderboard can be set
		// so that lower scores rank first.
		if (best == null || score > best) {
			board.put(leaderboardId, score);
		}
	}

	static synchronized long getScore(String playerId, String leaderboardId) {
		Long best = perPlayer(scores, playerId).get(leaderboardId);
		return best == null ? 0 : best;
	}

	static synchronized void unlockAchievement(String playerId, String id) {
		Map<String, Integer> done = perPlayer(steps, playerId);
		if (!done.containsKey(id)) {
			done.put(id, 1);
		}
	}

	static synchronized void incrementAchievement(String playerId, String id, int numSteps) {
		Map<String, Integer> done = perPlayer(steps, playerId);
		Integer old = done.get(id);
		// Steps grow without bound here and never unlock anything, whereas a real incremental
		// achievement has a total number of steps and is unlocked on reaching it.
		done.put(id, (old == null ? 0 : old) + numSteps);
	}

	static synchronized int getAchievementSteps(String playerId, String id) {
		Integer n = perPlayer(steps, playerId).get(id);
		return n == null ? 0 : n;
	}

	static synchronized ArrayList<Invitation> invitationsFor(String playerId) {
		ArrayList<Invitation> list = new ArrayList<Invitation>();
		for (Pending p : invitations.values()) {
			if (p.playerId.equals(playerId)) {
				list.add(p.invitation);
			}
		}
		return list;
	}

	/** Joins a waiting auto-match room if the config auto-matches and one is open, else opens a room. */
	static void createRoom(GamesClient client, final RoomConfig config) {
		List<Runnable> calls = new ArrayList<Runnable>();
		synchronized (Lobby.class) {
			Bundle criteria = config.getAutoMatchCriteria();
			LobbyRoom room = null;
			if (criteria != null) {
				for (LobbyRoom r : rooms.values()) {
					// Any open room with a free auto-match slot matches, provided this player is
					// not already in it. Only the slot count is read from the criteria, so other
					// matching settings, such as an exclusive bit mask, are not compared as the
					// real service compares them.
					if (r.autoMatchSlots > 0 && !r.hasPlayer(client.playerId)) {
						room = r;
						r.autoMatchSlots--;
						break;
					}
				}
			}
			if (room == null) {
				room = new LobbyRoom("room" + (++roomCount));
				room.autoMatchSlots = criteria == null ? 0 : criteria.getInt("max_automatch_players");
				ArrayList<String> invited = config.getInvitedPlayerIds();
				room.size = 1 + room.autoMatchSlots + invited.size();
				for (String playerId : invited) {
					String id = "inv" + (++invitationCount);
					invitations.put(id, new Pending(new Invitation(id), room.id, playerId));
				}
				rooms.put(room.id, room);
			}
			room.seats.add(new Seat(client, config));
			final Room snap = snapshot(room);
			calls.add(new Runnable() {
				public void run() {
					config.getRoomUpdateListener().onRoomCreated(0, snap);
				}
			});
			seated(room, calls);
		}
		run(calls);
	}

	/** Joins the room of the invitation named in the config, if it is still there and meant for this player. */
	static void joinRoom(GamesClient client, final RoomConfig config) {
		List<Runnable> calls = new ArrayList<Runnable>();
		synchronized (Lobby.class) {
			Pending p = invitations.get(config.getInvitationId());
			LobbyRoom room = p == null ? null : rooms.get(p.roomId);
			if (room == null || !p.playerId.equals(client.playerId)) {
				calls.add(new Runnable() {
					public void run() {
						config.getRoomUpdateListener().onJoinedRoom(STATUS_FAILED, null);
					}
				});
			} else {
				invitations.remove(config.getInvitationId());
				room.seats.add(new Seat(client, config));
				final Room snap = snapshot(room);
				calls.add(new Runnable() {
					public void run() {
						config.getRoomUpdateListener().onJoinedRoom(0, snap);
					}
				});
				seated(room, calls);
			}
		}
		run(calls);
	}

	static void leaveRoom(GamesClient client, final RoomUpdateListener listener, final String roomId) {
		List<Runnable> calls = new ArrayList<Runnable>();
		calls.add(new Runnable() {
			public void run() {
				listener.onLeftRoom(0, roomId);
			}
		});
		synchronized (Lobby.class) {
			LobbyRoom room = rooms.get(roomId);
			Seat seat = room == null ? null : room.seatOf(client);
			if (seat != null) {
				unseat(room, seat, calls);
			}
		}
		run(calls);
	}

	/** For a disconnecting client: leaves all its rooms, without onLeftRoom. */
	static void leaveAll(GamesClient client) {
		List<Runnable> calls = new ArrayList<Runnable>();
		synchronized (Lobby.class) {
			for (LobbyRoom room : new ArrayList<LobbyRoom>(rooms.values())) {
				Seat seat = room.seatOf(client);
				if (seat != null) {
					unseat(room, seat, calls);
				}
			}
		}
		run(calls);
	}

	/** Delivered only between two connected participants of the same room; otherwise dropped. */
	static void send(GamesClient client, byte[] data, String roomId, String recipientParticipantId) {
		final RealTimeMessageReceivedListener listener;
		final RealTimeMessage message;
		synchronized (Lobby.class) {
			LobbyRoom room = rooms.get(roomId);
			Seat from = room == null ? null : room.seatOf(client);
			Seat to = room == null ? null : room.seatOf(recipientParticipantId);
			if (from == null || to == null || !from.connected || !to.connected) {
				return;
			}
			listener = to.config.getMessageReceivedListener();
			message = new RealTimeMessage(data.clone());
		}
		if (listener != null) {
			listener.onRealTimeMessageReceived(message);
		}
	}

	/** After a seat was added: connects everyone once the room is full. */
	private static void seated(LobbyRoom room, List<Runnable> calls) {
		if (room.seats.size() < 2 || room.seats.size() < room.size) {
			return;
		}
		room.autoMatchSlots = 0;
		for (Seat s : room.seats) {
			s.connected = true;
		}
		final Room full = snapshot(room);
		for (Seat s : room.seats) {
			final RoomStatusUpdateListener status = s.config.getRoomStatusUpdateListener();
			final List<String> others = new ArrayList<String>();
			for (Seat o : room.seats) {
				if (o != s) {
					others.add(o.participantId);
				}
			}
			if (status != null) {
				calls.add(new Runnable() {
					public void run() {
						status.onPeersConnected(full, others);
						status.onConnectedToRoom(full);
					}
				});
			}
		}
		for (Seat s : room.seats) {
			final RoomUpdateListener listener = s.config.getRoomUpdateListener();
			calls.add(new Runnable() {
				public void run() {
					listener.onRoomConnected(0, full);
				}
			});
		}
	}

	/** Removes a seat: the others get onPeerLeft, and onDisconnectedFromRoom when no peer is left. */
	private static void unseat(LobbyRoom room, Seat seat, List<Runnable> calls) {
		room.seats.remove(seat);
		if (room.seats.isEmpty()) {
			rooms.remove(room.id);
			for (Iterator<Pending> it = invitations.values().iterator(); it.hasNext();) {
				if (it.next().roomId.equals(room.id)) {
					it.remove();
				}
			}
			return;
		}
		final Room snap = snapshot(room);
		final List<String> left = Collections.singletonList(seat.participantId);
		final boolean alone = room.seats.size() == 1;
		for (Seat s : room.seats) {
			final RoomStatusUpdateListener status = s.config.getRoomStatusUpdateListener();
			final boolean wasConnected = s.connected;
			if (status != null) {
				calls.add(new Runnable() {
					public void run() {
						status.onPeerLeft(snap, left);
						if (alone && wasConnected) {
							status.onDisconnectedFromRoom(snap);
						}
					}
				});
			}
		}
	}

	private static Room snapshot(LobbyRoom room) {
		ArrayList<Participant> participants = new ArrayList<Participant>();
		Map<String, String> ids = new HashMap<String, String>();
		for (Seat s : room.seats) {
			participants.add(new Participant(s.participantId, s.client.displayName, s.connected));
			ids.put(s.client.playerId, s.participantId);
		}
		return new Room(room.id, participants, ids);
	}

	private static <V> Map<String, V> perPlayer(Map<String, Map<String, V>> all, String playerId) {
		Map<String, V> m = all.get(playerId);
		if (m == null) {
			m = new HashMap<String, V>();
			all.put(playerId, m);
		}
		return m;
	}

	private static void run(List<Runnable> calls) {
		for (Runnable r : calls) {
			r.run();
		}
	}
}
