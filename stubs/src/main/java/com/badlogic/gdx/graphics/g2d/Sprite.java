// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * A region with a size of its own: the region's size at construction, kept when the region moves.
 */
public class Sprite extends TextureRegion
{
	private float width, height;

	public Sprite()
	{
	}

	public Sprite(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight)
	{
		super(texture, srcX, srcY, srcWidth, srcHeight);
		width = srcWidth;
		height = srcHeight;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}
}
