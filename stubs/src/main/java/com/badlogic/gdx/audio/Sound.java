// Stand-in for the libGDX engine of 2011 (see README): opens its file; nothing is heard.
package com.badlogic.gdx.audio;

import java.io.IOException;

import com.badlogic.gdx.files.FileHandle;

public class Sound
{
	public Sound(FileHandle file)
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
	}

	public void dispose()
	{
	}
}
