// Stand-in for the libGDX engine of 2011 (see README): preferences kept in a properties file,
// written when flushed, as the engine does.
package com.badlogic.gdx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class Preferences
{
	private final File file;
	private final Properties values = new Properties();

	public Preferences(File file)
	{
		this.file = file;
		if (file.exists())
		{
			try (InputStream in = new FileInputStream(file))
			{
				values.load(in);
			}
			catch (IOException e)
			{
				throw new RuntimeException("Cannot read preferences " + file, e);
			}
		}
	}

	/** A missing key gives the literal "". */
	public String getString(String key)
	{
		String value = values.getProperty(key);
		return value == null ? "" : value;
	}

	/** A missing key gives 0. */
	public int getInteger(String key)
	{
		return Integer.parseInt(values.getProperty(key, "0"));
	}

	public void putString(String key, String value)
	{
		values.setProperty(key, value);
	}

	public void putInteger(String key, int value)
	{
		putString(key, Integer.toString(value));
	}

	public void flush()
	{
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file))
		{
			values.store(out, null);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Cannot write preferences " + file, e);
		}
	}
}
