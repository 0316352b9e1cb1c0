// Stand-in for the libGDX engine of 2011 (see README): a named group of actors; later children lie
// above earlier ones, and the group's offset and scale apply to them all.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor
{
	private final List<Actor> children = new ArrayList<Actor>();

	public Group(String name)
	{
		super(name);
	}

	public void addActor(Actor actor)
	{
		children.add(actor);
		actor.parent = this;
	}

	public void removeActor(Actor actor)
	{
		children.remove(actor);
	}

	/** The child of that name, or null. */
	public Actor findActor(String name)
	{
		for (Actor actor : children)
			if (name.equals(actor.name)) return actor;
		return null;
	}

	public void clear()
	{
		children.clear();
	}

	/** Turns a point of the stage into this group's coordinates. */
	protected void toLocal(float[] point)
	{
		if (parent != null) parent.toLocal(point);
		point[0] = (point[0] - x) / scaleX;
		point[1] = (point[1] - y) / scaleY;
	}

	/** The topmost child that takes the touch. */
	@Override
	protected Actor hit(float x, float y)
	{
		if (!touchable) return null;
		for (int i = children.size() - 1; i >= 0; i--)
		{
			Actor actor = children.get(i).hit((x - this.x) / scaleX, (y - this.y) / scaleY);
			if (actor != null) return actor;
		}
		return null;
	}

	@Override
	protected void describe(List<String> lines, float ox, float oy, float sx, float sy, float screenHeight)
	{
		for (Actor actor : children)
			actor.describe(lines, ox + x * sx, oy + y * sy, sx * scaleX, sy * scaleY, screenHeight);
	}
}
