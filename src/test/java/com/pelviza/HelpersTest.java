/*
 * Checks AnimatedSprite, CustomContactListener and Thumbpad with real engine objects. A class rule
 * gives a temporary home folder, and a one-time setup runs the desktop game there once, so that
 * Gdx.files and textures work before any test builds them. The tests then step a sprite through
 * its frames, feed contacts to the listener and move a touch around the thumbpad.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * AnimatedSprite, CustomContactListener and Thumbpad as a caller of the engine uses them.
 */
public class HelpersTest
{
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/** The engine's parts are set up by a running application. */
	@BeforeClass
	public static void runTheEngine() throws Exception
	{
		// close waits for the game thread, then puts standard input, standard output and user.home
		// back, so nothing stays redirected for the tests that follow.
		new Desktop(home.getRoot()).close();
	}

	static void assertRegion(AnimatedSprite sprite, int x, int y)
	{
		assertEquals(x, sprite.getRegionX());
		assertEquals(y, sprite.getRegionY());
	}

	@Test
	public void animatedSpriteStepsColumnsThenRowsAtItsRate()
	{
		// The trace below shows the frames as three columns at x 48, 96 and 144 and two rows at y
		// 60 and 120, each 48 by 60.
		AnimatedSprite sprite = new AnimatedSprite(new Texture(Gdx.files.internal("data/images/tiles.png")), 48, 60, 48, 60, 2, 3);
		// Before play, even a 2-second update keeps the first frame.
		sprite.update(2);
		assertRegion(sprite, 48, 60);
		sprite.play();
		// One 0.6 update is not enough for a step, but the second one is, so time adds up across
		// updates at a rate of about one frame a second.
		sprite.update(0.6f);
		assertRegion(sprite, 48, 60);
		sprite.update(0.6f);
		assertRegion(sprite, 96, 60);
		// A 5-second update still moves just one frame.
		sprite.update(5);
		assertRegion(sprite, 144, 60);
		// After the last column, the next frame is the first column of the next row.
		sprite.update(1.1f);
		assertRegion(sprite, 48, 120);
		sprite.setAnimationRate(0.1f);
		// At 0.1 each 0.2 update moves one frame: 48,120 to 96,120 to 144,120. One more goes back
		// to the first frame at 48,60.
		sprite.update(0.2f);
		sprite.update(0.2f);
		assertRegion(sprite, 144, 120);
		sprite.update(0.2f);
		assertRegion(sprite, 48, 60);
		sprite.pause();
		sprite.update(5);
		assertRegion(sprite, 48, 60);
		// The first argument picks the column and the second the row, counting from zero: column 2
		// is x 48 + 2 × 48 = 144 and row 1 is y 60 + 60 = 120.
		sprite.goToFrame(2, 1);
		assertRegion(sprite, 144, 120);
		assertEquals(48, sprite.getRegionWidth());
		assertEquals(60, sprite.getRegionHeight());
	}

	/**
	 * Wraps the object as a fixture whose body carries it as user data, which is how the listener
	 * receives it.
	 */
	static Fixture fixture(GameObject object)
	{
		Body body = new Body();
		body.setUserData(object);
		return new Fixture(body);
	}

	static GameObject object(String name)
	{
		GameObject object = new GameObject();
		object.name = name;
		return object;
	}

	@Test
	public void contactListenerMarksASensorOnEitherSideForRemoval()
	{
		CustomContactListener listener = new CustomContactListener();
		GameObject sensorA = object("Sensor"), sensorB = object("Sensor"), wall = object("Wall");
		// A sensor as fixture A is marked; the wall it touches is not.
		listener.beginContact(new Contact(fixture(sensorA), fixture(wall)));
		assertTrue(sensorA.remove);
		assertFalse(wall.remove);
		// endContact marks nothing, even when a sensor is part of the contact.
		listener.endContact(new Contact(fixture(wall), fixture(sensorB)));
		assertFalse(sensorB.remove);
		listener.beginContact(new Contact(fixture(wall), fixture(sensorB)));
		assertTrue(sensorB.remove);
		assertFalse(wall.remove);
	}

	@Test
	public void thumbpadGivesAngleAndSquaredAmountFromATouch()
	{
		// The touch y is flipped against the 480 height: (125, 380) becomes dx 25, dy 0. Then 25 /
		// 50 = 0.5, squared to 0.25, at angle 0.
		Thumbpad pad = new Thumbpad(50, new Vector2(100, 100), 480);
		pad.updateFromTouch(125, 380);
		assertEquals(0.25f, pad.getAmount(), 1e-6f);
		assertEquals(0, pad.getAngle(), 1e-6f);
		// (130, 340) gives dx 30, dy 40, a distance of 50, so 50 / 50 = 1.
		pad.updateFromTouch(130, 340);
		assertEquals(1, pad.getAmount(), 1e-6f);
		assertEquals(Math.atan2(40, 30), pad.getAngle(), 1e-6f);
		// (100, 80) gives dy 400 − 100 = 300: a ratio of 6, squared to 36, which is held to 1. It
		// points straight up at π/2.
		pad.updateFromTouch(100, 80);
		assertEquals("clamped to 1", 1, pad.getAmount(), 1e-6f);
		assertEquals(Math.PI / 2, pad.getAngle(), 1e-6f);
		pad.render();
		// setToZero clears the amount but keeps the last angle. Each render call only has to run
		// without throwing.
		pad.setToZero();
		assertEquals(0, pad.getAmount(), 0);
		assertEquals(Math.PI / 2, pad.getAngle(), 1e-6f);
		pad.render();
	}
}
