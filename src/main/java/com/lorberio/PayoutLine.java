/*
 * Shows one payout line as a diagram image that fades out during a pulse, plus a triangle marker
 * whose texture shows whether the line is active. pulse starts a fade, act advances it each frame
 * and draw renders it; hide and the end of a pulse both restore the idle values. Neither image
 * takes input, since hit always returns null.
 */
package com.lorberio;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class PayoutLine extends Actor {

	Image lineDiagram, triangle;
	public int[] reelLines;
	TextureRegion triangleActive, triangleInActive;
	private float decrementPerSecond, curAlpha, pulseLength;
	boolean bFlashing;
	private boolean bActive;

	public PayoutLine(TextureRegion texture, int x, int y, TextureRegion active,
			TextureRegion inactive) {
		lineDiagram = new Image(texture);
		lineDiagram.setX(x);
		lineDiagram.setY(y);

		this.bFlashing = false;
		this.triangleActive = active;
		this.triangleInActive = inactive;
		this.triangle = new Image(triangleInActive);
		this.curAlpha = 1.0f;
		this.pulseLength = 1.0f;

		this.reelLines = new int[5];
		// Must come after triangle is created, because setbActive swaps the triangle's drawable.
		this.setbActive(false);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// curAlpha is still 1.0 right after pulse, so the diagram first appears once act has
		// lowered it, and stops drawing once it reaches zero or below.
		if (bFlashing && curAlpha < 1.0f && curAlpha > 0.0f) {
			// at 1.0 is not flashing, at 0.0 it is not flashing
			lineDiagram.draw(batch, curAlpha);
		}

		this.triangle.draw(batch, parentAlpha);
	}

	public void setTrianglePosition(int x, int y) {
		triangle.setX(x);
		triangle.setY(y);
	}

	@Override
	public void act(float delta) {
		if (bFlashing) {
			if (pulseLength < 0.0f) {
				bFlashing = false;
				curAlpha = 1.0f;
				pulseLength = 1.0f;
			} else {
				// Example: pulse(0.5f) sets 2.0 per second, so after 0.25 seconds curAlpha is 0.5;
				// once more than 0.5 seconds have passed pulseLength is negative and the next act
				// resets the idle values.
				curAlpha -= (decrementPerSecond * delta);
				pulseLength -= delta;
			}
		}
	}

	public void pulse(float timeToFade) {
		decrementPerSecond = 1.0f / timeToFade;
		bFlashing = true;
		curAlpha = 1.0f;
		pulseLength = timeToFade;
	}

	public void hide() {
		bFlashing = false;
		curAlpha = 1.0f;
		pulseLength = 1.0f;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	public boolean isbActive() {
		return bActive;
	}

	public void setbActive(boolean bActive) {
		this.bActive = bActive;
		if (bActive)
			triangle.setDrawable(new TextureRegionDrawable(triangleActive));
		else
			triangle.setDrawable(new TextureRegionDrawable(triangleInActive));
	}

}
