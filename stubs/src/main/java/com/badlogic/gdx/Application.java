// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx;

/**
 * What a backend offers the game: JoglApplication on the desktop, AndroidApplication on Android.
 */
public interface Application
{
	Input getInput();

	Graphics getGraphics();

	Preferences getPreferences(String name);
}
