// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera
{
	public final Vector3 position = new Vector3();
	public final Matrix4 combined = new Matrix4();
	private final float viewportWidth, viewportHeight;

	public OrthographicCamera(float viewportWidth, float viewportHeight)
	{
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** The view centred on position. */
	public void update()
	{
		combined.setToOrtho2D(position.x - viewportWidth / 2, position.y - viewportHeight / 2, viewportWidth, viewportHeight);
	}

	/**
	 * Sets no GL matrices, unlike libGDX.
	 */
	public void apply(GL10 gl)
	{
	}
}
