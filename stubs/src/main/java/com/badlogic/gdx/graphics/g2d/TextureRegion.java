// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * A rectangle of a texture, in the texture's pixels.
 */
public class TextureRegion
{
	private Texture texture;
	private int x, y, width, height;

	public TextureRegion()
	{
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height)
	{
		this.texture = texture;
		setRegion(x, y, width, height);
	}

	public void setRegion(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Texture getTexture()
	{
		return texture;
	}

	public int getRegionX()
	{
		return x;
	}

	public int getRegionY()
	{
		return y;
	}

	public int getRegionWidth()
	{
		return width;
	}

	public int getRegionHeight()
	{
		return height;
	}
}
