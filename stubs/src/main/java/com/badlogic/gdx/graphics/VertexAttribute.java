// Stand-in for the libGDX engine of 2011 (see README): no registry serves that API.
package com.badlogic.gdx.graphics;

public class VertexAttribute
{
	public VertexAttribute(int usage, int numComponents, String alias)
	{
	}
}
