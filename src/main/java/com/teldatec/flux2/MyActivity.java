/*
 * Serves as a base activity that keeps background music going across in-app screen changes,
 * derives a playing field fitted to the screen and stores it with the screen size and preferences
 * in SideInformation, and hands sign-in start and activity results to GPlusManager. onResume
 * recomputes these layout values each time the activity comes forward.
 */
package com.teldatec.flux2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.sound.MusicManager;
import com.teldatec.flux2.util.SideInformation;

public class MyActivity extends Activity implements GameHelper.GameHelperListener {

	SharedPreferences preferences2;
	private boolean minimize = true;

	private int musicID;

	public MyActivity( int musicID , int requestedClients ) {
		this.musicID = musicID ;
	}

	public MyActivity( int musicID ) {
		this.musicID = musicID ;
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);

	}

	@Override
	protected void onResume() {
		super.onResume();

		MusicManager.start(this, musicID, PreferenceManager.getDefaultSharedPreferences(getBaseContext()));
		MusicManager.setKeepPlaying( false );
		minimize = true;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		int height = metrics.heightPixels ;
		int width = metrics.widthPixels ;
		Coordinates screenSize = new Coordinates( width , height ) ;
		// Reference size the layout is calculated against; its ratio 1280/752 is about 1.70.
		Coordinates calcScreenSize = new Coordinates(1280f,752f);

		Coordinates playingField = new Coordinates( 0f , 0f ); 
		SideInformation.getSideInformation().setScreenSize( screenSize ); 
		SideInformation.getSideInformation().setCalcScreenSize( calcScreenSize );

		// Fits the reference ratio inside the screen: on 1280x800 (ratio 1.6) the width limits,
		// giving 1280x752; on 1920x1080 (ratio 1.78) the height limits, giving about 1838x1080.
		if ( calcScreenSize.getX() / calcScreenSize.getY() > screenSize.getX() / screenSize.getY() ) {
			playingField.setX( screenSize.getX() );
			playingField.setY( screenSize.getX() * (calcScreenSize.getY() / calcScreenSize.getX() ) );
		} else {
			playingField.setY( screenSize.getY() );
			playingField.setX( screenSize.getY() * (calcScreenSize.getX() / calcScreenSize.getY() ) );
		}
		
		SideInformation.getSideInformation().setPlayingField( playingField );
		SideInformation.getSideInformation().setPreferences(PreferenceManager.getDefaultSharedPreferences(getBaseContext()));
	}

	@Override
	protected void onPause() {
		MusicManager.release();
		super.onPause();
	}

	@Override
	protected void onUserLeaveHint() {

		MusicManager.release();

		super.onUserLeaveHint();
	}

	@Override
	public void startActivity(Intent intent) {
		// Marks the music to keep playing before another activity is launched; onResume sets it
		// back to false.
		MusicManager.setKeepPlaying( true);
		minimize = false;
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode ) {
		MusicManager.setKeepPlaying( true);
		minimize = false;
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onStart() {
		super.onStart();
		preferences2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Auto sign-in follows the stored gplusloggedin preference, false when unset.
		GPlusManager.getGPlusManager().onStart( preferences2.getBoolean( "gplusloggedin" , false ) );
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {


	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		// Forwards every result straight to the shared game helper, which exists only once
		// initiateGPlusManager has run.
		GPlusManager.getGPlusManager().getGameHelper().onActivityResult(request, response, data);
	}
}
