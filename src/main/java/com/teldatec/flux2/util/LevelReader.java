/*
 * Parses level text into Level objects. Each line is split on single spaces, and its first word
 * picks its role: level, size and steps set integers, block adds a Block, and fcsn1 and nscf2 set
 * stored check values. Any other line is ignored. The block directions are summed into two derived
 * numbers that Level receives alongside the stored ones. The string and file readers rebuild
 * newline-separated text and feed it to the list parser.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.Coordinates;
import com.teldatec.flux2.gameplay.Level;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LevelReader {
	/**
	 * Returns null if any line fails to parse, for example because of a missing field or a
	 * non-numeric value; a repeated keyword keeps its last value.
	 */
	public Level readLevel(ArrayList<String> levelInAStringArrayList) {
		String[] lineData;
		try{
			int levelNumber = 0;
			int levelSize = 0;
			int levelSteps = 0;
			Block dummyBlock;
			ArrayList<Block> blocks = new ArrayList<Block>();
			int sourceNumber = 0;
			int checkSum = 0;
			int nsourceNumber = 0;
			int ncheckSum = 0;
			for(String s:levelInAStringArrayList){
				lineData=s.split(" ");
				
				if(lineData[0].equals("level")){
					levelNumber=Integer.valueOf(lineData[1]);
				}
				
				if(lineData[0].equals("size")){
					levelSize=Integer.valueOf(lineData[1]);
				}
				
				if(lineData[0].equals("steps")){
					levelSteps=Integer.valueOf(lineData[1]);
				}
				
				if(lineData[0].equals("block")){
					dummyBlock=getBlock(lineData);
					blocks.add(dummyBlock);
					// Direction weights: 1 adds 3 and 4, 2 adds 4 and 1, 3 adds 1 and 2, and 4
					// adds 2 and 3; any other direction adds nothing.
					if(dummyBlock.getDirection()==1){
						sourceNumber+=3;
						nsourceNumber+=4;
					}	
					if(dummyBlock.getDirection()==2){
						sourceNumber+=4;
						nsourceNumber+=1;
					}
					if(dummyBlock.getDirection()==3){
						sourceNumber+=1;
						nsourceNumber+=2;
					}
					if(dummyBlock.getDirection()==4){
						sourceNumber+=2;
						nsourceNumber+=3;
					}
						
				}
				if(lineData[0].equals("fcsn1")){
					checkSum=Integer.valueOf(lineData[1]);
				}
				if(lineData[0].equals("nscf2")){
					ncheckSum=Integer.valueOf(lineData[1]);
				}
			}
			// Derive the check values compared against the saved ones
			sourceNumber+=113;
			// Example: directions 1 and 3 give sums of 4 and 6, so sourceNumber becomes (4+113)*17
			// = 1989 and nsourceNumber becomes (6+103)*23 = 2507.
			sourceNumber*=17;
			nsourceNumber+=103;
			nsourceNumber*=23;
			
			return new Level(levelNumber,levelSize,levelSteps+3,blocks,sourceNumber,checkSum,nsourceNumber,ncheckSum);				
		}
		catch(Exception e){
			e.printStackTrace();
			try {
				return null;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return null;
	}
	
	public Level readLevel(String levelAsAString) {
		String[] levelSplit=levelAsAString.split("\n");
		ArrayList<String> levelInAStringArrayList=new ArrayList<String>();
		for(int i=0;i<levelSplit.length;i++){
			levelInAStringArrayList.add(levelSplit[i]);
		}
		return readLevel(levelInAStringArrayList);
	}
	
	/**
	 * Expects x, y, direction, sourceSink and moveable at indices 1 to 5; moveable is true only
	 * for the word true, in any letter case.
	 */
	private Block getBlock(String[] input){
		Coordinates position=
				new Coordinates(Float.valueOf(input[1]),Float.valueOf(input[2]));
		int direction=
				Integer.valueOf(input[3]);
		int sourceSink=
				Integer.valueOf(input[4]);
		boolean moveable=
				Boolean.valueOf(input[5]);
		
		return new Block(position,direction,sourceSink,moveable);
	}
	
	public Level readLevelFromFile(String fileLocatier) {
			StringBuilder fileStringBuilder = new StringBuilder();
			try {
			FileInputStream fileInputStream = new FileInputStream(fileLocatier);
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
			String line= bufferedReader.readLine();
			while (line!=null){       
			        fileStringBuilder.append(line).append("\n");
			        line= bufferedReader.readLine();
			   }
			bufferedReader.close();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			// Runs even when reading failed, and parses whatever text was gathered.
			return readLevel(fileStringBuilder.toString());
	}
	
	/**
	 * Starts a new group at each line whose first word is level and parses the text gathered
	 * before that line as one level. The first line always opens the first group, and the last
	 * group is parsed after the loop. If reading fails, the levels parsed so far are returned.
	 */
	public ArrayList<Level> readMultipleLevelsFromFile(String fileLocatier) {
		StringBuilder stringBuilder = new StringBuilder();
		ArrayList<Level> outputArrayList=new ArrayList<Level>();
		
		try {
			BufferedReader br = new BufferedReader(new FileReader(fileLocatier));
		    String line;
		    line=br.readLine();

		    stringBuilder.append(line);
		    stringBuilder.append("\n");
		    line = br.readLine();

		    while (line != null) {
		    	if (line.split(" ")[0].equals("level")) {
		    		outputArrayList.add(readLevel(stringBuilder.toString()));	  
		    		stringBuilder.delete(0, stringBuilder.length());
		    		stringBuilder.append(line);
		    		stringBuilder.append("\n");
		    	} 
		    	else {
		    		stringBuilder.append(line);
		    		stringBuilder.append("\n");
		    	}
		    line = br.readLine();
		    }
		  outputArrayList.add(readLevel(stringBuilder.toString()));
		  br.close();
		  return outputArrayList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outputArrayList;
	}
}
