// Stand-in for the libGDX engine's desktop backend of 2011 (see README). There is no window: it
// reads commands from standard input, one a line, and renders frames at a fixed step after each.
package com.badlogic.gdx.backends.jogl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

public class JoglApplication implements Application
{
	private final ApplicationListener listener;
	private final Graphics graphics;
	private final Input input = new Input();

	/** Runs the application until standard input ends. */
	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20)
	{
		this.listener = listener;
		graphics = new Graphics(width, height);
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.files = new Files();
		Gdx.audio = new Audio();
		listener.create();
		listener.resize(width, height);
		frame();
		// libGDX's constructor returns once the window is open; this one returns only after pause
		// and dispose have run.
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
			for (String line; (line = in.readLine()) != null;)
				command(line.trim().split("\\s+"));
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		listener.pause();
		listener.dispose();
	}

	/**
	 * click X Y, down X Y, drag X Y, up X Y (screen pixels, y from the top), key N (held during the
	 * next frame), wait S (seconds of frames), show (prints what the screen shows).
	 */
	private void command(String[] words)
	{
		String line = String.join(" ", words);
		if (line.isEmpty()) return;
		if (!line.matches("(click|down|drag|up) -?\\d+ -?\\d+|key \\d+|wait \\d*\\.?\\d+|show"))
		{
			System.err.println("Cannot read the command: " + line);
			return;
		}
		int frames = 1;
		if (words[0].equals("show"))
		{
			for (String shown : graphics.shown)
				System.out.println(shown);
			System.out.println();
			return;
		}
		if (words[0].equals("wait")) frames = Math.round(Float.parseFloat(words[1]) * 60);
		else if (words[0].equals("key")) input.keyDown(Integer.parseInt(words[1]));
		else
		{
			int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]);
			if (words[0].equals("click") || words[0].equals("down")) input.touchDown(x, y);
			if (words[0].equals("drag")) input.touchDragged(x, y);
			if (words[0].equals("click") || words[0].equals("up")) input.touchUp(x, y);
		}
		for (int i = 0; i < frames; i++)
			frame();
		if (words[0].equals("key")) input.keyUp(Integer.parseInt(words[1]));
	}

	private void frame()
	{
		listener.render();
		input.endFrame();
	}

	@Override
	public Input getInput()
	{
		return input;
	}

	@Override
	public Graphics getGraphics()
	{
		return graphics;
	}

	/** A file named after the preferences in the folder .prefs of the user's home. */
	@Override
	public Preferences getPreferences(String name)
	{
		return new Preferences(new File(System.getProperty("user.home"), ".prefs/" + name));
	}
}
