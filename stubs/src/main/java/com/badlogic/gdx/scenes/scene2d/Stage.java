// Stand-in for the libGDX engine of 2011 (see README): the scene and its touch dispatch. Nothing is
// rendered: a frame's drawing is the listing of its actors (Graphics.shown).
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;

public class Stage
{
	private final float height;
	private final Group root = new Group("root");
	private Actor touched, lastTouched;

	public Stage(float width, float height, boolean stretch)
	{
		this.height = height;
	}

	public void addActor(Actor actor)
	{
		root.addActor(actor);
	}

	public void clear()
	{
		root.clear();
	}

	/**
	 * Does nothing in this stub; the libGDX Stage acts on every actor, running their actions.
	 */
	public void act(float delta)
	{
	}

	public void draw()
	{
		List<String> lines = new ArrayList<String>();
		root.describe(lines, 0, 0, 1, 1, height);
		Gdx.graphics.shown = lines;
	}

	/** Screen coordinates have y down; the stage's y is up. */
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		touched = root.hit(x, height - y);
		if (touched == null) return false;
		touched.touchDown();
		return true;
	}

	/** The actor that took the touch down gets the release; else the actor under the pointer. */
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		Actor actor = touched != null ? touched : root.hit(x, height - y);
		touched = null;
		if (actor == null) return false;
		lastTouched = actor;
		actor.touchUp(x, height - y);
		return true;
	}

	public boolean touchDragged(int x, int y, int pointer)
	{
		return touched != null;
	}

	public boolean touchMoved(int x, int y)
	{
		return false;
	}

	public Actor getLastTouchedChild()
	{
		return lastTouched;
	}

	public void dispose()
	{
	}
}
