// Stand-in for the libGDX engine of 2011 (see README): a fixture of a body; no physics.
package com.badlogic.gdx.physics.box2d;

public class Fixture
{
	private final Body body;

	public Fixture(Body body)
	{
		this.body = body;
	}

	public Body getBody()
	{
		return body;
	}
}
