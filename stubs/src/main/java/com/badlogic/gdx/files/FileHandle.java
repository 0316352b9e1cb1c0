// Stand-in for the libGDX engine of 2011 (see README): a file on the classpath (src/main/resources).
package com.badlogic.gdx.files;

import java.io.InputStream;

public class FileHandle
{
	private final String path;

	public FileHandle(String path)
	{
		this.path = path;
	}

	/** Fails, naming the file, when there is no such file. */
	public InputStream read()
	{
		InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(path);
		if (in == null) throw new RuntimeException("File not found: " + path + " (Internal)");
		return in;
	}

	public String name()
	{
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public FileHandle child(String name)
	{
		return new FileHandle(path + "/" + name);
	}
}
