package com.teldatec.flux2.gameplay;

import java.util.ArrayList;

/**
 * Holds the blocks and counters of one loaded level; stepsRemaining starts equal to levelSteps.
 */
public class Level {
	private ArrayList<Block> blocks;
	private int levelNumber;
	private int levelSize;
	private int levelSteps;
	private int stepsRemaining;
	private int calculatedSN1;
	private int calculatedSN2;
	private int savedSN1;
	private int savedSN2;
	private Block neededBlock;
	private Block sinkBlock;
	private Block sourceBlock;
	
	public Level (int levelnumber, int levelsize, int levelsteps, ArrayList<Block> blocks, int csn1, int ssn1, int csn2, int ssn2) {
		this.levelNumber = levelnumber;
		this.setLevelSize(levelsize);
		this.levelSteps = levelsteps;
		this.setStepsRemaining(levelsteps);
		this.setBlocks(blocks);
		this.calculatedSN1 = csn1;
		this.savedSN1 = ssn1;
		this.calculatedSN2 = csn2;
		this.savedSN2 = ssn2;
	}
	
	public ArrayList<Block> getBlocks() {
		return blocks;
	}

	public void setBlocks(ArrayList<Block> blocks) {
		this.blocks = blocks;
	}
	
	/**
	 * Compares coordinates by value; if several blocks match, the last one wins. With no match it
	 * returns the block found by an earlier call, or null if none ever matched. Synchronized: the
	 * game loop and a touch look blocks up at the same time through that one field.
	 */
	public synchronized Block getBlockWithPosition(Coordinates position) {
		for (Block b : blocks) {
			if (position.getX() == b.getPosition().getX() && position.getY() == b.getPosition().getY())
				neededBlock = b;
		}
		return neededBlock;
	}
	
	/**
	 * Source/sink code 2 marks the sink and 1 the source; same last-match and keep-previous rule
	 * as getBlockWithPosition.
	 */
	public Block getSinkBlock() {
		for (Block b : blocks) {
			if (b.getSourceSink() == 2)
				sinkBlock = b;
		}
		return sinkBlock;
	}
	public Block getSourceBlock() {
		for (Block b : blocks) {
			if (b.getSourceSink() == 1)
				sourceBlock = b;
		}
		return sourceBlock;
	}

	public int getLevelSize() {
		return levelSize;
	}

	public void setLevelSize(int levelSize) {
		this.levelSize = levelSize;
	}

	public int getStepsRemaining() {
		return stepsRemaining;
	}

	public void setStepsRemaining(int stepsRemaining) {
		this.stepsRemaining = stepsRemaining;
	}

	public int getCalculatedSN1() {
		return calculatedSN1;
	}

	public void setCalculatedSN1(int calculatedSN1) {
		this.calculatedSN1 = calculatedSN1;
	}

	public int getSavedSN1() {
		return savedSN1;
	}

	public void setSavedSN1(int savedSN1) {
		this.savedSN1 = savedSN1;
	}

	public int getCalculatedSN2() {
		return calculatedSN2;
	}

	public void setCalculatedSN2(int calculatedSN2) {
		this.calculatedSN2 = calculatedSN2;
	}

	public int getSavedSN2() {
		return savedSN2;
	}

	public void setSavedSN2(int savedSN2) {
		this.savedSN2 = savedSN2;
	}
}
