// Stand-in for the libGDX engine of 2011 (see README): two fixtures that touch; no physics.
package com.badlogic.gdx.physics.box2d;

public class Contact
{
	private final Fixture fixtureA, fixtureB;

	public Contact(Fixture fixtureA, Fixture fixtureB)
	{
		this.fixtureA = fixtureA;
		this.fixtureB = fixtureB;
	}

	public Fixture getFixtureA()
	{
		return fixtureA;
	}

	public Fixture getFixtureB()
	{
		return fixtureB;
	}
}
