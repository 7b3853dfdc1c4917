/*
 * Main menu screen. It builds backdrops, play, high-score and odds buttons, and music and sound
 * toggles from assets the loading screen already loaded for the MainMenu target, and draws a coin
 * particle effect and the version string over them. The stage is made in the constructor, but the
 * actors, font, sound and particle effect are only made in show, so render, dispose and the
 * toggles rely on show having run. Play goes back through the shared loading screen, which clears
 * these assets before loading the slot set.
 */
package com.lorberio;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

public class MainMenuScreen implements Screen {
	private Image backdrop1, backdrop2;
	private ImageButton button, playButton, hiScoreButton;
	private Sound click;
	
	CurrentGame currentGame;
	BitmapFont font;
	
	public ParticleEffect particleEffect;
	
	private ImageButton music;
	private ImageButton sound;
	
	TextureRegion soundTexture;
	TextureRegion musicTexture;
	
	FieldType[] reel;
	ReelManager reelManager;
	Random r;
	Texture tiles;
	
	Poptext counter;
	
	public Color backgroundColor = Color.BLACK;
	
	Barnyard myGame;
	float particleDuration;
	public Stage stage;
	
	public MainMenuScreen(Game g) {
		myGame = (Barnyard) g; 
		boolean stretch = false;
		Gdx.app.log(ApplicationSettings.LOG_TAG, "Creating MainMenuScreen");
		
		// stretch is fixed false, so an ExtendViewport is used.
		stage = new Stage(stretch ? new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) : new ExtendViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
		
		// Every time the menu is constructed, the shared Odds instance gets its ResetToDefaults
		// and saveOddsToDisc calls.
		Odds odds = Odds.getInstance();
        odds.ResetToDefaults();
        odds.saveOddsToDisc();
	}
	
	@Override
	public void dispose() {
		Gdx.app.log(ApplicationSettings.LOG_TAG, "disposing");
		stage.dispose();
		particleEffect.dispose();
	}
	
	@Override
	public void hide() {
		Gdx.app.log(ApplicationSettings.LOG_TAG, "hiding");
	}

	@Override
	public void pause() {
		Gdx.app.log(ApplicationSettings.LOG_TAG, "pausing");
	}

	@Override
	public void render(float delta) {		
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.15f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // The stage is drawn first, then the particles and version text share its batch on top.
        // Acting after drawing means each frame shows the state from the previous act.
        stage.draw();
        stage.getBatch().begin();
        particleEffect.draw(stage.getBatch(), delta);
        font.draw(stage.getBatch(), myGame.version, 10, 30);
        stage.getBatch().end();

        stage.act(delta);
	}

	@Override
	public void resize(int width, int height) {
		Gdx.app.log(ApplicationSettings.LOG_TAG, "resize");
		// tell stage it's the size it is.
		stage.getViewport().update(width, height);
		
		// The viewport only gets the new size; the camera is then moved by hand to 240, 400, the
		// centre of the 480 by 800 layout.
		Camera camera = stage.getCamera();
		camera.position.x = 240;
		camera.position.y = 400;
	}

	@Override
	public void resume() {

	}
	
	@Override
	public void show() {
		
		Gdx.app.log(ApplicationSettings.LOG_TAG, "show");
		
		backdrop1 = new Image(myGame.manager.get("drawable/mainMenuBg1.png", Texture.class));
		// The lower backdrop is the top 480 by 288 of this image; the part below row 288 holds the
		// play and high-score button frames cut out further down. backdrop1 is raised by 288 so it
		// sits directly above.
		backdrop2 = new Image(new TextureRegion(myGame.manager.get("drawable/mainMenuBg2.png", Texture.class), 0, 0, 480, 288));
		stage.addActor(backdrop1);
		backdrop1.setY(288);
		
		stage.addActor(backdrop2);
		
		// Assets are fetched from the manager by path, so these paths must match the ones queued
		// for MainMenu or get throws.
		click = myGame.manager.get("drawable/click.wav", Sound.class);
		
				
		font = myGame.manager.get("drawable/sixpk.fnt", BitmapFont.class);
				
		currentGame = CurrentGame.getInstance();
		
		particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("drawable/coingusher-large.p"), Gdx.files.internal("drawable"));
        particleEffect.setPosition(0, 40);
        particleEffect.setFlip(false, true);
    	particleEffect.start();
    	
