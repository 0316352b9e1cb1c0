// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.graphics;

public class Color
{
	public static final Color WHITE = new Color();
}
