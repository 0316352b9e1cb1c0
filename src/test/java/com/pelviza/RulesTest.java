/*
 * Checks the rules the other tests use. Which tiles are free is checked on boards built by hand,
 * without running the game. The score table and the saved level are checked on a game that has run
 * once on the desktop, so its preferences live in the test's temporary home. The score and level
 * tests call the game's save and load methods directly rather than through screens.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that the jobs rest on: which tile is free, how the score table ranks, and which saved
 * level is taken.
 */
public class RulesTest
{
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** A board of tiles given as {x, y, layer}, in layer order as InitTiles lays them. */
	static MahjongAce board(int[]... cells)
	{
		// The game is never started here. Tiles are placed straight into masTiles, with ids equal
		// to their indexes.
		MahjongAce game = new MahjongAce();
		for (int[] cell : cells)
		{
			GameObject tile = new GameObject();
			tile.id = game.masTiles.size;
			tile.xp = cell[0];
			tile.yp = cell[1];
			tile.layer = cell[2];
			tile.visible = true;
			game.masTiles.add(tile);
		}
		return game;
	}

	static boolean free(MahjongAce game, int id)
	{
		return game.CheckFree(game.masTiles.get(id));
	}

	@Test
	public void aTileCoveredInWholeOrInPartIsNotFree()
	{
		// On the layer above, a tile at (4,4) or at (5,3) covers (4,4), but one at (6,4), two
		// columns over, does not.
		assertTrue(free(board(new int[] {4, 4, 0}), 0));
		assertFalse(free(board(new int[] {4, 4, 0}, new int[] {4, 4, 1}), 0));
		assertFalse(free(board(new int[] {4, 4, 0}, new int[] {5, 3, 1}), 0));
		assertTrue("a tile beside it on the layer above", free(board(new int[] {4, 4, 0}, new int[] {6, 4, 1}), 0));
		MahjongAce game = board(new int[] {4, 4, 0}, new int[] {4, 4, 1});
		game.masTiles.get(1).visible = false;
		assertTrue("a removed tile covers nothing", free(game, 0));
		assertFalse("a removed tile is not free", free(game, 1));
	}

	@Test
	public void aTileNeedsOneOpenSideOnItsLayer()
	{
		// A neighbour on only one side leaves the tile free. A second neighbour at x ± 2, within
		// one row, blocks it. One two rows away, or on another layer, does not.
		assertTrue(free(board(new int[] {2, 4, 0}, new int[] {4, 4, 0}), 1));
		assertTrue(free(board(new int[] {4, 4, 0}, new int[] {6, 5, 0}), 0));
		assertFalse(free(board(new int[] {2, 4, 0}, new int[] {4, 4, 0}, new int[] {6, 3, 0}), 1));
		assertTrue("rows two apart do not touch", free(board(new int[] {2, 4, 0}, new int[] {4, 4, 0}, new int[] {6, 6, 0}), 1));
		assertTrue("neighbours on another layer do not block", free(board(new int[] {4, 4, 1}, new int[] {2, 4, 2}, new int[] {6, 4, 2}), 0));
		MahjongAce game = board(new int[] {2, 4, 0}, new int[] {4, 4, 0}, new int[] {6, 4, 0});
		assertFalse(free(game, 1));
		game.masTiles.get(0).visible = false;
		// Hiding the left neighbour frees the middle tile again.
		assertTrue(free(game, 1));
	}

	/** A game started and ended on the desktop, with its preferences in the test's home. */
	MahjongAce started() throws Exception
	{
		// The game is returned after its Desktop has closed. The tests only use its preferences
		// and score methods after that.
		try (Desktop run = new Desktop(home.getRoot()))
		{
			return run.game;
		}
	}

	static void score(MahjongAce game, String player, int score)
	{
		// Sets the name and score as a level end would, then saves them into the table.
		game.playerName = player;
		game.score = score;
		game.SaveScores();
	}

	@Test
	public void theScoreTableRanksTiesAheadKeepsTenAndStoresNoZero() throws Exception
	{
		MahjongAce game = started();
		// C ties A at 500 and comes later, yet ranks first, so ties go ahead. D's 0 is not stored,
		// so the fourth row holds an empty 0.
		score(game, "A", 500);
		score(game, "B", 300);
		score(game, "C", 500);
		score(game, "D", 0);
		game.LoadScores();
		assertEquals("C", game.masScores.get(0).textUser);
		assertEquals("A", game.masScores.get(1).textUser);
		assertEquals("B", game.masScores.get(2).textUser);
		assertEquals(0, game.masScores.get(3).score);
		for (int i = 0; i < 7; i++)
			score(game, "E" + i, 400 - i);
		score(game, "F", 1);
		assertEquals(10, game.masScores.size);
		assertEquals("a full table takes no lower score", "B", game.masScores.get(9).textUser);
		score(game, "G", 301);
		game.LoadScores();
		assertEquals("G", game.masScores.get(9).textUser);
		assertEquals(301, game.masScores.get(9).score);
	}

	@Test
	public void aMissingOrOutOfRangeSavedLevelFallsBackToOne() throws Exception
	{
		MahjongAce game = started();
		game.LoadInfo();
		assertEquals(1, game.level);
		// 31 and 0 are outside 1 to 30 and load as 1. 30 is kept.
		for (int saved : new int[] {31, 0, 30})
		{
			game.prefs.putInteger("level", saved);
			game.LoadInfo();
			assertEquals(saved == 30 ? 30 : 1, game.level);
		}
	}
}
