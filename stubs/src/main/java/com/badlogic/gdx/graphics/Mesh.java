// Stand-in for the libGDX engine of 2011 (see README): there is no renderer, so a mesh draws nothing.
package com.badlogic.gdx.graphics;

public class Mesh
{
	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes)
	{
	}

	public void setVertices(float[] vertices)
	{
	}

	public void render(int primitiveType, int offset, int count)
	{
	}
}
