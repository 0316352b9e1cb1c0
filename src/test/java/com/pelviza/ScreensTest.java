/*
 * Walks the screens around play through Desktop, in a fresh home folder each test: languages, menu
 * entries, the level list, the end of a level and of the last level, and the score table. text()
 * returns the printed label text of an actor. Two tests start a second Desktop in the same home to
 * show that the saved level and scores carry over.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The screens around the game, through the desktop start: languages, menu, levels, the end of a
 * level and of the last one, and the score table.
 */
public class ScreensTest
{
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	static String text(Desktop run, String name)
	{
		String line = run.line(name);
		assertNotNull(name + " is not on the screen", line);
		// A split limit of 7 keeps the label text whole as the last field, spaces included. For
		// example, "Label lblBMenu0 l t w h PLAY" gives "PLAY".
		return line.split(" ", 7)[6];
	}

	@Test
	public void menuEntriesOpenTheirScreensAndMenuLeadsBack() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.click("imgFlag0");
			String[][] screens = {{"bMenu0", "lblTitlelevels", "LEVELS"}, {"bMenu1", "lblTitlescores", "SCORES"},
					{"bMenu2", "txtHelp0", "You have to match tiles in pairs until all of tiles are gone."},
					{"bMenu3", "txtCredits0", "Sample Studio (c) 2011"}};
			for (String[] screen : screens)
			{
				// Each entry's screen shows its own title and a MENU button but not the EXIT
				// entry. The bMenu button leads back to the menu.
				run.click(screen[0]);
				assertEquals(screen[2], text(run, screen[1]));
				assertNull(run.line("bMenu4"));
				assertEquals("MENU", text(run, "BMenu"));
				run.click("bMenu");
				assertEquals("PLAY", text(run, "lblBMenu0"));
				assertNull(run.line("bMenu"));
			}
			run.click("bMenu0");
			// Level buttons are named by their number, so this counts all 30 of them.
			assertEquals(30, run.screen.stream().filter(line -> line.matches("Button \\d+ .*")).count());
			run.click("bMenu");
			run.click("bMenu1");
			// The score table shows ten places.
			assertEquals(10, run.lines("Label place").size());
		}
	}

	@Test
	public void eachFlagGivesItsLanguageAndTitleBanner() throws Exception
	{
		String[] play = {"PLAY", "JEU", "GIOCO", "SPIEL", "JUEGO", "JOGO"};
		String[] exit = {"EXIT", "SORTIE", "USCITA", "AUSGANG", "SALIDA", "SAIDA"};
		for (int n = 0; n < 6; n++)
		{
			// A new start for each flag, all in the same home folder. The title banner for flag n
			// is cut at y 128 × n.
			try (Desktop run = new Desktop(home.getRoot()))
			{
				run.click("imgFlag" + n);
				assertEquals(play[n], text(run, "lblBMenu0"));
				assertEquals(exit[n], text(run, "lblBMenu4"));
				assertEquals(1, run.lines("title.png 0," + 128 * n).size());
			}
		}
	}

	@Test
	public void levelsAboveTheSavedOneAreLockedAndALevelButtonStartsItsLevel() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.click("imgFlag0");
			run.click("bMenu0");
			// With nothing saved, only level 1 is open: its button shows region 64,0 and the 1.png
			// image. The others show 0,0 and no image, and a click on 2 stays on the level list.
			assertTrue(run.line("1").endsWith("BLevel.png 64,0"));
			assertTrue(run.line("imgLevel0").endsWith("1.png 0,0"));
			for (int level = 2; level <= 30; level++)
			{
				assertTrue(run.line("" + level).endsWith("BLevel.png 0,0"));
				assertNull(run.line("imgLevel" + (level - 1)));
			}
			run.click("2");
			assertEquals("LEVELS", text(run, "lblTitlelevels"));
			run.click("1");
			assertEquals("Level: 1", text(run, "lblLevel"));
		}
	}

	@Test
	public void clearingALevelScoresAndSavesTheNextLevelAndTheScoreAcrossStarts() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.click("imgFlag1");
			run.click("bMenu0");
			run.click("1");
			// clearBoard says false when a deal gets stuck. Going back through the menu to level 1
			// gives a new deal, tried up to 20 times.
			for (int deal = 0; !run.clearBoard(); deal++)
			{
				assertTrue(deal < 20);
				run.click("bMenu");
				run.click("bMenu0");
				run.click("1");
			}
			// 72 pairs at 10 points each plus a 100-point bonus gives 820, the score that goes
			// into the table.
			assertEquals("Score: " + (72 * 10 + 100), text(run, "lblSplashScore"));
			assertTrue(run.lines("Label lblBNext").get(0).endsWith(" ENSUITE"));
			run.click("btnNext");
			assertEquals("Niveau: 2", text(run, "lblLevel"));
			assertEquals(112, run.lines("Button tile").size());
			run.click("bMenu");
			run.click("bMenu1");
			assertEquals("Joueur", text(run, "player01"));
			assertEquals("820", text(run, "score01"));
		}
		// A second start in the same home sees level 2 unlocked and the French player's score
		// kept. Empty rows show 0.
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.click("imgFlag0");
			run.click("bMenu0");
			assertTrue(run.line("2").endsWith("BLevel.png 64,0"));
			assertTrue(run.line("imgLevel1").endsWith("2.png 0,0"));
			assertTrue(run.line("3").endsWith("BLevel.png 0,0"));
			run.click("bMenu");
			run.click("bMenu1");
			assertEquals("Joueur", text(run, "player01"));
			assertEquals("820", text(run, "score01"));
			assertEquals("0", text(run, "score11"));
		}
	}

	@Test
	public void afterTheLastLevelTheEndScreenLeadsBackToTheMenu() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			// 29 steps from level 1 reach level 30. Key 16 then key 7 deals level 30 again when a
			// deal gets stuck.
			for (int i = 0; i < 29; i++)
				run.send("key 7");
			for (int deal = 0; !run.clearBoard(); deal++)
			{
				assertTrue(deal < 20);
				run.send("key 16", "key 7");
			}
			run.click("btnNext");
			// After the last level, the screen holds only the background images plus two more
			// lines, among them the MENU button.
			assertEquals(run.lines("Image bg").size() + 2, run.screen.size());
			assertEquals("MENU", text(run, "BMenu"));
			run.click("bMenu");
			assertEquals("PLAY", text(run, "lblBMenu0"));
		}
	}
}
