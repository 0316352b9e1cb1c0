// Stand-in for the libGDX engine of 2011 (see README): keeps its vertices; there is no renderer.
package com.badlogic.gdx.graphics;

public class Mesh
{
	private float[] vertices = new float[0];

	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes)
	{
	}

	public void setVertices(float[] vertices)
	{
		this.vertices = vertices.clone();
	}

	public void render(int primitiveType, int offset, int count)
	{
	}
}
