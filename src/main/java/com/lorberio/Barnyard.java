/*
 * Root libGDX game that builds the shared asset manager and loading screen, then enters the main
 * menu through the loading screen. Screens use its package-visible fields through their Barnyard
 * reference.
 */
package com.lorberio;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class Barnyard extends Game implements ApplicationListener {
	public LoadingScreen loadingScreen;
	MainMenuScreen mainMenuScreen;
	MainSlotScreen mainSlotScreen;
	GameAssetManager manager;
	String version;
	protected IActivityRequestHandler myRequestHandler;
	
	public Barnyard(IActivityRequestHandler handler){
		this.myRequestHandler = handler;
	}
	
	@Override
	public void create() {
		Gdx.app.log(ApplicationSettings.LOG_TAG, "creating");
		version = "0.07Beta";
		
		// Built before the loading screen, because setTargetScreen clears and queues on this
		// manager.
		manager = new GameAssetManager();
		
		loadingScreen = new LoadingScreen(this);
		loadingScreen.setTargetScreenAndGo(GameScreen.MainMenu);
	}
	
	@Override
	public void dispose() {
		Gdx.app.log(ApplicationSettings.LOG_TAG, "disposing");
	}
}
