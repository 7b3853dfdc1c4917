/*
 * Draws a text string that grows, rises and fades once start is called, and stops drawing when its
 * scale passes 4.0; resetSizzle restores the starting scale, alpha and offset but leaves the
 * running flag alone.
 */
package com.lorberio;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Poptext extends Actor {

	float x, y;
	float alpha;
	String startVal;

	float offsetY;

	float curVal;
	boolean bRunning;

	private Color currentColor;

	private BitmapFont font;

	public Poptext(BitmapFont bitmapFont, String total, int posX, int posY) {
		this.x = posX;
		this.y = posY;
		this.startVal = total;
		font = bitmapFont;
		this.resetSizzle();
		this.setCurrentColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void resetSizzle() {
		this.alpha = 1.0f;
		this.curVal = 1.0f;
		this.offsetY = 0.0f;
	}

	public void start() {
		bRunning = true;
	}

	@Override
	public void draw(Batch sb, float parentAlpha) {
		if (bRunning) {
			Color oldCol  = this.font.getColor();
			this.font.setColor(currentColor.r, currentColor.g, currentColor.b,
					alpha);
			// The scale goes back to 1.0 after drawing so later text drawn with the same font is
			// not enlarged.
			font.getData().setScale(curVal);
			font.draw(sb, startVal, x, y + offsetY);
			this.font.getData().setScale(1.0f);
			this.font.setColor(oldCol);
		}
	}

	@Override
	public void act(float delta) {
		// Scale and alpha change by fixed steps per call, not per second, while the rise uses
		// delta: starting at 1.0 it takes 151 calls for the scale to pass 4.0, by which point
		// alpha is about 0.245.
		curVal += 0.02f;
		alpha -= 0.005f;
		offsetY += 40.0f * delta;

		if (curVal > 4.0f)
			bRunning = false;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	public void setCurrentColor(float r, float g, float b, float a) {
		currentColor = new Color(r, g, b, a);
	}

}
