// Stand-in for the libGDX engine of 2011 (see README): the pointer and keys as the backend reports
// them. The backend calls the event methods; each is passed on to the input processor.
package com.badlogic.gdx;

import java.util.HashSet;
import java.util.Set;

public class Input
{
	public interface TextInputListener
	{
		void input(String text);

		void cancled();
	}

	private InputProcessor processor;
	private int x, y;
	private boolean touched, justTouched;
	private final Set<Integer> keys = new HashSet<Integer>();

	public void setInputProcessor(InputProcessor processor)
	{
		this.processor = processor;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public boolean isTouched()
	{
		return touched;
	}

	/** True during the first frame after a touch went down. */
	public boolean justTouched()
	{
		return justTouched;
	}

	public boolean isKeyPressed(int key)
	{
		return keys.contains(key);
	}

	/** The desktop has no on-screen keyboard; the Android backend has one. */
	public boolean supportsOnscreenKeyboard()
	{
		return false;
	}

	public void setOnscreenKeyboardVisible(boolean visible)
	{
	}

	/** With no way to ask, the answer is a cancel. */
	public void getTextInput(TextInputListener listener, String title, String text)
	{
		// libGDX's desktop backend shows a dialog instead; here the cancel runs at once, inside
		// this call.
		listener.cancled();
	}

	public void touchDown(int x, int y)
	{
		this.x = x;
		this.y = y;
		touched = true;
		justTouched = true;
		if (processor != null) processor.touchDown(x, y, 0, 0);
	}

	public void touchDragged(int x, int y)
	{
		this.x = x;
		this.y = y;
		if (processor != null) processor.touchDragged(x, y, 0);
	}

	public void touchUp(int x, int y)
	{
		this.x = x;
		this.y = y;
		touched = false;
		if (processor != null) processor.touchUp(x, y, 0, 0);
	}

	public void keyDown(int key)
	{
		keys.add(key);
		if (processor != null) processor.keyDown(key);
	}

	public void keyUp(int key)
	{
		keys.remove(key);
		if (processor != null) processor.keyUp(key);
	}

	/** Called by the backend after each frame it renders. */
	public void endFrame()
	{
		justTouched = false;
	}
}
