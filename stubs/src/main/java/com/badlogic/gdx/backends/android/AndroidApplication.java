// Stand-in for the libGDX engine's Android backend of 2011 (see README). There is no renderer: the
// content view passes its touches to the input and renders a frame after each.
package com.badlogic.gdx.backends.android;

import java.io.File;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

/**
 * Hosts the listener in an activity: initialize sets the Gdx statics and runs create, resize and
 * one frame, then a frame is rendered only after each down, move or up touch, and the lifecycle
 * callbacks reach the listener.
 */
public class AndroidApplication extends Activity implements Application
{
	private ApplicationListener listener;
	private Graphics graphics;

	/** Android has an on-screen keyboard: text is asked for in a dialog with an edit field. */
	private final Input input = new Input()
	{
		@Override
		public boolean supportsOnscreenKeyboard()
		{
			return true;
		}

		@Override
		public void getTextInput(final TextInputListener textListener, String title, String text)
		{
			final EditText edit = new EditText(AndroidApplication.this);
			edit.setText(text);
			new AlertDialog.Builder(AndroidApplication.this).setTitle(title).setView(edit)
				.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						textListener.input(edit.getText().toString());
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						textListener.cancled();
					}
				})
				.show();
		}
	};

	/**
	 * This stub ignores useGL20, unlike libGDX, where it asks for OpenGL ES 2.0 when the device
	 * has it.
	 */
	public void initialize(ApplicationListener listener, boolean useGL20)
	{
		this.listener = listener;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		graphics = new Graphics(metrics.widthPixels, metrics.heightPixels);
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.files = new Files();
		Gdx.audio = new Audio();
		setContentView(new View(this)
		{
			@Override
			public boolean onTouchEvent(MotionEvent event)
			{
				int x = (int) event.getX(), y = (int) event.getY();
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) input.touchDown(x, y);
				else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) input.touchDragged(x, y);
				else if (event.getActionMasked() == MotionEvent.ACTION_UP) input.touchUp(x, y);
				else return false;
				frame();
				return true;
			}
		});
		listener.create();
		listener.resize(graphics.getWidth(), graphics.getHeight());
		frame();
	}

	private void frame()
	{
		listener.render();
		input.endFrame();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		listener.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		listener.resume();
	}

	@Override
	protected void onDestroy()
	{
		listener.dispose();
		super.onDestroy();
	}

	@Override
	public Input getInput()
	{
		return input;
	}

	@Override
	public Graphics getGraphics()
	{
		return graphics;
	}

	/** A file named after the preferences in the activity's files folder. */
	@Override
	public Preferences getPreferences(String name)
	{
		return new Preferences(new File(getFilesDir(), name));
	}
}
