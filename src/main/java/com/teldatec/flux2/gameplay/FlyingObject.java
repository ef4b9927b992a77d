/*
 * Background objects that drift in a straight line across the screen while they spin. initiate
 * places an object 40 pixels outside a random screen edge, aimed straight across, and gives it a
 * random type, speed and spin. CalculatingThread then calls move and spin on each tick while
 * holding the object's own lock. checkOutOfBounds re-runs initiate once the object is more than 50
 * pixels past any edge, so objects are reused instead of replaced.
 */
package com.teldatec.flux2.gameplay;

import com.teldatec.flux2.util.SideInformation;
import com.teldatec.flux2.util.SynchronizingObject;

import java.util.Random;

public class FlyingObject {
	// Constants
	public static final int DIFFERENTTYPES = 5;
	/**
	 * Cap on live objects; CalculatingThread adds one per tick until this many exist.
	 */
	public static final int AMOUNT = 10;
	private static final int SPINSPEEDFACTOR = 1;
	private static final int SPEEDFACTOR = 1;
	
	// Variables
	private Coordinates position;
	private int type;
	private float spinPosition;
	private float spinSpeed;
	private float direction;
	private float speed;
	/**
	 * Lock that CalculatingThread holds around move and spin.
	 */
	private SynchronizingObject stateSyncObject = null;
	private Random random;
	private Coordinates screenSize;
	
	// Constructor
	public FlyingObject(){
		stateSyncObject = new SynchronizingObject();
		random = new Random();
		screenSize = SideInformation.getSideInformation().getScreenSize();
	}
	
	/// Initiate
	// Initiates the object with correct parameters
	public void initiate() {
		// Declarations
		int offset = 40;
		
		// Setting position, speed and direction
		switch (random.nextInt(4)){
		// Directions are in radians: 1.57 moves toward +y, 4.71 toward -y, 0 toward +x and 3.14
		// toward -x; each points from its start edge into the screen.
		case 0:
			// nextInt needs a positive bound, so screen width and height must each be at least 1,
			// or this throws.
			setPosition(new Coordinates(random.nextInt((int)screenSize.getX()), -offset));
			setDirection(1.57f);
			break;
		case 1:
			setPosition(new Coordinates(random.nextInt((int)screenSize.getX()), (int)(screenSize.getY() + offset)));
			setDirection(4.71f);
			break;
		case 2:
			setPosition(new Coordinates(-offset, random.nextInt((int)screenSize.getY())));
			setDirection(0);
			break;
		case 3:
			setPosition(new Coordinates((int)(screenSize.getX() + offset), random.nextInt((int)screenSize.getY())));
			setDirection(3.14f);
			break;
		}
		
		// Set type and speeds
		setType(random.nextInt(DIFFERENTTYPES));
		// Speed is 3 times a value in [0.5, 1.5), which gives 1.5 up to just under 4.5 pixels per
		// tick.
		setSpeed((3.0f*(random.nextFloat() + 0.5f)));
		// Spin speed lies in [-1, 1) per tick, so objects turn either way.
		setSpinSpeed(SPINSPEEDFACTOR*(-1+2*random.nextFloat()));
		setSpinPosition(0);
	}

	
	/// Move
	// Handles the movement of the object
	public void move() {
		// Declarations
		float xSpeed;
		float ySpeed;
		
		// Calculate actual movement
		xSpeed = (float)(getSpeed() * Math.cos(getDirection()));
		// Example: speed 3 at direction 0 moves x by 3 and y by 0; at 1.57 the cosine is about
		// 0.0008, so x drifts only slightly.
		ySpeed = (float)(getSpeed() * Math.sin(getDirection()));
		
		// Set these as movement for the object
		setPosition(new Coordinates(getPosition().getX()+xSpeed, getPosition().getY()+ySpeed));
	}
	
	/// Spin
	// Handles the spinning animation
	public void spin() {
		// Spin position is never wrapped; it keeps growing or shrinking until initiate resets it
		// to 0.
		this.setSpinPosition(getSpinPosition() + getSpinSpeed());
	}
	
	/// Check out of bounds
	public void checkOutOfBounds() {
		// The margin of 50 is larger than the spawn offset of 40, so a freshly placed object is
		// not already out of bounds.
		if (getPosition().getX() < -50 || getPosition().getX() > screenSize.getX() + 50
			|| getPosition().getY() < -50 || getPosition().getY() > screenSize.getY() + 50) {
			initiate();
		}
	}
	
	
	// Getters and setters
	public Coordinates getPosition() {
		return position;
	}

	public void setPosition(Coordinates position) {
		this.position = position;
	}

	public float getDirection() {
		return direction;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getSpinSpeed() {
		return spinSpeed;
	}

	public void setSpinSpeed(float spinSpeed) {
		this.spinSpeed = spinSpeed;
	}

	public float getSpinPosition() {
		return spinPosition;
	}

	public void setSpinPosition(float spinPosition) {
		this.spinPosition = spinPosition;
	}

	public SynchronizingObject getStateSyncObject() {
		return stateSyncObject;
	}

	public void setStateSyncObject(SynchronizingObject stateSyncObject) {
		this.stateSyncObject = stateSyncObject;
	}
}
