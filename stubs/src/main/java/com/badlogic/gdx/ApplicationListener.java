// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx;

public interface ApplicationListener
{
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
