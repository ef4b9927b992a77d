/*
 * Models one cell of the puzzle grid: its 1-based position, a direction code from 1 to 4, a
 * sourceSink code, and flags that CalculatingThread recomputes on every tick. CalculatingThread
 * sets aligned by walking from the source block, then calls setConnection, which combines aligned
 * and direction into the connected value. A block is turned through setDirection, which charges
 * one step from the current level, or through setDirectionOmit, which does not. Both accept a
 * change only on a moveable, aligned block whose sourceSink is not 2.
 */
package com.teldatec.flux2.gameplay;

public class Block {
	// Variables
	private Coordinates position;
	/**
	 * Code 2 blocks turning and connection here, and it ends the alignment walk in
	 * CalculatingThread; no other value is tested in this class.
	 */
	private int sourceSink;
	/**
	 * Holds a direction code from 1 to 4 when the block is aligned and points into the grid, else
	 * 0; setConnection is what keeps it current.
	 */
	private float connected = 0;
	private boolean aligned;
	private boolean steadyAligned;
	/**
	 * Neighbour per code, as CalculatingThread steps: 1 is y+1, 2 is x-1, 3 is y-1, 4 is x+1;
	 * stored as a float, so other values are possible and get no opposite and no connection.
	 */
	private float direction;
	private boolean moveable;
	private boolean touchActivated = false;
	private boolean leftTouchActivated;
	private boolean rightTouchActivated;
	private boolean upTouchActivated;
	private boolean downTouchActivated = false;
	private int screenSize;
	private boolean moving = false;
	

	//Constructor
	public Block (Coordinates position, int direction, int sourceSink, boolean moveable){
		this.setPosition(position);
		this.sourceSink = sourceSink;
		// Blocks start unaligned, so neither setter below can turn a new block until the alignment
		// walk reaches it.
		setAligned(false);
		setSteadyAligned(false);

		this.direction = direction;
		setMoveable(moveable);
	}
	
	public Coordinates getPosition() {
		return position;
	}
	
	public void setPosition(Coordinates position) {
		this.position = position;
	}
	
	public float getDirection() {
		return direction;
	}
	
	/**
	 * Pairs 1 with 3 and 2 with 4 in both directions; any other value, such as 2.5, gives 0.
	 */
	public float getOppositeDirection(){
		if (direction == 1){
			return 3;
		} else if (direction == 2){
			return 4;
		} else if(direction == 3){
			return 1;
		} else if(direction == 4){
			return 2;
		} else {
			return 0;
		}
	}
	
	public void setDirection(float direction) {
		// Only moveable, non-sink blocks that are aligned can be turned
		if(moveable == true ){
			if(sourceSink != 2 && aligned == true){
				this.direction = direction;
				
				// Each accepted turn costs one step; CalculatingThread ends the level once the
				// count is 0 or less while the level's sink block is not aligned.
				Game.getGame().getLevel().setStepsRemaining(Game.getGame().getLevel().getStepsRemaining()-1);
			}
		}
	}
	
	/**
	 * Same gate as setDirection, but the level's step count is left unchanged.
	 */
	public void setDirectionOmit(float direction) {
		if(moveable == true ){
			if(sourceSink != 2 && aligned == true){
				this.direction = direction;
			}
		}
	}
	
	/**
	 * Stores the direction as the connection only when it points to a cell inside the grid, else 0.
	 * Blocks that are not aligned, or have sourceSink 2, get 0.
	 */
	public void setConnection(){
		// Edge tests use 1-based coordinates: column 1 and row 1 are the low edges, and levelSize
		// is the high one. Example with levelSize 5: a block at (5,3) gets 0 with direction 4 but
		// 2 with direction 2.
		if (aligned == true && sourceSink != 2){
			// Direction up, unless in the last row
			if(direction == 1 && position.getY() != Game.getGame().getLevel().getLevelSize()){
				setConnected(direction);
			}
			
			// Direction left, unless in the first column
			else if(direction == 2 && position.getX() != 1){
				setConnected(direction);
			}
			// Direction down, unless in the first row
			else if(direction == 3 && position.getY() != 1){
				setConnected(direction);
			}
			
			// Direction right, unless in the last column
			else if(direction == 4 && position.getX() != Game.getGame().getLevel().getLevelSize()){
				setConnected(direction);
			}
			// Pointing off the grid, or between directions while turning
			else {
				setConnected(0);
			}
		} else {
			setConnected(0);
		}
	}
	
	public int getSourceSink() {
		return sourceSink;
	}

	public boolean getAligned() {
		return aligned;
	}

	public void setAligned(boolean aligned) {
		this.aligned = aligned;
	}

	public boolean isMoveable() {
		return moveable;
	}

	public void setMoveable(boolean moveable) {
		this.moveable = moveable;
	}

	public float getConnected() {
		return connected;
	}

	public void setConnected(float connected) {
		this.connected = connected;
	}

	public boolean getTouchActivated() {
		return touchActivated;
	}

	public void setTouchActivated(boolean touchActivated) {
		this.touchActivated = touchActivated;
	}

	public boolean getLeftTouchActivated() {
		return leftTouchActivated;
	}

	public void setLeftTouchActivated(boolean leftTouchActivated) {
		this.leftTouchActivated = leftTouchActivated;
	}

	public boolean getRightTouchActivated() {
		return rightTouchActivated;
	}

	public void setRightTouchActivated(boolean rightTouchActivated) {
		this.rightTouchActivated = rightTouchActivated;
	}

	public boolean getUpTouchActivated() {
		return upTouchActivated;
	}

	public void setUpTouchActivated(boolean upTouchActivated) {
		this.upTouchActivated = upTouchActivated;
	}

	public boolean getDownTouchActivated() {
		return downTouchActivated;
	}

	public void setDownTouchActivated(boolean downTouchActivated) {
		this.downTouchActivated = downTouchActivated;
	}

	public boolean isMoving() {
		return moving;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}

	public boolean getSteadyAligned() {
		return steadyAligned;
	}

	public void setSteadyAligned(boolean steadyAligned) {
		this.steadyAligned = steadyAligned;
	}
}
