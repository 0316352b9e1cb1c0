// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener
{
	void beginContact(Contact contact);

	void endContact(Contact contact);
}
