// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

/**
 * An ordered list with a public size.
 */
public class Array<T>
{
	/**
	 * Setting size here leaves the items unchanged, unlike libGDX, where size bounds them.
	 */
	public int size;
	private final ArrayList<T> items;

	public Array()
	{
		items = new ArrayList<T>();
	}

	public Array(int capacity)
	{
		items = new ArrayList<T>(capacity);
	}

	public void add(T value)
	{
		items.add(value);
		size = items.size();
	}

	public T get(int index)
	{
		return items.get(index);
	}

	public void insert(int index, T value)
	{
		items.add(index, value);
		size = items.size();
	}

	/** Removes and returns the last item. */
	public T pop()
	{
		T value = items.remove(items.size() - 1);
		size = items.size();
		return value;
	}

	public void clear()
	{
		items.clear();
		size = 0;
	}
}
