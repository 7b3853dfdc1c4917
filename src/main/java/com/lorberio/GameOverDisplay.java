/*
 * Actor that, once the shared game is marked over, slides a shadowed GAME OVER banner down from y
 * 800 to 600 and keeps it there.
 */
package com.lorberio;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameOverDisplay extends Actor {

	CurrentGame game = CurrentGame.getInstance();
	BitmapFont font;
	
	// animation
	boolean bMovingIntoPosition;
	float yOffset;
	float targetPosition;
	
	public GameOverDisplay(BitmapFont font) {
		this.font = font;
		bMovingIntoPosition = false;
		
		yOffset = 800;
		targetPosition = 600;
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		if(game.bGameOver) {
			Color origColor = font.getColor();
			font.setColor(0.0f, 0.0f, 0.0f, 0.7f);
			// The shadow is drawn first, 5 units right and below, so the gold text lands on top of
			// it. The font's colour is restored afterwards.
			font.draw(batch, "GAME OVER", 55, yOffset - 5);
			font.setColor(1.0f, 0.8f, 0.4f, 1.0f);
			font.draw(batch, "GAME OVER", 50, yOffset);
			
			font.setColor(origColor);
		}
	}
	
	@Override
	public void act(float delta) {
		if(game.bGameOver) {
			if(targetPosition != yOffset)
				bMovingIntoPosition = true;
		}
		
		if(bMovingIntoPosition) {
			// At 300 units per second the 200-unit drop takes about two thirds of a second.
			// Clamping to the target makes yOffset equal targetPosition, so the move never
			// restarts.
			yOffset -= 300 * delta;
			if(yOffset < targetPosition) {
				yOffset = targetPosition;
				bMovingIntoPosition = false;
			}
		}
	}
	
	@Override
	public Actor hit (float x, float y, boolean touchable) {
		return null;
	}

}
