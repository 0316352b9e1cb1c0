// Stand-in for the libGDX engine of 2011 (see README): reads the effect file and opens each emitter's
// image; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class ParticleEffect
{
	private float x, y;
	private boolean started;

	/** Each emitter's image is the file named on the line after "- Image Path -", in imagesDir. */
	public void load(FileHandle effectFile, FileHandle imagesDir)
	{
		try (BufferedReader in = new BufferedReader(new InputStreamReader(effectFile.read(), "UTF-8")))
		{
			for (String line; (line = in.readLine()) != null;)
			{
				if (line.trim().equals("- Image Path -"))
				{
					String path = in.readLine().trim().replace('\\', '/');
					new Texture(imagesDir.child(path.substring(path.lastIndexOf('/') + 1)));
				}
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("Cannot read particle effect " + effectFile.name(), e);
		}
	}

	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void start()
	{
		started = true;
	}

	public void dispose()
	{
	}
}
