/*
 * Lowers the menu transparency on each of 255 ticks. It then resets the game's suggested size to
 * 0, swaps the GPlusManager spot to fill between 1 and 2, restores the menu transparency and
 * cancels itself.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.Content;
import com.teldatec.flux2.ContentView;
import com.teldatec.flux2.GPlusManager;
import com.teldatec.flux2.gameplay.Game;

import java.util.TimerTask;

public class OnlineChoiceSwapTask extends TimerTask {
	private ContentView contentView;
	private int counter;
	private Content content;
	
	public OnlineChoiceSwapTask(Content content, ContentView contentView){
		this.content = content;
		this.contentView = contentView;
		this.counter = 0;
	}
	
	@Override
	public void run() {
		if(counter<255){
			contentView.lowerMenuTransparancy();
			counter++;
		}
		else{
			Game.getGame().setSuggestedSize(0);
			// Any spot value other than 1 or 2 is left unchanged.
			if(GPlusManager.getGPlusManager().getSpotToFill()==1)
				GPlusManager.getGPlusManager().setSpotToFill(2);
			else if(GPlusManager.getGPlusManager().getSpotToFill()==2)
				GPlusManager.getGPlusManager().setSpotToFill(1);
			contentView.restoreMenuTransparancy();
			cancel();
		}
	}
}
