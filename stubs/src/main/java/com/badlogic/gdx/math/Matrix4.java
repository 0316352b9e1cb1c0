// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.math;

/**
 * A 4x4 matrix in column-major order.
 */
public class Matrix4
{
	public final float[] val = new float[16];

	public Matrix4()
	{
		val[0] = val[5] = val[10] = val[15] = 1;
	}

	public Matrix4 set(Matrix4 matrix)
	{
		System.arraycopy(matrix.val, 0, val, 0, 16);
		return this;
	}

	/** An orthographic projection of the rectangle x, y, width, height onto -1..1. */
	public Matrix4 setToOrtho2D(float x, float y, float width, float height)
	{
		java.util.Arrays.fill(val, 0);
		val[0] = 2 / width;
		val[5] = 2 / height;
		val[10] = -1;
		val[12] = -(2 * x + width) / width;
		val[13] = -(2 * y + height) / height;
		val[15] = 1;
		return this;
	}
}
