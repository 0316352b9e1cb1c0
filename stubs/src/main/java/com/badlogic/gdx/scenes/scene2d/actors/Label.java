// Stand-in for the libGDX engine of 2011 (see README): a line of text in a font. Its y is the top of
// the text, which hangs below it; its size is the text's.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor
{
	public String text;
	private final BitmapFont font;

	public Label(String name, BitmapFont font, String text)
	{
		super(name);
		this.font = font;
		this.text = text;
	}

	@Override
	protected void layout()
	{
		BitmapFont.TextBounds bounds = font.getBounds(text);
		width = bounds.width;
		height = bounds.height;
	}

	@Override
	protected float bottom()
	{
		return y - height;
	}

	@Override
	protected String draws()
	{
		return text;
	}
}
