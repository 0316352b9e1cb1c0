/*
 * Drives MahjongAceDesktop as its users do: text commands on standard input, screens on standard
 * output. The first test replaces System.in, System.out and user.home inside the test's own JVM,
 * calls main, and puts all three back in a finally block. The second test starts a separate JVM,
 * because EXIT calls System.exit, which would also end the test run.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The desktop start as the README runs it: commands on standard input, the screen on standard output.
 */
public class MahjongAceDesktopTest
{
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void showsTheFlagsAndTheFirstFlagOpensTheEnglishMenu() throws Exception
	{
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		String userHome = System.getProperty("user.home");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setProperty("user.home", home.getRoot().getPath());
		// 215, 203 is the centre of imgFlag0 (130 + 170 / 2, 171 + 64 / 2). main has to return
		// once this input runs out, or the test would hang.
		System.setIn(new ByteArrayInputStream("show\nclick 215 203\nshow\n".getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try
		{
			MahjongAceDesktop.main(new String[0]);
		}
		finally
		{
			System.setIn(stdin);
			System.setOut(stdout);
			System.setProperty("user.home", userHome);
		}
		// Each show ends its block with a blank line, so splitting on a blank line gives one part
		// per show. split drops the empty part left after the last one.
		String[] screens = out.toString("UTF-8").split("\n\n");
		assertEquals(2, screens.length);
		for (int n = 0; n < 6; n++)
			assertTrue(screens[0], Pattern.compile("(?m)^Button imgFlag" + n + " \\d+ \\d+ 170 64 flags.jpg " + n * 128 + ",0$").matcher(screens[0]).find());
		for (String entry : new String[] {"PLAY", "SCORES", "HELP", "CREDITS", "EXIT"})
			assertTrue(screens[1], Pattern.compile("(?m)^Label lblBMenu\\d [\\d ]+ " + entry + "$").matcher(screens[1]).find());
	}

	/** EXIT ends the program through System.exit, so the program runs as a process of its own. */
	@Test
	public void exitEndsTheProgram() throws Exception
	{
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		// Starts the same java with the same class path, and points user.home at the temporary
		// folder so no real preferences are touched.
		Process process = new ProcessBuilder(java, "-Duser.home=" + home.getRoot(), "-cp", System.getProperty("java.class.path"),
				"com.pelviza.MahjongAceDesktop").redirectErrorStream(true).start();
		// The first click opens the English menu and the second hits its EXIT entry. The show
		// after them must print nothing, so the process has to end before it reads that command.
		process.getOutputStream().write("click 215 203\nclick 400 364\nshow\n".getBytes(StandardCharsets.UTF_8));
		process.getOutputStream().flush();
		// waitFor returns false if the process has not ended within 60 seconds.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
		// redirectErrorStream merges error output into this stream, so an empty result also means
		// nothing was printed as an error.
		assertEquals("", new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}
}
