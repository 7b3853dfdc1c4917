/*
 * Actor that draws one texture region at its own x and y fields and reports hits inside a
 * rectangle of the given size, or of the region's size with the shorter constructor. setEnabled
 * both records the flag and maps it onto the actor's touchability.
 */
package com.lorberio;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class SimpleButton extends Actor {

	TextureRegion normal, down;
	float x, y;
	int width, height;
	private boolean enabled;

	public SimpleButton(TextureRegion norm, TextureRegion dwn, float x, float y,
			int w, int h) {
		normal = norm;
		down = dwn;
		this.x = x;
		this.y = y;
		width = w;
		height = h;
		enabled = true;
	}

	public SimpleButton(TextureRegion norm, TextureRegion dwn, float x, float y) {
		normal = norm;
		down = dwn;
		this.x = x;
		this.y = y;
		width = norm.getRegionWidth();
		height = norm.getRegionHeight();
		enabled = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(normal, x, y);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Rectangle r = new Rectangle(this.x, this.y, width, height);
		// When touchable is false the touchability check is skipped and only the rectangle
		// decides.
		if ((!touchable || isTouchable()) && r.contains(x, y))
			return this;
		else
			return null;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
		this.enabled = enabled;
	}

}
