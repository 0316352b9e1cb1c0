// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.math;

public class Vector2
{
	public float x, y;

	public Vector2()
	{
	}

	public Vector2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float len()
	{
		return (float) Math.sqrt(x * x + y * y);
	}
}
