package com.lorberio;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PowerupShop extends Group {

	Image shopImage, bg;
	Button b1, b2, b3, b4, close;
	Barnyard myGame;
	boolean bOpen, bOpening, bClosing;

	public PowerupShop(Barnyard g) {
		myGame = g;
		bOpen = false;
		bOpening = false;
		bClosing = false;
	}

	/**
	 * This must run before act(), which reads bg and shopImage.
	 */
	public void SetupShop(Stage parentStage) {
		final Stage stage = parentStage;
		shopImage = new Image(myGame.manager.get("drawable/powerupshop.png",
				Texture.class));

		bg = new Image(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 364, 10, 10));
		// A 10x10 region is stretched to 512x900 as the backdrop.
		bg.width = 512;
		bg.height = 900;
		bg.y = 1288;

		// The shop starts just above the top of the stage, out of view.
		this.y = stage.height();
		this.x = -16;

		addActor(bg);
		addActor(shopImage);

		b1 = new Button(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 412, 88, 49),
				new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 92, 412, 88, 49));
		b2 = new Button(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 412, 88, 49),
				new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 92, 412, 88, 49));
		b3 = new Button(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 412, 88, 49),
				new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 92, 412, 88, 49));
		b4 = new Button(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 412, 88, 49),
				new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 92, 412, 88, 49));

		close = new Button(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 462, 159, 49),
				new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 165, 462, 159, 49));

		close.setClickListener(new ClickListener(){
			@Override
			public void click(Actor a, float x, float y)
			{
				closeShop();
			}
		});
		
		b1.x = 350.0f;
		b2.x = 350.0f;
		b3.x = 350.0f;
		b4.x = 350.0f;
		
		b1.y = 365.0f;
		b2.y = 275.0f;
		b3.y = 180.0f;
		b4.y = 70.0f;
		
		close.x = 180.0f;
		close.y = 0.0f;

		addActor(b1);
		addActor(b2);
		addActor(b3);
		addActor(b4);
		addActor(close);

	}

	@Override
	public void act(float d) {
		if (bOpen) {
			if (bOpening) {
				// The group moves down while bg moves up by the same amount, so bg keeps its place
				// on screen as the shop slides in.
				this.y -= (1000.0f) * d;
				this.bg.y += (1000.0f) * d;
				// Here stage is the inherited field, not the parameter given to SetupShop. Opening
				// stops once the group passes 50 below its target, then snaps to fixed resting
				// values.
				if (this.y < stage.height() - shopImage.height - 50.0f) {
					// we've finished opening
					bOpening = false;
					this.bg.y = -288.0f;
					this.y = stage.height() - shopImage.height - 65.0f;
				}
			}
		} else {
			if (bClosing) {
				this.y += (1000.0f) * d;
				this.bg.y -= (1000.0f) * d;
				// Closing rests 50 above the stage top, not at the starting height of
				// stage.height().
				if (this.y > stage.height() + 50.0f) {
					// we've finished closing
					bClosing = false;
					this.bg.y = 1288.0f;
					this.y = stage.height() + 50.0f;
				}
			}
		}
	}

	/**
	 * bClosing is left set, but act ignores it while bOpen is true.
	 */
	public void openShop() {
		bOpen = true;
		bOpening = true;
	}

	public void closeShop() {
		bOpen = false;
		// bOpening is cleared so that reopening later starts a fresh slide.
		bClosing = true;
		bOpening = false;
	}

}
