/*
 * Runs the real Android activity under Robolectric on an 800 by 480 landscape screen. Each test
 * builds a fresh activity through its full start. Tests reach the game by reflection and read the
 * screen from Gdx.graphics.shown, whose lines read "Type name left top width height ...". Taps are
 * sent as touch events on the content view, and the main looper is then run idle so their effects
 * show before the next check. The tests cover the language screen, the German menu, the name
 * dialog, configuration changes and the pause, resume and destroy steps.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.pelviza.mahjongace.MahjongAceAndroid;

/**
 * The Android start under Robolectric: the real activity, touched through its content view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MahjongAceAndroidTest
{
	ActivityController<MahjongAceAndroid> controller;
	MahjongAceAndroid activity;

	@Before
	public void start()
	{
		// setup() takes the activity through create, start and resume, so the game is running and
		// has drawn its first screen.
		controller = Robolectric.buildActivity(MahjongAceAndroid.class).setup();
		activity = controller.get();
	}

	/** The game that the activity runs. */
	MahjongAce game() throws Exception
	{
		// The game is stored in the private listener field that AndroidApplication declares, so
		// the field is looked up on that class and not on the subclass.
		Field listener = AndroidApplication.class.getDeclaredField("listener");
		listener.setAccessible(true);
		return (MahjongAce) listener.get(activity);
	}

	static String line(String name)
	{
		// Returns the first line that names the actor, where Desktop.line returns the last one.
		// Returns null when the actor is not shown.
		for (String line : Gdx.graphics.shown)
			if (line.split(" ")[1].equals(name)) return line;
		return null;
	}

	/** A finger down and up on the centre of the actor, on the activity's content view. */
	void tap(String name)
	{
		String[] words = line(name).split(" ");
		// The centre uses integer halves. imgFlag0 at 130 171 with size 170 64 gives 215, 203, the
		// same point the desktop test clicks.
		float x = Integer.parseInt(words[2]) + Integer.parseInt(words[4]) / 2, y = Integer.parseInt(words[3]) + Integer.parseInt(words[5]) / 2;
		ViewGroup content = activity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		// Down and up share one time stamp and go to the view the activity set as its content.
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Runs the work the touch posted, so the next line() call sees the new screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsOnTheLanguageScreen()
	{
		for (int n = 0; n < 6; n++)
			assertTrue(line("imgFlag" + n).endsWith("flags.jpg " + n * 128 + ",0"));
		assertTrue(line("imgFlag0").startsWith("Button imgFlag0 130 171 170 64"));
	}

	@Test
	public void aTapOnAFlagOpensThatLanguagesMenu()
	{
		// Flag 3 is German, as the SPIEL and AUSGANG labels show.
		tap("imgFlag3");
		assertTrue(line("lblBMenu0").endsWith(" SPIEL"));
		assertTrue(line("lblBMenu4").endsWith(" AUSGANG"));
	}

	/** The one start with an on-screen keyboard: with no stored name, the menu asks for it. */
	@Test
	public void theMenuAsksForTheNameOkTakesItCancelGivesTheDefault() throws Exception
	{
		// The home folder starts empty, so no name is stored yet. The dialog comes prefilled with
		// the English default, "Player".
		tap("imgFlag0");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("enter your name", shadowOf(dialog).getTitle().toString());
		EditText edit = (EditText) shadowOf(dialog).getView();
		assertEquals("Player", edit.getText().toString());
		edit.setText("Mei");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Mei", game().playerName);

		// Ends this activity and builds a new one, then takes the French flag. Cancel drops the
		// typed "Mei" and keeps the French default, "Joueur".
		controller.pause().stop().destroy();
		start();
		tap("imgFlag1");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Mei");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Joueur", game().playerName);
	}

	@Test
	public void aRotationOrKeyboardChangeKeepsTheActivityAndTheGame() throws Exception
	{
		// The game is kept from before the changes so the two instances can be compared by
		// identity afterwards.
		MahjongAce game = game();
		tap("imgFlag2");
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		// Robolectric rebuilds an activity on a change it does not declare it handles. The same
		// activity and game instance afterwards show that it handles both the orientation and the
		// keyboard change.
		controller.configurationChange(config);
		config = new Configuration(config);
		config.keyboardHidden = Configuration.KEYBOARDHIDDEN_NO;
		controller.configurationChange(config);
		assertSame(activity, controller.get());
		assertSame(game, game());
		// The menu state and the Italian language set before the changes carry through: the level
		// title reads LIVELLI.
		assertEquals("menu", game.status);
		tap("bMenu0");
		assertTrue(line("lblTitlelevels").endsWith(" LIVELLI"));
	}

	@Test
	public void pauseResumeAndDestroyReachTheGame() throws Exception
	{
		MahjongAce game = game();
		tap("imgFlag0");
		// The music stops when the activity pauses and starts again when it resumes.
		controller.pause().resume();
		assertTrue(game.music.isPlaying());
		tap("bMenu2");
		assertEquals("help", game.status);
		// Destroy reaches the game's dispose, which stops the music.
		controller.pause().stop().destroy();
		assertFalse("dispose frees the music", game.music.isPlaying());
	}
}
