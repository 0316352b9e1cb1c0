// Stand-in for the libGDX engine of 2011 (see README): opens its file and keeps its state; nothing
// is heard.
package com.badlogic.gdx.audio;

import java.io.IOException;

import com.badlogic.gdx.files.FileHandle;

public class Music
{
	private boolean playing, looping;

	public Music(FileHandle file)
	{
		try
		{
			file.read().close();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public void play()
	{
		playing = true;
	}

	public void stop()
	{
		playing = false;
	}

	public boolean isPlaying()
	{
		return playing;
	}

	public void setLooping(boolean looping)
	{
		this.looping = looping;
	}

	public void dispose()
	{
		stop();
	}
}
