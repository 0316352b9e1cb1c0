// Stand-in for the libGDX engine of 2011 (see README): internal files are read from the classpath.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Files
{
	public enum FileType
	{
		Internal
	}

	public FileHandle internal(String path)
	{
		return new FileHandle(path);
	}

	public FileHandle getFileHandle(String path, FileType type)
	{
		return internal(path);
	}
}
