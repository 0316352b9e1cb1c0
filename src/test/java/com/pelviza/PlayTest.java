package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * The game screen, played through the desktop start: tiles, HUD, clock, hint, shuffle, sets, pause,
 * music, sound, zoom, dragging and the level keys.
 */
public class PlayTest
{
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** The tile's face: the column of its region on the sheet. */
	static int face(String line)
	{
		// Takes the x of the final "x,y" region and divides by the 48-pixel face width. For
		// example, "... 96,0" gives face 2.
		return Integer.parseInt(line.replaceAll(".* (\\d+),\\d+$", "$1")) / 48;
	}

	static List<String> tiles(Desktop run)
	{
		// Only tiles still on the board print a line. A removed tile has none.
		return run.lines("Button tile");
	}

	@Test
	public void levelOneIsLaidOutFromLevelsWithFacesDealtInPairs() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			int cells = 0;
			// Each layer of the first level lists how many tiles each cell holds, and these add up
			// to the 144 tiles dealt.
			for (int[] layer : new Levels().masLevels[0])
				for (int cell : layer)
					cells += cell;
			assertEquals(144, cells);
			assertEquals(cells, tiles(run).size());
			// Each tile comes with one shadow image.
			assertEquals(cells, run.lines("Image shadow").size());
			for (String text : new String[] {"Level: 1", "Tiles: 144", "Time: 00:00", "Score: 0"})
				assertEquals(text, 1, run.lines(" " + text).size());
			Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
			List<Integer> faces = new ArrayList<Integer>();
			for (String line : tiles(run))
			{
				faces.add(face(line));
				counts.merge(face(line), 1, Integer::sum);
			}
			// Every face appears an even number of times, because faces are dealt in pairs.
			for (int count : counts.values())
				assertEquals(0, count % 2);
			// A deal laid out in pair order would begin 1, 1, 2, 2, 3, 3.
			assertNotEquals("the faces are dealt at random", Arrays.asList(1, 1, 2, 2, 3, 3), faces.subList(0, 6));
		}
	}

	@Test
	public void freeTilesAreSelectedMatchedAndReselected() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			int[] pair = run.freePair();
			int other = -1;
			// Finds the first free tile whose face differs from the pair's, to show that a second
			// click on another face moves the selection.
			for (int i = 0; i < run.game.masTiles.size && other < 0; i++)
				if (run.game.CheckFree(run.game.masTiles.get(i)) && run.game.masTiles.get(i).tile != run.game.masTiles.get(pair[0]).tile) other = i;
			run.click("tile" + pair[0]);
			// The selected tile is the only one drawn from tiles_sel.png.
			assertEquals(Arrays.asList(run.line("tile" + pair[0])), run.lines("tiles_sel.png"));
			run.click("tile" + other);
			assertEquals("another face moves the selection", Arrays.asList(run.line("tile" + other)), run.lines("tiles_sel.png"));
			run.click("tile" + pair[0]);
			run.click("tile" + pair[1]);
			// A matched pair takes away both tiles and their shadows, leaves 142 tiles, adds 10 to
			// the score and clears the selection.
			assertEquals(null, run.line("tile" + pair[0]));
			assertEquals(null, run.line("tile" + pair[1]));
			assertEquals(null, run.line("shadow" + pair[1]));
			assertEquals(142, tiles(run).size());
			assertEquals(1, run.lines(" Tiles: 142").size());
			assertEquals(1, run.lines(" Score: 10").size());
			assertEquals(0, run.lines("tiles_sel.png").size());
		}
	}

	@Test
	public void aTileBlockedOnBothSidesDoesNotRespond() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			int blocked = -1;
			// Looks for a tile that no later tile overlaps but that is still not free, so only its
			// neighbours on its own layer hold it. Only later tiles are checked for cover, as
			// masTiles runs in layer order.
			for (int i = 0; i < run.game.masTiles.size && blocked < 0; i++)
			{
				GameObject tile = run.game.masTiles.get(i);
				boolean covered = false;
				for (int k = i + 1; k < run.game.masTiles.size; k++)
					covered |= Math.abs(tile.xp - run.game.masTiles.get(k).xp) < 2 && Math.abs(tile.yp - run.game.masTiles.get(k).yp) < 2;
				if (!covered && !run.game.CheckFree(tile)) blocked = i;
			}
			assertTrue(blocked >= 0);
			run.click("tile" + blocked);
			assertEquals(0, run.lines("tiles_sel.png").size());
		}
	}

	@Test
	public void theClockCountsSecondsAsMinutesAndSeconds() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.click("imgFlag0");
			run.click("bMenu0");
			// Two seconds spent on the level screen must not count on the clock.
			run.send("wait 2");
			run.click("1");
			assertEquals("time spent on the level screen does not count", 1, run.lines(" Time: 00:00").size());
			run.send("wait 1");
			assertEquals(1, run.lines(" Time: 00:01").size());
			// The clock shows minutes and seconds, two digits each.
			run.send("wait 60");
			assertEquals(1, run.lines(" Time: 01:00").size());
		}
	}

	@Test
	public void hintHighlightsAFreePairForHalfASecond() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			run.click("BHint");
			List<String> hinted = run.lines("tiles_sel.png");
			assertEquals(2, hinted.size());
			assertEquals(face(hinted.get(0)), face(hinted.get(1)));
			for (String line : hinted)
				assertTrue(run.game.CheckFree(run.game.masTiles.get(Integer.parseInt(line.split(" ")[1].substring(4)))));
			// At 0.4 seconds both tiles are still lit; at 0.6 in total they are not, which puts
			// the end of the hint between the two.
			run.send("wait 0.4");
			assertEquals(2, run.lines("tiles_sel.png").size());
			run.send("wait 0.2");
			assertEquals(0, run.lines("tiles_sel.png").size());
		}
	}

	@Test
	public void shuffleRedealsOnlyTheTilesOnTheBoardWhereTheyAre() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			int[] pair = run.removeFreePair();
			// Drags the board off its first place, so the check below shows that the shuffle keeps
			// tiles where they are now.
			run.send("down 120 240", "drag 160 270", "up 160 270");
			List<String> before = tiles(run);
			run.click("BShufle");
			List<String> after = tiles(run);
			assertEquals(142, after.size());
			List<Integer> facesBefore = new ArrayList<Integer>(), facesAfter = new ArrayList<Integer>();
			for (int i = 0; i < before.size(); i++)
			{
				String[] was = before.get(i).split(" "), now = after.get(i).split(" ");
				// The first six words (type, name and rectangle) stay the same. Only the face in
				// the region changes.
				assertEquals(Arrays.asList(was).subList(0, 6), Arrays.asList(now).subList(0, 6));
				facesBefore.add(face(before.get(i)));
				facesAfter.add(face(after.get(i)));
			}
			// The order of faces changes, but the sorted lists match, so the shuffle only moves
			// faces around among the same tiles.
			assertNotEquals(facesBefore, facesAfter);
			facesBefore.sort(null);
			facesAfter.sort(null);
			assertEquals(facesBefore, facesAfter);
			// A removed tile stays hidden and is not dealt back.
			assertFalse(run.game.masTiles.get(pair[0]).visible);
		}
	}

	@Test
	public void eachSetButtonSwitchesTheSetOfEveryTile() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			for (int set : new int[] {3, 0})
			{
				run.click("BSet" + set);
				for (String line : tiles(run))
					assertTrue(line, line.endsWith("," + set * 60));
			}
		}
	}

	@Test
	public void pauseStopsTheClockMusicButtonsAndDraggingUntilResumed() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			run.click("BPause");
			// The pause button shows region 0,0 while paused and 64,0 while running.
			assertTrue(run.line("BPause").endsWith("ButtonPause.png 0,0"));
			assertFalse(run.game.music.isPlaying());
			List<String> board = tiles(run);
			String music = run.line("BMusic"), sound = run.line("BSound");
			// While paused, time, dragging, the music and sound buttons and zoom all have no
			// effect.
			run.send("wait 2", "down 120 240", "drag 160 270", "up 160 270");
			run.click("BMusic");
			run.click("BSound");
			run.click("BZoomIn");
			assertEquals(1, run.lines(" Time: 00:00").size());
			assertEquals(board, tiles(run));
			assertEquals(music, run.line("BMusic"));
			assertEquals(sound, run.line("BSound"));
			assertFalse(run.game.music.isPlaying());
			run.click("BPause");
			assertTrue(run.line("BPause").endsWith("ButtonPause.png 64,0"));
			assertTrue(run.game.music.isPlaying());
			// After resume the clock runs again, so the 00:00 label is gone.
			run.send("wait 2");
			assertEquals(0, run.lines(" Time: 00:00").size());
		}
	}

	@Test
	public void musicTurnedOffStaysOffAfterPause() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			// The music button shows 0,0 while on and 64,0 while off.
			assertTrue("the music starts with the game", run.game.music.isPlaying());
			assertTrue(run.line("BMusic").endsWith("ButtonMusic.png 0,0"));
			run.click("BMusic");
			assertFalse(run.game.music.isPlaying());
			assertTrue(run.line("BMusic").endsWith("ButtonMusic.png 64,0"));
			run.click("BPause");
			// Pausing and resuming does not turn music back on after the player turned it off.
			run.click("BPause");
			assertFalse(run.game.music.isPlaying());
			run.click("BMusic");
			assertTrue(run.game.music.isPlaying());
			assertTrue(run.line("BMusic").endsWith("ButtonMusic.png 0,0"));
		}
	}

	/**
	 * Built on a real sound file, but play() only counts calls. It can only be built once the game
	 * has started Gdx.
	 */
	static class CountedSound extends Sound
	{
		int plays;

		CountedSound()
		{
			super(Gdx.files.internal("data/sounds/click.wav"));
		}

		@Override
		public void play()
		{
			plays++;
		}
	}

	@Test
	public void withTheSoundOffClicksMakeNoSound() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			CountedSound click = new CountedSound(), select = new CountedSound(), remove = new CountedSound();
			// Swapped in after the level starts, so the counts cover only the clicks below.
			run.game.SoundClick = click;
			run.game.SoundMenuSelect = select;
			run.game.SoundRemove = remove;
			run.removeFreePair();
			// Each of the two tile clicks plays SoundClick, and the match plays SoundRemove once.
			assertEquals(2, click.plays);
			assertEquals(1, remove.plays);
			run.click("BSound");
			// Turning the sound off still plays the menu sound once. After that, neither a second
			// pair nor a hint adds to any count.
			assertEquals(1, select.plays);
			assertTrue(run.line("BSound").endsWith("ButtonSound.png 64,0"));
			run.removeFreePair();
			run.click("BHint");
			// 140 tiles shows that the second pair really was removed while silent.
			assertEquals(140, tiles(run).size());
			assertEquals(2, click.plays);
			assertEquals(1, remove.plays);
			assertEquals(1, select.plays);
		}
	}

	@Test
	public void zoomScalesTheBoardByStepsWithinItsBounds() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			// A tile starts 33 wide and one step in makes it 40. Thirteen steps reach the top
			// width of 170, and twenty steps out reach the bottom width of 16.
			assertEquals(33, run.rect("tile0")[2]);
			run.click("BZoomIn");
			assertEquals(40, run.rect("tile0")[2]);
			for (int i = 0; i < 12; i++)
				run.click("BZoomIn");
			assertEquals(170, run.rect("tile0")[2]);
			for (int i = 0; i < 20; i++)
				run.click("BZoomOut");
			assertEquals(16, run.rect("tile0")[2]);
		}
	}

	/** The faces of the tiles on the board, in order. */
	static List<Integer> faces(Desktop run)
	{
		List<Integer> faces = new ArrayList<Integer>();
		for (String line : tiles(run))
			faces.add(face(line));
		// Sorted, so only which faces remain is compared, not their order.
		faces.sort(null);
		return faces;
	}

	@Test
	public void aZoomInTheMiddleOfALevelKeepsTheFacesOnTheBoard() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			// Shuffles whenever no free pair is left, until three pairs have been removed.
			for (int pairs = 0; pairs < 3;)
				if (run.removeFreePair() != null) pairs++; else run.click("BShufle");
			List<Integer> faces = faces(run);
			for (String zoom : new String[] {"BZoomIn", "BZoomOut"})
			{
				run.click(zoom);
				assertEquals(zoom, faces, faces(run));
			}
		}
	}

	@Test
	public void draggingMovesTheBoard() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			int[] before = run.rect("tile0");
			// The board follows the drag from 120,240 to 160,270: 40 right and 30 down, in screen
			// coordinates that grow downward. The step in between does not change the total.
			run.send("down 120 240", "drag 140 250", "drag 160 270", "up 160 270");
			int[] after = run.rect("tile0");
			assertEquals(before[0] + 40, after[0]);
			assertEquals(before[1] + 30, after[1]);
			// Dragging does not hide the HUD and does not select a tile.
			assertNotNull(run.line("BHint"));
			assertEquals(0, run.lines("tiles_sel.png").size());
		}
	}

	@Test
	public void keysSevenAndSixteenStepTheLevelWithinOneToThirty() throws Exception
	{
		try (Desktop run = new Desktop(home.getRoot()))
		{
			run.startLevelOne();
			// Key 16 at level 1 stays at 1. Key 7 deals level 2, whose board has 112 tiles.
			run.send("key 16");
			assertEquals(1, run.lines(" Level: 1").size());
			run.send("key 7");
			assertEquals(1, run.lines(" Level: 2").size());
			assertEquals(112, tiles(run).size());
			// From level 2, 29 more steps would go past 30, but the level stops at 30. Key 16 then
			// goes down one.
			for (int i = 0; i < 29; i++)
				run.send("key 7");
			assertEquals(1, run.lines(" Level: 30").size());
			run.send("key 16");
			assertEquals(1, run.lines(" Level: 29").size());
		}
	}
}
