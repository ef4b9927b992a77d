/*
 * Keeps one shared manager that wraps a GameHelper for Google Play Games sign-in and runs a
 * real-time two-player room. An activity first passes itself to initiateGPlusManager, may call
 * setRequestedClients, then setupGPlusManager and onStart; most other methods forward to the
 * helper and need it to exist. Starting a match creates a room whose callbacks land here:
 * onRoomCreated or onJoinedRoom store the room id and open the waiting room, and onRoomConnected
 * records participants, this player's sorted slot and display names. Afterwards sendGameData and
 * onRealTimeMessageReceived exchange comma-separated text commands whose effects are written into
 * the shared Game object.
 */
package com.teldatec.flux2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.OnInvitationsLoadedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.plus.PlusClient;
import com.teldatec.flux2.gameplay.Game;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class GPlusManager implements RoomUpdateListener, RealTimeMessageReceivedListener,
RoomStatusUpdateListener, OnInvitationReceivedListener, OnInvitationsLoadedListener {

	/**
	 * Bit flags for which clients to request; they combine with |, so CLIENT_ALL is 0x07.
	 */
	public static final int CLIENT_GAMES = 0x01;
	public static final int CLIENT_PLUS = 0x02;
	public static final int CLIENT_APPSTATE = 0x04;
	public static final int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS
			| CLIENT_APPSTATE;

	/**
	 * Created on the first getGPlusManager call and reused afterwards, so every activity shares
	 * the same helper and room state.
	 */
	private static GPlusManager instance = null;

	Activity gActivity;
	protected GameHelper mGameHelper;
	protected int mRequestedClients = CLIENT_GAMES ;

	/**
	 * Nothing in this class sets it back to false, so the helper's onStart runs at most once per
	 * manager.
	 */
	boolean started = false ;
	boolean setUp = false ;
	boolean initiated = false ;
	/**
	 * Starts true, so the first onStart call only clears it and skips sign-in; later calls start
	 * the helper.
	 */
	boolean blockAutoLogin = true ;

	/**
	 * Empty until a room is created or joined; leaveGamingRoom treats the empty string as no room.
	 */
	private String mRoomId = "";

	/**
	 * Display names by slot: index i holds the participant at position i of the sorted participant
	 * ids, sized for four.
	 */
	private String[] names = new String[4] ;

	private String myParticipantId;

	/**
	 * Request codes for startActivityForResult; the results arrive through the activity's
	 * onActivityResult.
	 */
	final static int RC_SELECT_PLAYERS = 10000;
	final static int RC_INVITATION_INBOX = 10001;
	final static int RC_WAITING_ROOM = 10002;

	private int amountOfPlayers ;

	private ArrayList<Participant> participants;
	/**
	 * One-based position of this player among the sorted participant ids; originalSpotToFill keeps
	 * the value set on connection while this one can be changed through its setter.
	 */
	private int spotToFill ;

	private String[] pIdToPlayerId = new String[4] ;

	private int originalSpotToFill ;



	public static GPlusManager getGPlusManager() {
		if (instance == null) {
			instance = new GPlusManager();
		}
		return instance;
	}

	private GPlusManager() {       

	}

	public void initiateGPlusManager(Activity act) {
		gActivity = act;
		// A helper is built only the first time or if it is missing; later calls just point it at
		// the new activity.
		if (!initiated || mGameHelper == null) {
			mGameHelper = new GameHelper(act);
			initiated = true ;
		}
		mGameHelper.setActivity(act);
	}

	public void setRequestedClients(int rc) {
		mRequestedClients = rc ;
	}

	public void setupGPlusManager(GameHelper.GameHelperListener gha) {
		// Runs the helper setup once with the clients requested so far, so setRequestedClients
		// must come before it to take effect.
		if (!setUp) {
			mGameHelper.setup(gha, mRequestedClients);
			setUp = true ;
		}
	}

	public void onStart() {
		if (blockAutoLogin) {
			blockAutoLogin = false ;
		}else {
			if (!started) {
				mGameHelper.onStart(gActivity);
				started = true ;
			}
		}
	}

	public void onStart(boolean auto) {
		if (blockAutoLogin) {
			blockAutoLogin = false ;
		}else {
			if (!started) {
				// Builds a helper here if none exists, using the activity from
				// initiateGPlusManager, then sets auto sign-in before starting.
				if (mGameHelper == null) {
					mGameHelper = new GameHelper(gActivity);
					initiated = true ;
				}
				mGameHelper.setmAutoSignIn(auto);
				mGameHelper.onStart(gActivity);	
				started = true ;
			}
		}
	}

	public void onActivityResult(int request, int response, Intent intent) {
		mGameHelper.onActivityResult(request, response, intent);
	}

	public GamesClient getGamesClient() {
		return mGameHelper.getGamesClient();
	}

	public AppStateClient getAppStateClient() {
		return mGameHelper.getAppStateClient();
	}

	public PlusClient getPlusClient() {
		return mGameHelper.getPlusClient();
	}

	public boolean isSignedIn() {
		return mGameHelper.isSignedIn();
	}

	public void beginUserInitiatedSignIn() {
		mGameHelper.beginUserInitiatedSignIn();
	}

	public void signOut() {
		mGameHelper.signOut();
	}

	public void showAlert(String title, String message) {
		mGameHelper.showAlert(title, message);
	}

	public void showAlert(String message) {
		mGameHelper.showAlert(message); 
	}

	public void enableDebugLog(boolean enabled, String tag) {
		mGameHelper.enableDebugLog(enabled, tag);
	}

	public String getInvitationId() {
		return mGameHelper.getInvitationId();
	}

	public void reconnectClients(int whichClients) {
		mGameHelper.reconnectClients(whichClients);
	}

	public String getScopes() {
		return mGameHelper.getScopes();
	}

	public boolean hasSignInError() {
		return mGameHelper.hasSignInError();
	}

	public ConnectionResult getSignInError() {
		return mGameHelper.getSignInError();
	}

	public void setSignInMessages(String signingInMessage, String signingOutMessage) {
		mGameHelper.setSigningInMessage(signingInMessage);
		mGameHelper.setSigningOutMessage(signingOutMessage);
	}

	public GameHelper getGameHelper() {
		return mGameHelper ;
	}

	public void submitLeaderboard(String leaderboardId, long score) {
		// Scores submitted while signed out are dropped, not queued.
		if(isSignedIn()) {
			getGamesClient().submitScore(leaderboardId, score);
		}
	}

	public void beginAutoMatchGame() {
		// auto-match criteria to invite one random automatch opponent.
		Bundle am = RoomConfig.createAutoMatchCriteria(1, 1, 0);

		// build the room config:
		RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
		// The criteria ask for exactly one auto-matched opponent, minimum 1 and maximum 1, with an
		// exclusive bit mask of 0.
		roomConfigBuilder.setAutoMatchCriteria(am);
		RoomConfig roomConfig = roomConfigBuilder.build();

		// create room:
		GPlusManager.getGPlusManager().getGamesClient().createRoom(roomConfig);
		// Keeps the screen on while matching; the room callbacks clear the flag when their status
		// code is non-zero.
		gActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	//creates a basic room configuration.
	public RoomConfig.Builder makeBasicRoomConfigBuilder() {
		// Registers this object as room update, message and room status listener, so all the room
		// callbacks below land here.
		return RoomConfig.builder(this)
				.setMessageReceivedListener(this)
				.setRoomStatusUpdateListener(this);
	}

	public void beginCreateGame() {
		// launch the player selection screen
		// exactly 1 other player
		Intent intent = getGamesClient().getSelectPlayersIntent(1, 1);
		// The chosen player comes back under RC_SELECT_PLAYERS in the activity's onActivityResult.
		gActivity.startActivityForResult(intent, RC_SELECT_PLAYERS);
	}

	public void launchInvitations() {
		// launch the intent to show the invitation inbox screen
		Intent intent = getGamesClient().getInvitationInboxIntent();
		gActivity.startActivityForResult(intent, RC_INVITATION_INBOX);
	}

	public void leaveGamingRoom() {
		// Only leaves when a room id is set; the id itself is not cleared here.
		if (!mRoomId.equals("")) {
			getGamesClient().leaveRoom(this, mRoomId);
		}
	}

	public String getRoomId() {
		return mRoomId;
	}

	public void setRoomId(String rid) {
		mRoomId = rid;
	}

	@Override
	public void onInvitationsLoaded(int arg0, InvitationBuffer arg1) {

	}

	@Override
	public void onConnectedToRoom(Room arg0) {

	}

	@Override
	public void onDisconnectedFromRoom(Room arg0) {
		// Losing the room connection ends the match for this side: it is marked finished by
		// disconnect, with the opponent both finished and gone.
		Game.getGame().setFinishedBecauseDisconnected(true);
		Game.getGame().setOpponentFinished(true);
		Game.getGame().setOpponentDisconnected(true);
	}

	@Override
	public void onPeerDeclined(Room arg0, List<String> arg1) {

	}

	@Override
	public void onPeerInvitedToRoom(Room arg0, List<String> arg1) {

	}

	@Override
	public void onPeerJoined(Room arg0, List<String> arg1) {

	}

	@Override
	public void onPeerLeft(Room arg0, List<String> arg1) {

	}

	@Override
	public void onPeersConnected(Room arg0, List<String> arg1) {

	}

	@Override
	public void onPeersDisconnected(Room arg0, List<String> arg1) {

	}

	@Override
	public void onRoomAutoMatching(Room arg0) {

	}

	@Override
	public void onRoomConnecting(Room arg0) {

	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage m) {
		// Messages are comma-separated text commands; each check below looks only at the first
		// field, e.g. "points,150" sets the opponent's score to 150.
		byte[] b = m.getMessageData();
		if ( b == null ) {
			return ;
		}
		String[] splits = new String(b).split( "," );
		// split drops trailing empty strings, so a message made only of commas yields no fields.
		if ( splits.length == 0 ) {
			return ;
		}
		if ( splits[0].equals( "s" ) && splits.length > 1 && splits[1].length() > 0 ) {
			try {
				// Only the first character of the second field is parsed: "s,12" suggests size 1,
				// and "s,x" is caught and ignored.
				Game.getGame().setSuggestedSize( Integer.parseInt( splits[1].substring( 0 , 1 ) ) );
			} catch ( NumberFormatException e ) {
				e.printStackTrace();
			}
		}
		if ( splits[0].equals( "swap" ) ) {
			Game.getGame().setNeedsBeSwapped( true );
		}
		if ( splits[0].equals( "start" ) && splits.length > 1 ) {
			ArrayList< Integer > newLevelList = new ArrayList< Integer >();
			// Levels are joined with +, a regex metacharacter, hence the quote: "start,3+7+12"
			// gives levels [3, 7, 12].
			String[] levelsplits = splits[1].split( Pattern.quote( "+" ) ) ;
			try {
				for( String s : levelsplits) {
					// Non-digits are stripped first, so "L3" reads as 3; a piece with no digits
					// throws and the whole start command is dropped before any Game value is set.
					newLevelList.add( Integer.parseInt( s.replaceAll( "\\D+","") ) ) ;
				}
			} catch ( NumberFormatException e ) {
				e.printStackTrace();
				return ;
			}
			Game.getGame().setTimetrail_levels( newLevelList ) ;
			Game.getGame().setMustBeStarted( true );
		}
		if ( splits[0].equals( "points" ) && splits.length > 1 ) {
			try {
				// Non-digit characters are removed before parsing, so "-5" reads as 5.
				Game.getGame().setOpponentsScore( Integer.parseInt( splits[1].replaceAll( "\\D+","")));
			} catch ( NumberFormatException e ) {
				e.printStackTrace();
			}
		}
		if ( splits[0].equals( "finish" ) ) {
			Game.getGame().setOpponentFinished( true );
		}
		if ( splits[0].equals( "again" ) ) {
			Game.getGame().setOpponentWantsToPlayAgain( true );
		}
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		// A status of 0 means success; on failure only the keep-screen-on flag is cleared.
		if (statusCode != 0) {
			gActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			return;
		}
		// remember the room ID:
		GPlusManager.getGPlusManager().setRoomId(room.getRoomId());

		// show the waiting room UI
		Intent i = GPlusManager.getGPlusManager().getGamesClient().getRealTimeWaitingRoomIntent(room, Integer.MAX_VALUE);
		// Integer.MAX_VALUE is passed as the minimum participant count before the waiting room
		// lets play start.
		gActivity.startActivityForResult(i, RC_WAITING_ROOM);
	}

	@Override
	public void onLeftRoom(int arg0, String arg1) {

	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		if (statusCode != 0) {
			gActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			return;
		}
		// Count the connected players
		int connectedPlayers = 0 ;
		// Only participants currently connected are counted into amountOfPlayers.
		for ( Participant p : room.getParticipants() ) {
			if ( p.isConnectedToRoom() ) {
				connectedPlayers++ ;
			}
		}
		setAmountOfPlayers( connectedPlayers );

		// get my participant ID
		myParticipantId = room.getParticipantId(GPlusManager.getGPlusManager().getGamesClient().getCurrentPlayerId());

		participants = room.getParticipants();
		ArrayList< String > ids = room.getParticipantIds();
		// Sorting the id list gives every device the same order, so slots and names line up on
		// both sides.
		Collections.sort( ids );
		for ( int i = 0 ; i < ids.size() ; i++ ) {
			String participantId = ids.get( i ) ;
			if ( participantId.equals( myParticipantId ) ) {
				// Slots are one-based: with sorted ids [a, b] and this player b, spotToFill
				// becomes 2.
				spotToFill = i+1 ;
				originalSpotToFill = i+1;
			}
			pIdToPlayerId[ i ] = participantId ;
			// Matches this id back to its Participant to fetch the display name for the same slot.
			for( Participant p : participants ) {
				if ( p.getParticipantId().equals( participantId ) ) {
					names[i] = p.getDisplayName() ;
				}
			}
		}
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		// A failed status only clears the keep-screen-on flag; a non-null room still has its id
		// stored and the waiting room shown.
		if (statusCode != 0)
			gActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// remember the room ID:
		if (room != null) {
			mRoomId = room.getRoomId();

			// show the waiting room UI
			Intent i = GPlusManager.getGPlusManager().getGamesClient().getRealTimeWaitingRoomIntent(room, Integer.MAX_VALUE);
			gActivity.startActivityForResult(i, RC_WAITING_ROOM);
		}
	}

	@Override
	public void onInvitationReceived(Invitation arg0) {

	}

	public void setAmountOfPlayers( int amount ) {
		this.amountOfPlayers = amount ;
	}

	public int getAmountOfPlayers() {
		return this.amountOfPlayers ;
	}

	public void setSpotToFill( int spot ) {
		this.spotToFill = spot ;
	}

	public int getSpotToFill() {
		return this.spotToFill ;
	}

	public String[] getNames() {
		return names;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

	public void sendGameData(String string, boolean reliable) {
		byte[] sendMessage = toByteArray( string.toCharArray() ) ;
		// Sends to everyone except this player; participants and myParticipantId are set in
		// onRoomConnected, so this needs a connected room first.
		for ( Participant p : participants ) {
			if ( !p.getParticipantId().equals( myParticipantId ) ) {
				if ( reliable ) {
					// Reliable sends pass no completion callback, so delivery results are not
					// reported here.
					getGamesClient().sendReliableRealTimeMessage(null, sendMessage, mRoomId, p.getParticipantId() ) ;
				}else {
					getGamesClient().sendUnreliableRealTimeMessage(sendMessage, mRoomId, p.getParticipantId() ) ;
				}
			}
		}
	}

	public static byte[] toByteArray(char[] array) {
		// Uses the platform default charset, the same one new String(b) decodes with on receipt.
		return toByteArray(array, Charset.defaultCharset());
	}

	public static byte[] toByteArray(char[] array, Charset charset) {
		CharBuffer cbuf = CharBuffer.wrap(array);
		ByteBuffer bbuf = charset.encode(cbuf);
		// Only the encoded bytes: the buffer's array may run on past its limit.
		return Arrays.copyOf(bbuf.array(), bbuf.limit());
	}

	public int getOriginalSpotToFill() {
		return originalSpotToFill;
	}

	public void setOriginalSpotToFill(int originalSpotToFill) {
		this.originalSpotToFill = originalSpotToFill;
	}





}
