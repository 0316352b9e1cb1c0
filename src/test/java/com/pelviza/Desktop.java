package com.pelviza;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.backends.jogl.JoglApplication;

/**
 * Runs a game as MahjongAceDesktop does, through the desktop backend, on a thread of its own, and
 * feeds it commands one at a time; after each batch it reads what "show" prints. The player's
 * preferences live in the given home folder.
 */
class Desktop implements AutoCloseable
{
	/**
	 * Created before the constructor body runs, so any test can reach its fields. The engine only
	 * starts once the thread below runs.
	 */
	final MahjongAce game = new MahjongAce();
	List<String> screen;

	/**
	 * System properties and streams are global to the JVM. The old values are kept so that close
	 * can put them back.
	 */
	private final String userHome = System.getProperty("user.home");
	private final InputStream stdin = System.in;
	private final PrintStream stdout = System.out;
	private final PrintStream commands;
	private final BufferedReader output;
	private final Thread thread;
	private volatile Throwable failure;

	Desktop(File home) throws IOException
	{
		// Set before the game thread starts, so the preferences land in the given folder.
		System.setProperty("user.home", home.getPath());
		PipedOutputStream toGame = new PipedOutputStream();
		System.setIn(new PipedInputStream(toGame));
		// A 1 MiB pipe buffer lets the game print a whole screen without blocking while the test
		// is not reading.
		PipedInputStream fromGame = new PipedInputStream(1 << 20);
		// Auto-flush sends each printed line into the pipe at once.
		System.setOut(new PrintStream(new PipedOutputStream(fromGame), true, "UTF-8"));
		commands = new PrintStream(toGame, true, "UTF-8");
		output = new BufferedReader(new InputStreamReader(fromGame, "UTF-8"));
		thread = new Thread(() -> {
			try
			{
				new JoglApplication(game, "Mahjong Ace", 800, 480, false);
			}
			catch (Throwable e)
			{
				// Kept so that readLine and close can report the game's own error instead of a
				// bare pipe error. It is volatile because the game thread writes it.
				failure = e;
			}
		});
		thread.start();
		// With no commands this only waits for the first screen, so the constructor returns once
		// the game is showing.
		send();
	}

	/** Sends the commands, then "show", and returns what the screen shows. */
	List<String> send(String... lines) throws IOException
	{
		for (String line : lines)
			commands.println(line);
		commands.println("show");
		screen = new ArrayList<String>();
		// A screen ends at an empty line, or at end of stream if the game has stopped.
		for (String line; (line = readLine()) != null && !line.isEmpty();)
			screen.add(line);
		return screen;
	}

	private String readLine() throws IOException
	{
		try
		{
			return output.readLine();
		}
		catch (IOException e)
		{
			// Once the game thread has died the pipe read fails. The game's failure is the more
			// useful cause to report.
			if (failure != null) throw new AssertionError("the game failed", failure);
			throw e;
		}
	}

	/** The topmost line of the screen for the actor of that name. */
	String line(String name)
	{
		String found = null;
		for (String line : screen)
			if (line.split(" ")[1].equals(name)) found = line;
		return found;
	}

	/** Left, top, width and height of the actor on the screen. */
	int[] rect(String name)
	{
		String line = line(name);
		assertNotNull(name + " is not on the screen", line);
		String[] words = line.split(" ");
		// The words are kind, name, left, top, width, height.
		return new int[] {Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5])};
	}

	/** Clicks the centre of the actor of that name. */
	List<String> click(String name) throws IOException
	{
		int[] r = rect(name);
		// Integer halves, so a 33-wide actor at left 0 is clicked at x 16.
		return send("click " + (r[0] + r[2] / 2) + " " + (r[1] + r[3] / 2));
	}

	/** The lines of the screen that contain the text. */
	List<String> lines(String text)
	{
		List<String> found = new ArrayList<String>();
		for (String line : screen)
			if (line.contains(text)) found.add(line);
		return found;
	}

	/** Starts level 1 of the English game from the language screen. */
	List<String> startLevelOne() throws IOException
	{
		click("imgFlag0");
		click("bMenu0");
		return click("1");
	}

	/** The visible free tiles, by the game's own rule. */
	List<Integer> freeTiles()
	{
		List<Integer> free = new ArrayList<Integer>();
		for (int i = 0; i < game.masTiles.size; i++)
			if (game.CheckFree(game.masTiles.get(i))) free.add(i);
		return free;
	}

	/** Two visible free tiles of one face, or null. */
	int[] freePair()
	{
		List<Integer> free = freeTiles();
		for (int i : free)
			for (int k : free)
				if (i < k && game.masTiles.get(i).tile == game.masTiles.get(k).tile) return new int[] {i, k};
		return null;
	}

	/**
	 * Removes every pair from the board by clicks, shuffling when no free pair is left. A random deal
	 * can come to fewer than two free tiles, which no shuffle mends: then it gives up and says false.
	 */
	boolean clearBoard() throws IOException
	{
		for (int turn = 0; game.stones > 0; turn++)
		{
			// The bound turns a shuffle loop that never frees a pair into a failure instead of a
			// hang.
			assertTrue("the board does not clear", turn < 2000);
			if (removeFreePair() != null) continue;
			// A shuffle cannot help when fewer than two tiles are free.
			if (freeTiles().size() < 2) return false;
			click("BShufle");
		}
		return true;
	}

	/** Clicks the two tiles of a free pair, if there is one, and returns it. */
	int[] removeFreePair() throws IOException
	{
		int[] pair = freePair();
		if (pair != null)
		{
			click("tile" + pair[0]);
			click("tile" + pair[1]);
		}
		return pair;
	}

	@Override
	public void close() throws Exception
	{
		// Closing the pipe gives the game end of input. The join waits at most 10 s.
		commands.close();
		thread.join(10000);
		System.setIn(stdin);
		System.setOut(stdout);
		System.setProperty("user.home", userHome);
		// Thrown only after the globals are restored, so a failure does not leave them swapped.
		if (failure != null) throw new AssertionError("the game failed", failure);
	}
}
