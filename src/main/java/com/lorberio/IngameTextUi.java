/*
 * Actor that redraws lines, denomination and balance from the shared game each frame as shadowed
 * text at fixed positions.
 */
package com.lorberio;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class IngameTextUi extends Actor {
	private BitmapFont fontSix;
	
	public IngameTextUi(BitmapFont fnt) {
		this.fontSix = fnt;
	}
	
	@Override
	public void draw(Batch sb, float parentAlpha) {
		CurrentGame game = CurrentGame.getInstance();
		
		// Translucent black copies are drawn first, offset right and down, then the coloured text
		// goes over them. The font is left white afterwards.
		fontSix.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		fontSix.draw(sb, "$" + game.getDenomination(), 182, 412);
		fontSix.draw(sb, "$" + game.GetScore(), 302, 412);
		fontSix.draw(sb, String.valueOf(game.lines), 87, 412);
		
		fontSix.setColor(0.9f, 0.85f, 0.57f, 1.0f);
		fontSix.draw(sb, "$" + game.GetScore(), 300, 416);
		
		fontSix.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		fontSix.draw(sb, "$" + game.getDenomination(), 180, 414);
		fontSix.draw(sb, String.valueOf(game.lines), 85, 414);
	}
	
	@Override
	public Actor hit (float x, float y, boolean touchable) {
		return null;
	}

}
