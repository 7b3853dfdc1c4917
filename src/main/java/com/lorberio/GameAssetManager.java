package com.lorberio;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

// a custom extension of the AssetManager class that will queue up and allow us to clear and 
// load different sets of resources depending on what screen we're on
public class GameAssetManager extends AssetManager
{
	// queue up whatever's appropriate to the upcoming screen.
	public void QueueAssets(GameScreen nextScreen) 
	{
		// A screen with no case queues nothing, so its loading finishes at once with no assets.
		switch(nextScreen) 
		{
			case MainMenu:
				QueueMainMenuAssets();
				break;
		
			case MainSlot:
				QueueSlotScreenAssets();
				break;
				
			default:
				break;
		}
		
	}

	//set up the resources that the main menu requires.
	private void QueueMainMenuAssets() 
	{
		load("drawable/redbutton.png", Texture.class);
		load("drawable/smalluibuttons.png", Texture.class);
		load("drawable/mainMenuBg1.png", Texture.class);
		load("drawable/mainMenuBg2.png", Texture.class);
		// These paths must match the manager.get calls in the screens, or those lookups fail.
		load("drawable/sixpk.fnt", BitmapFont.class);
		load("drawable/click.wav", Sound.class);
	}

	//set up the resources that the main slot machine screen requires.	
	public void QueueSlotScreenAssets() 
	{
		load("drawable/maintop.png", Texture.class);
		load("drawable/mainbottom.png", Texture.class);
		load("drawable/reelbg.png", Texture.class);
		load("drawable/reelpix.png", Texture.class);
		load("drawable/payouts.png", Texture.class);
		load("drawable/powerupshop.png", Texture.class);
		// The font is queued for both screens because the loader clears all assets before each
		// switch.
		load("drawable/sixpk.fnt", BitmapFont.class);
		load("drawable/sixpk64.fnt", BitmapFont.class);
	}
}
