/*
 * Shows a progress bar while the game's asset manager loads the set queued for a target screen,
 * then builds and switches to that screen. setTargetScreen must run first: it records the target
 * and replaces the manager's queue. render then polls the manager each frame until loading
 * finishes. Every input callback returns false, so no event is consumed here.
 */
package com.lorberio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class LoadingScreen implements Screen, InputProcessor {
	GameScreen nextScreen;
	
	Barnyard myGame;
        
        Stage stage;
        Texture loadingImg;
        Image box;
        Image bar;
	
	public LoadingScreen(Barnyard game) 
	{
		// keep a reference to our game object
		myGame = game;
		
                stage = new Stage(new ExtendViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
                Camera camera = stage.getCamera();
                // Centres the camera on a 480 by 800 layout, whatever the actual screen size.
                camera.position.x = 480 / 2;
		camera.position.y = 800 / 2;

                loadingImg = new Texture(Gdx.files.internal("drawable/loading.png"));
                
                box = new Image(new TextureRegion(loadingImg, 0, 0, 128, 45));
                // Horizontally centred: 240 minus 64 puts the 128-wide box at x 176.
                box.setX(480/2 - 128/2);
                box.setY(800 / 2);
                
                // The fill comes from a second region of the same image and sits 9 right and 2 up
                // inside the box.
                bar = new Image(new TextureRegion(loadingImg, 9, 47, 111, 14));
                bar.setX(box.getX() + 9);
                bar.setY(box.getY() + 2);
                
                stage.addActor(box);
                stage.addActor(bar);
	}
	
	@Override
	public boolean keyDown (int keycode) {
		return false;
	}

	@Override
	public boolean keyUp (int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped (char character) {
		return false;
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved (int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled (float amountX, float amountY) {
		return false;
	}

	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClearColor(0.11f, 0.396f, 0.076f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// test the assetmanager's progress, move to new screen if complete
		if(myGame.manager.update()) {
			Gdx.app.log(ApplicationSettings.LOG_TAG, "Loading Completed");
			
			switch(nextScreen) 
			{
				case MainMenu:
					myGame.setScreen(new MainMenuScreen(myGame));
					break;
					
				case MainSlot:
					myGame.setScreen(new MainSlotScreen(myGame));
					break; 
					
				default:
					break;
			}
		}
		
		// update progress bar
		float progress = myGame.manager.getProgress();
                bar.setWidth(111);
                // Width is reset to the full 111 and then scaled by progress, so 0.5 shows about
                // 55 units of fill.
                bar.setScaleX(progress);
                
                stage.act(delta);
                stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		Gdx.app.log(ApplicationSettings.LOG_TAG, "Showing Loader");
		myGame.myRequestHandler.showAds(true);
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}
	
	//called before 'show'
	public void setTargetScreen(GameScreen tgt)
	{
		nextScreen = tgt;
		
		// clear unloads every asset held for the previous screen before the new set is queued.
		myGame.manager.clear();
		myGame.manager.QueueAssets(nextScreen);
	}
	
	public void setTargetScreenAndGo(GameScreen tgt)
	{
		setTargetScreen(tgt);
		myGame.setScreen(this);
	}
}
