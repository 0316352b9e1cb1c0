// Stand-in for the libGDX engine of 2011 (see README): there is no renderer, so the calls draw nothing.
package com.badlogic.gdx.graphics;

public class GL10
{
	public static final int GL_LINE_LOOP = 0x0002;
	public static final int GL_TRIANGLE_FAN = 0x0006;
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;

	public void glClear(int mask)
	{
	}

	public void glColor4f(float red, float green, float blue, float alpha)
	{
	}

	public void glPushMatrix()
	{
	}

	public void glPopMatrix()
	{
	}

	public void glTranslatef(float x, float y, float z)
	{
	}
}
