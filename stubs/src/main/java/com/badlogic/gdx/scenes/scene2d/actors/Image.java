// Stand-in for the libGDX engine of 2011 (see README): an actor that shows a texture region.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor
{
	private final TextureRegion region;

	public Image(String name, TextureRegion region)
	{
		super(name);
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public Image(String name, Texture texture)
	{
		this(name, new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
	}

	@Override
	protected String draws()
	{
		return describe(region);
	}

	/** The texture's file name and the region's x,y. */
	static String describe(TextureRegion region)
	{
		return region.getTexture().getName() + " " + region.getRegionX() + "," + region.getRegionY();
	}
}
