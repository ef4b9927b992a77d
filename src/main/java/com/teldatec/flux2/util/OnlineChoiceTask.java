/*
 * Lowers the menu transparency on each of 255 ticks. It then sends the choice to GPlusManager as
 * "s," followed by the number, records the choice as the game's suggested size, restores the menu
 * transparency and cancels itself.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.Content;
import com.teldatec.flux2.ContentView;
import com.teldatec.flux2.GPlusManager;
import com.teldatec.flux2.gameplay.Game;

import java.util.TimerTask;

public class OnlineChoiceTask extends TimerTask {
	private ContentView contentView;
	private int counter;
	private Content content;
	private int choice;
	
	public OnlineChoiceTask(Content content, ContentView contentView, int choice){
		this.content = content;
		this.contentView = contentView;
		this.choice=choice;
		this.counter = 0;
	}
	
	@Override
	public void run() {
		if(counter<255){
			contentView.lowerMenuTransparancy();
			counter++;
		}
		else{
			// For a choice of 4 the message sent is s,4.
			GPlusManager.getGPlusManager().sendGameData("s,"+choice, true);
			Game.getGame().setSuggestedSize(choice);
			contentView.restoreMenuTransparancy();
			cancel();
		}
	}
}
