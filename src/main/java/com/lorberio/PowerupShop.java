/*
 * Slides a shop panel, built from a stretched backdrop, a shop image, four buttons and a close
 * button, down from above the stage and back up. SetupShop must run, with the group already on a
 * stage, before act, since act reads shopImage, bg and getStage. openShop and closeShop only set
 * flags; act then moves the group 1000 units per second until it passes a stop threshold and snaps
 * to a resting position. The close button calls closeShop; the other four buttons get no listener
 * here.
 */
package com.lorberio;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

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

	public void SetupShop(Stage parentStage) {
		final Stage stage = parentStage;
		shopImage = new Image(myGame.manager.get("drawable/powerupshop.png",
				Texture.class));

		// A 10 by 10 texture region stretched to 512 by 900 serves as the backdrop.
		bg = new Image(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 364, 10, 10));
		bg.setWidth(512);
		bg.setHeight(900);
		bg.setY(1288);

		// Starts at the stage's top edge, so the panel sits above the visible area until opened.
		this.setY(stage.getHeight());
		this.setX(-16);

		addActor(bg);
		addActor(shopImage);

		b1 = new Button(new TextureRegionDrawable(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 412, 88, 49)),
				new TextureRegionDrawable(new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 92, 412, 88, 49)));
		b2 = new Button(new TextureRegionDrawable(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 412, 88, 49)),
				new TextureRegionDrawable(new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 92, 412, 88, 49)));
		b3 = new Button(new TextureRegionDrawable(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 412, 88, 49)),
				new TextureRegionDrawable(new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 92, 412, 88, 49)));
		b4 = new Button(new TextureRegionDrawable(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 412, 88, 49)),
				new TextureRegionDrawable(new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 92, 412, 88, 49)));

		close = new Button(new TextureRegionDrawable(new TextureRegion(myGame.manager.get(
				"drawable/payouts.png", Texture.class), 0, 462, 159, 49)),
				new TextureRegionDrawable(new TextureRegion(myGame.manager.get("drawable/payouts.png",
						Texture.class), 165, 462, 159, 49)));

		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				closeShop();
			}
		});
		
		b1.setX(350.0f);
		b2.setX(350.0f);
		b3.setX(350.0f);
		b4.setX(350.0f);
		
		b1.setY(365.0f);
		b2.setY(275.0f);
		b3.setY(180.0f);
		b4.setY(70.0f);
		
		close.setX(180.0f);
		close.setY(0.0f);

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
				this.setY(this.getY() - 1000.0f * d);
				// The backdrop moves by the same amount in the opposite direction, so its position
				// on the stage stays fixed while the panel slides over it.
				this.bg.setY(this.bg.getY() + 1000.0f * d);
				if (this.getY() < getStage().getHeight() - shopImage.getHeight() - 50.0f) {
					// we've finished opening
					bOpening = false;
					this.bg.setY(-288.0f);
					// Snaps 15 units past the stop threshold, so the resting position is the same
					// whatever the frame time was.
					this.setY(getStage().getHeight() - shopImage.getHeight() - 65.0f);
				}
			}
		} else {
			if (bClosing) {
				this.setY(this.getY() + 1000.0f * d);
				this.bg.setY(this.bg.getY() - 1000.0f * d);
				if (this.getY() > getStage().getHeight() + 50.0f) {
					// we've finished closing
					bClosing = false;
					this.bg.setY(1288.0f);
					this.setY(getStage().getHeight() + 50.0f);
				}
			}
		}
	}

	public void openShop() {
		bOpen = true;
		bOpening = true;
	}

	public void closeShop() {
		bOpen = false;
		// Clearing bOpening lets a close interrupt an opening slide, which then reverses from
		// wherever the panel is.
		bClosing = true;
		bOpening = false;
	}

}
