// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.graphics;

public class VertexAttribute
{
	public final int usage;
	public final int numComponents;
	public final String alias;

	public VertexAttribute(int usage, int numComponents, String alias)
	{
		this.usage = usage;
		this.numComponents = numComponents;
		this.alias = alias;
	}
}
