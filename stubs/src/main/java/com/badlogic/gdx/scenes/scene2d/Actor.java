// Stand-in for the libGDX engine of 2011 (see README): an actor of the scene, with public fields.
package com.badlogic.gdx.scenes.scene2d;

import java.util.List;

public class Actor
{
	public String name;
	public float x, y, width, height;
	public float scaleX = 1, scaleY = 1;
	public boolean touchable = true;
	public Group parent;

	public Actor(String name)
	{
		this.name = name;
	}

	/** Brings the size up to date before the actor is hit or shown. */
	protected void layout()
	{
	}

	/** The lower edge in the parent's coordinates. */
	protected float bottom()
	{
		return y;
	}

	/** This actor, when it takes a touch at x, y in its parent's coordinates; else null. */
	protected Actor hit(float x, float y)
	{
		layout();
		if (!touchable || x < this.x || x >= this.x + width || y < bottom() || y >= bottom() + height) return null;
		return this;
	}

	/** Whether the point of the stage lies on this actor. */
	protected boolean isUnder(float stageX, float stageY)
	{
		float[] point = {stageX, stageY};
		if (parent != null) parent.toLocal(point);
		return hit(point[0], point[1]) == this;
	}

	protected void touchDown()
	{
	}

	/** The touch that went down on this actor is released at a point of the stage. */
	protected void touchUp(float stageX, float stageY)
	{
	}

	/** What the actor draws, as the screen's listing gives it. */
	protected String draws()
	{
		return "";
	}

	/**
	 * Adds a line for each actor drawn: kind, name, left, top, width and height in screen pixels,
	 * and what it draws. The parent's origin and scale on the stage are ox, oy, sx, sy.
	 */
	protected void describe(List<String> lines, float ox, float oy, float sx, float sy, float screenHeight)
	{
		layout();
		float top = oy + (bottom() + height) * sy;
		lines.add(getClass().getSimpleName() + " " + name + " " + Math.round(ox + x * sx) + " " + Math.round(screenHeight - top) + " "
				+ Math.round(width * sx) + " " + Math.round(height * sy) + " " + draws());
	}
}
