/*
 * Holds the state of one game entity in package-visible fields and has no behaviour of its own.
 * The contact listener reads name and sets remove on the GameObject stored as a physics body's
 * user data.
 */
package com.pelviza;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class GameObject {
	boolean active;
	int id;
	float x;
	float y;
	float xStart;
	float yStart;

	float speed;
	float slowdown;
	float dec;
	int direction;
	String dir;
	int type;
	boolean visible;
	TextureRegion keyframe;
	int frame;
	int frames;
	/**
	 * The contact listener sets this when a body named "Sensor" begins a contact.
	 */
	boolean remove;
	int cell;
	float width;
	float height;
	int tile;
	boolean move;
	boolean click;
	float size;
	float mx, my;
	Sprite spr;
	boolean pressed;
	boolean found;
	int score;
	int layer;

	Animation ani;

	String textUser;
	String textScores;
	String textPlace;

	int number;
	boolean start;
	int countActive;
	int dx;
	int dy;
	float angle;
	boolean checkDelete;
	String name;
	
	int xp;
	int yp;

	Button btn;
	Image img;
	Actor actor;

}
