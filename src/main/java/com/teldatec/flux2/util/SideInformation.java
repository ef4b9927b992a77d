package com.teldatec.flux2.util;

import android.content.SharedPreferences;

import com.teldatec.flux2.gameplay.Coordinates;

/*data storage*/
public class SideInformation {
    /**
     * Created on first call to getSideInformation() and shared from then on. There is no locking
     * around the creation.
     */
    private static SideInformation instance = null;

    //shared preferences
    private SharedPreferences preferences;

    //the screenSize that is used for java drawing calculations
    private Coordinates screenSize = null;
    //the real screensize
    private Coordinates calcScreenSize = null;
    //the playing field (with borders)
    private Coordinates playingField = null;

    //preloaded coordinates factors for 5x5, 6x6 and 7x7 blocks
    private float factor5, factor6, factor7;

    /**
     * Private, so getSideInformation() is the only way to get an instance.
     */
    private SideInformation() {}

    public static SideInformation getSideInformation(){
        if (instance == null) {
            instance = new SideInformation();
        }
        return instance;
    }

    public void setPreferences(SharedPreferences p){
        preferences = p;
    }

    public SharedPreferences getPreferences(){
        return preferences;
    }

    public Coordinates getScreenSize() {
        return screenSize;
    }

    public Coordinates getCalcScreenSize() {
        return calcScreenSize;
    }

    public Coordinates getPlayingField() {
        return playingField;
    }

    public void setPlayingField(Coordinates c){
        playingField = c;
    }

    public void setCalcScreenSize(Coordinates c){
        calcScreenSize = c;
    }

    public void setScreenSize(Coordinates c){
        screenSize = c;
    }

    /**
     * setScreenSize must be called first, or getX() runs on null. Each factor is 90% of the screen
     * width split into that many blocks, e.g. width 1000 gives 900/6 = 150 and 900/7 ≈ 128.57.
     */
    public void setFactors(){
        factor6 = (screenSize.getX()* 0.9f)/ 6;
        factor7 = (screenSize.getX()* 0.9f)/ 7;
    }
}
