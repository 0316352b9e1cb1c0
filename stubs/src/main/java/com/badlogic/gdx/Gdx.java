// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx;

/**
 * The running backend's parts, set by the backend before it calls create().
 */
public class Gdx
{
	/**
	 * Unlike libGDX there is no Gdx.input field here, so input is reached through app.getInput().
	 */
	public static Application app;
	public static Graphics graphics;
	public static Files files;
	public static Audio audio;
}
