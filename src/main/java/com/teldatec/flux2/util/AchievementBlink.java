/*
 * Runs as a repeating timer task driven by a tick counter. For 25 ticks it raises the achievement
 * transparency, then it idles for 150 ticks, then it lowers the transparency for 25 ticks. On the
 * next tick it clears the achievement block that the constructor set, resets the transparency and
 * cancels itself.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.Content;
import com.teldatec.flux2.ContentView;

import java.util.TimerTask;

public class AchievementBlink extends TimerTask {
	private int counter;

	private Content content;
	private ContentView contentView;
	
	public AchievementBlink(Content content, ContentView contentView) {
		this.content = content;
		this.contentView = contentView;
		this.counter = 0;
		content.setAchievementBlock(true);
	}
	
	@Override
	public void run() {
		if(counter<25){
			contentView.raiseAchievementTransparancy();
			counter++;
		}
		else{
			if(counter>=25 && counter<175)
				counter++;
			else{
				if(counter>=175 && counter<200){
					contentView.lowerAchievementTransparancy();
					counter++;
				}
				else{
					content.setAchievementBlock(false);
					contentView.resetAchievementTransparancy();
					cancel();
				}
			}
		}	
	}
}
