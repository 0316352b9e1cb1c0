// Stand-in for the libGDX engine of 2011 (see README): there is no renderer, only the screen's size,
// a fixed frame step and what the stage drew last.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.GL10;

public class Graphics
{
	private final int width;
	private final int height;
	private final GL10 gl = new GL10();

	/** One line per actor that the last frame drew, in draw order (see Stage.draw). */
	public List<String> shown = new ArrayList<String>();

	public Graphics(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public GL10 getGL10()
	{
		return gl;
	}

	/** Frames run at a fixed step, so runs repeat. */
	public float getDeltaTime()
	{
		// libGDX measures the time since the last frame instead.
		return 1 / 60f;
	}

	public int getFramesPerSecond()
	{
		return 60;
	}
}