		// The stage receives input from here on, so the button listeners fire.
		Gdx.input.setInputProcessor(stage);
		
		TextureRegion txrUP = new TextureRegion(myGame.manager.get("drawable/redbutton.png", Texture.class));
		TextureRegion txrDOWN = new TextureRegion(myGame.manager.get("drawable/redbutton.png", Texture.class));
		button = new ImageButton(new TextureRegionDrawable(txrUP), new TextureRegionDrawable(txrDOWN));
		button.setTouchable(Touchable.enabled);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play();
				myGame.setScreen(new OddsManagerScreen(myGame));
			}
		});
		
		// music button
		UpdateMusicButton();
		// UpdateMusicButton must run first to set musicTexture from the current music flag.
		music = new ImageButton(new TextureRegionDrawable(musicTexture));
		music.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(ApplicationSettings.LOG_TAG, "click");
				click.play();
				ToggleMusic();
			}
		});
		stage.addActor(music);
		music.setX(140);
		music.setY(120);
		
		// sound button
		soundTexture = new TextureRegion(myGame.manager.get("drawable/smalluibuttons.png", Texture.class), currentGame.isbSound() ? 0 : 32, 32, 32, 32);
		// The sound icon is in the second row of smalluibuttons.png, at x 0 when on and x 32 when
		// off, the same layout as the music row above.
		sound = new ImageButton(new TextureRegionDrawable(soundTexture));
		sound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play();
				ToggleSound();
			}
		});
		stage.addActor(sound);
		sound.setX(200);
		sound.setY(120);
		
		stage.addActor(button);
		myGame.myRequestHandler.showAds(false);
		button.setX(Gdx.graphics.getWidth()-70);
		button.setY(3);
		
		// add playbutton
		playButton = new ImageButton(
				new TextureRegionDrawable(new TextureRegion(myGame.manager.get("drawable/mainMenuBg2.png", Texture.class), 0, 288, 243, 62)),
				new TextureRegionDrawable(new TextureRegion(myGame.manager.get("drawable/mainMenuBg2.png", Texture.class), 243, 288, 243, 62))
		);
		stage.addActor(playButton);
		playButton.setX(120);
		playButton.setY(260);
		playButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play();
				// Routes through the loading screen so the slot assets are loaded before
				// MainSlotScreen is built.
				myGame.loadingScreen.setTargetScreenAndGo(GameScreen.MainSlot);
			}
		});
		
		// add high score button
		hiScoreButton = new ImageButton(
				new TextureRegionDrawable(new TextureRegion(myGame.manager.get("drawable/mainMenuBg2.png", Texture.class), 0, 350, 243, 62)),
				new TextureRegionDrawable(new TextureRegion(myGame.manager.get("drawable/mainMenuBg2.png", Texture.class), 243, 350, 243, 62))
		);
		stage.addActor(hiScoreButton);
		hiScoreButton.setX(120);
		hiScoreButton.setY(175);
		
	}
	
	/**
	 * Picks the first-row frame of smalluibuttons.png: x 0 with music on, x 32 with it off.
	 */
	public void UpdateMusicButton() {
		if(currentGame.isbMusic())
			musicTexture = new TextureRegion(myGame.manager.get("drawable/smalluibuttons.png", Texture.class), 0, 0, 32, 32);
		else 
			musicTexture = new TextureRegion(myGame.manager.get("drawable/smalluibuttons.png", Texture.class), 32, 0, 32, 32);
	}
	
	public void ToggleMusic() {
		currentGame.setbMusic(!currentGame.isbMusic());
		UpdateMusicButton();
		// UpdateMusicButton makes a new region object on each toggle, so the button's style must
		// be given a fresh drawable to show it.
		music.getStyle().imageUp = new TextureRegionDrawable(musicTexture);
	}
	
	public void ToggleSound() {
		currentGame.setbSound(!currentGame.isbSound());
		// The button draws soundTexture itself, so cutting the other frame into it swaps the icon.
		soundTexture.setRegion(currentGame.isbSound() ? 0 : 32, 32, 32, 32);
	}
}
