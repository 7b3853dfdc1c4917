/*
 * Desktop entry point that opens a 480 by 800 window, the layout the screens' cameras centre on,
 * and acts as its own ad handler, whose showAds does nothing.
 */
package com.lorberio;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopStarter implements IActivityRequestHandler {
	private static DesktopStarter application = null;
	
	@Override
	public void showAds(boolean show){
		
	}
	
	public static void main (String[] argv) {
		if (application == null)
			application = new DesktopStarter();
		
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Barnyard Bonanza");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new Barnyard(application), config);
	}
}
