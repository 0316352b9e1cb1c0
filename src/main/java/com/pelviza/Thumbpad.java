/*
 * Provides an on-screen virtual joystick. updateFromTouch turns a touch position into an angle and
 * a squared, clamped deflection. render draws the outer ring, then a small filled disc shifted
 * from the centre by deflection times radius along that angle. Both circle meshes are built once,
 * in the constructor, around the fixed centre.
 */
package com.pelviza;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.Vector2;

public class Thumbpad
{
	private static final int THUMB_PT_VERTS = 15;
	private static final int THUMB_AREA_VERTS = 50;
	private final int radius;
	private final Vector2 centre;
	private Mesh thumbArea;
	private Mesh thumbPoint;
	
	private float angle = 0.0f;
	private float amount = 0.0f;
	
	private Vector2 distance = new Vector2 (0.0f,0.0f);
	private int screenHeight;
	
	public Thumbpad (int radius, Vector2 centre, int screenHeight)
	{
		this.radius = radius;
		this.centre = centre;
		this.screenHeight = screenHeight;
		initialiseShapes ();
	}
	
	public void updateFromTouch (float x, float y)
	{
		distance.x = x - centre.x;
		// Touch y is measured from the top of the screen and the centre from the bottom, so y is
		// flipped with screenHeight.
		distance.y = screenHeight - y - centre.y;

		// With radius 100, a touch 50 away gives 0.5, which squares to 0.25. A touch 150 away is
		// clamped to 1, which stays 1.
		amount = distance.len() / radius;
		if (amount > 1.0f)
		{
			amount = 1.0f;
		}
		amount *= amount;
		
		angle = (float)Math.atan2(distance.y, distance.x);
	}
	
	/**
	 * The angle is kept, but the disc is drawn back at the centre because its offset scales with
	 * amount.
	 */
	public void setToZero ()
	{
		amount = 0.0f;
	}
	
	public float getAngle ()
	{
		return angle;
	}
	
	public float getAmount ()
	{
		return amount;
	}
	
	public void initialiseShapes()
	{		
		// usage 0: position attribute
		thumbArea = new Mesh(true, THUMB_AREA_VERTS, THUMB_AREA_VERTS, new VertexAttribute(0, 3, "position"));
		float vertices[] = new float[THUMB_AREA_VERTS*3];

		for (int loop = 0; loop < THUMB_AREA_VERTS; loop ++)
		{
			final float angle = (float)((1.0f/THUMB_AREA_VERTS) * loop * Math.PI * 2.0);
			// Putting sin on x and cos on y starts the ring at the top of the circle.
			vertices[loop*3] = (float)Math.sin(angle)*radius + centre.x;
			vertices[loop*3+1] = (float)Math.cos(angle)*radius + centre.y;
			vertices[loop*3+2] = 0.0f;
		}
		thumbArea.setVertices(vertices);
		
		thumbPoint = new Mesh(false, THUMB_PT_VERTS, THUMB_PT_VERTS, new VertexAttribute(0, 3, "position"));
		vertices = new float[THUMB_PT_VERTS*3];
		for (int loop = 0; loop < THUMB_PT_VERTS; loop ++)
		{
			final float angle = (float)((1.0f/THUMB_PT_VERTS) * loop * Math.PI * 2.0);
			// radius/5 is integer division, so a radius of 12 gives a disc radius of 2.
			vertices[loop*3] = (float)Math.sin(angle)*(radius/5) + centre.x;
			vertices[loop*3+1] = (float)Math.cos(angle)*(radius/5) + centre.y;
			vertices[loop*3+2] = 0.0f;
		}
		thumbPoint.setVertices(vertices);
		
	}
	
	public void render()
	{
		// Drawing uses the fixed-function GL10 matrix stack, so it needs a GL10 context.
		GL10 gl = Gdx.app.getGraphics().getGL10();

		gl.glColor4f(0.9f, 0.3f, 0.3f, 1.0f);
		thumbArea.render(GL10.GL_LINE_LOOP, 0, THUMB_AREA_VERTS);
		gl.glPushMatrix();
		gl.glTranslatef(
				amount*radius*(float)Math.cos(angle), 
				amount*radius*(float)Math.sin(angle), 0.0f);
		
		thumbPoint.render(GL10.GL_TRIANGLE_FAN, 0, THUMB_PT_VERTS);
		gl.glPopMatrix();
	}
}
