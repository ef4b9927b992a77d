/*
 * Mutable button state: a pressed flag that starts false, a covering Area, a transparancy value
 * and an id that is fixed at construction and has no setter.
 */
package com.teldatec.flux2.util;

public class Button {
	private boolean pressed;
	private Area coveringArea;
	/**
	 * Starts at 255 for every button, and only setTransparancy changes it.
	 */
	private int transparancy=255;
	private int id;
	
	/**
	 * Leaves coveringArea null and id at 0.
	 */
	public Button(){
		this.setPressed(false);
	}
	
	public Button(Area coveringArea, int id){
		this.setPressed(false);
		this.coveringArea=coveringArea;
		this.id=id;
	}

	public boolean getPressed() {
		return pressed;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public Area getCoveringArea() {
		return coveringArea;
	}

	public void setCoveringArea(Area coveringArea) {
		this.coveringArea = coveringArea;
	}

	public int getTransparancy() {
		return transparancy;
	}

	public void setTransparancy(int transparancy) {
		this.transparancy = transparancy;
	}

	public int getId() {
		return id;
	}
}
