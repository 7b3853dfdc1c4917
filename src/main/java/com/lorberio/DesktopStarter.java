package com.lorberio;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class DesktopStarter implements IActivityRequestHandler {
	private static DesktopStarter application = null;
	
	@Override
	public void showAds(boolean show){
		
	}
	
	public static void main (String[] argv) {
		if (application == null)
			application = new DesktopStarter();
		
		// The desktop window is 480 by 800, matching the coordinates the screens lay out in.
		new JoglApplication(new Barnyard(application), "Barnyard Bonanza", 480, 800, false);
	}
}
