/*
 * Marks for removal any body whose GameObject is named "Sensor" as soon as a contact with it
 * begins. The user data of both bodies is cast to GameObject and its name is read, so every
 * colliding body needs a GameObject with a name.
 */
package com.pelviza;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;

public class CustomContactListener implements ContactListener
{
	
	Fixture fixtureA;
	Fixture fixtureB;

	@Override
	public void beginContact(Contact contact)
	{
		
		fixtureA = contact.getFixtureA();
		fixtureB = contact.getFixtureB();
		{
			GameObject go;
			
			go  = (GameObject) fixtureB.getBody().getUserData();
			if (go.name.equals("Sensor"))
			{
				go.remove = true;
			}
		}
		{
			
			GameObject go;
			
			go = (GameObject) fixtureA.getBody().getUserData();
			if (go.name.equals("Sensor"))
			{
				go.remove = true;
			}
		}

	}

	@Override
	public void endContact(Contact contact)
	{

		fixtureA = contact.getFixtureA();
		fixtureB = contact.getFixtureB();
	}

}
