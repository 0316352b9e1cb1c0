// Stand-in for the libGDX engine of 2011 (see README): reads the image only for its file name and size.
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import com.badlogic.gdx.files.FileHandle;

public class Texture
{
	private final String name;
	private final int width, height;

	public Texture(FileHandle file)
	{
		name = file.name();
		try (InputStream in = file.read())
		{
			BufferedImage image = ImageIO.read(in);
			if (image == null) throw new IOException("not an image");
			width = image.getWidth();
			height = image.getHeight();
		}
		catch (IOException e)
		{
			throw new RuntimeException("Cannot load texture " + name, e);
		}
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	/** The image's file name. */
	public String getName()
	{
		return name;
	}

	public void dispose()
	{
	}
}
