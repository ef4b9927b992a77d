/*
 * Holds two Coordinates, upLeft and downRight, which the constructor sets and the setters can
 * replace; nothing checks how the two corners relate to each other.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.gameplay.Coordinates;

public class Area {
	private Coordinates upLeft;
	private Coordinates downRight;
	
	public Area(Coordinates upLeft,Coordinates downRight){
		this.setUpLeft(upLeft);
		this.setDownRight(downRight);
	}

	public Coordinates getUpLeft() {
		return upLeft;
	}

	public void setUpLeft(Coordinates upLeft) {
		this.upLeft = upLeft;
	}

	public Coordinates getDownRight() {
		return downRight;
	}

	public void setDownRight(Coordinates downRight) {
		this.downRight = downRight;
	}
}
