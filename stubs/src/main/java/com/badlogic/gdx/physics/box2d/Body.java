// Stand-in for the libGDX engine of 2011 (see README): a body and its user data; no physics.
package com.badlogic.gdx.physics.box2d;

public class Body
{
	private Object userData;

	public void setUserData(Object userData)
	{
		this.userData = userData;
	}

	public Object getUserData()
	{
		return userData;
	}
}
