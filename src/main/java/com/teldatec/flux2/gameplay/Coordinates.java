package com.teldatec.flux2.gameplay;

/**
 * A point or a size on screen: x and y in pixels.
 */
public class Coordinates {

	private float x;
	private float y;

	public Coordinates(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
