// Stand-in for the libGDX engine of 2011 (see README): shows its up region, its down region while
// pressed, and calls its listener when a press is released over it.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Button extends Actor
{
	public interface ClickListener
	{
		void clicked(Button button);
	}

	public ClickListener clickListener;
	private final TextureRegion up, down;
	private boolean pressed;

	public Button(String name, TextureRegion up)
	{
		this(name, up, up);
	}

	public Button(String name, TextureRegion up, TextureRegion down)
	{
		super(name);
		this.up = up;
		this.down = down;
		width = up.getRegionWidth();
		height = up.getRegionHeight();
	}

	@Override
	protected void touchDown()
	{
		pressed = true;
	}

	@Override
	protected void touchUp(float stageX, float stageY)
	{
		boolean click = pressed && isUnder(stageX, stageY);
		pressed = false;
		if (click && clickListener != null) clickListener.clicked(this);
	}

	@Override
	protected String draws()
	{
		return Image.describe(pressed ? down : up);
	}
}
