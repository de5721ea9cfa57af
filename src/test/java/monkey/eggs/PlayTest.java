/*
 * Robolectric tests of play, each driving the game through the App helpers on a board that has
 * only the cells it places. The grid uses 42-pixel cells starting 80 pixels from the top, so cell
 * (x, y) has its centre at (42x + 21, 80 + 42y + 21). An image parked off screen has its left edge
 * at 320, the screen width. Animations and effects are checked by running the looper with App.run
 * and reading the game's state fields and the pixels of its canvases.
 */
package monkey.eggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** [C] play: a new game, dragging seeds, merges, scores and effects, special seeds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	/**
	 * This uses the real starting board rather than newGame's empty one.
	 */
	@Test
	public void playStartsAGameOnTheStartingCells() {
		main m = App.start();
		App.click(m._mainscreen.btnPlay.getObject());
		assertTrue(m._game.active && m._game.pnl.getVisible() && !m._game.gameOverActive);
		assertFalse(m._mainscreen.pnl.getVisible());
		assertTrue(App.activeCells() >= 6);
		for (main._celltype[] column : m._cells)
			for (main._celltype cell : column)
				if (cell.active)
					assertTrue(cell.base == 0 && cell.value == 0 && cell.imv.getLeft() == cell.x);
				else
					assertTrue(cell.base == 6 && cell.imv.getLeft() == 320);
		for (int slot = 0; slot < 2; slot++)
			assertTrue(m._previewcells[slot].base != 0 && m._previewcells[slot].imv.getLeft() == m._previewcells[slot].x);
		// Slot 2 stays idle until a free seed is earned.
		assertFalse(m._previewcells[2].active);
		assertEquals(320, m._previewcells[2].imv.getLeft());
		assertEquals(0, m._score.value);
		assertEquals(3, m._shufflecells[1].value);
		assertEquals(3, m._game.highestSeedValue);
		assertEquals(-1, m._highlight.n);
		assertEquals(800, m._score.currentPointsForAward);
	}

	@Test
	public void aDraggedEggFillsTheChosenEmptyCellAndGoesHomeFromAnywhereElse() throws Exception {
		main m = App.newGame();
		main._celltype cell = App.put(2, 2, 0);
		main._celltype seed = m._previewcells[0];
		App.seed(0, 2, 1);
		App.drag(0, 5, 5);
		// A negative x drops the seed at pixel (5, 5), outside the grid, so this drop and the drop
		// on the idle cell (5, 5) both send the seed home unchanged.
		App.drag(0, -1, 0);
		assertEquals(2, seed.value);
		assertEquals(seed.x, seed.imv.getLeft());
		assertEquals(seed.y, seed.imv.getTop());
		assertFalse(m._cells[5][5].active);
		App.touch(MotionEvent.ACTION_DOWN, seed.x + 5, seed.y + 5);
		// The point (105, 185) is the centre of cell (2, 2).
		App.touch(MotionEvent.ACTION_MOVE, 2 * 42 + 21, 80 + 2 * 42 + 21);
		assertTrue(m._game.bgActive);
		// While the seed hovers over the cell, the cell grows by the highlight offset on each
		// side.
		assertEquals(42 + 2 * m._highlight.offset, cell.imv.getWidth());
		App.touch(MotionEvent.ACTION_UP, 2 * 42 + 21, 80 + 2 * 42 + 21);
		App.run(20);
		assertEquals(2, cell.value);
		assertEquals(1, cell.base);
		assertEquals(42, cell.imv.getWidth());
		assertFalse(m._player.seedCellActive);
		assertFalse(m._game.bgActive);
		// Letting go clears the hover state, parks the background grid and gives the slot a new
		// seed.
		assertEquals(320, m._game.imvBGGrid.getLeft());
		assertEquals(seed.x, seed.imv.getLeft());
		assertTrue(seed.base != 0);
	}

	@Test
	public void equalNeighboursMergeIntoTheDroppedEggAndScore() throws Exception {
		main m = App.newGame();
		App.put(3, 2, 2);
		App.put(3, 4, 2);
		App.put(2, 3, 3);
		main._celltype cell = App.put(3, 3, 0);
		App.seed(0, 2, 1);
		App.drag(0, 3, 3);
		// The two neighbouring 2s merge with the dropped 2 into a 4 in the dropped cell; the 3 at
		// (2, 3) does not match and stays.
		assertEquals(4, cell.value);
		assertEquals(0, m._cells[3][2].value);
		assertEquals(0, m._cells[3][2].base);
		assertEquals(3, m._cells[2][3].value);
		assertEquals(80, m._score.value);
		assertEquals(80, m._bonuspool[0].value);
		assertTrue(m._bonuspool[0].Active);
		assertEquals(2, m._activebonuses[0].value);
		assertTrue(m._activebonuses[0].Active);
		// The score of 80 is drawn only within columns 55 to 105, with ink on both sides of column
		// 80.
		assertTrue(inked(m._score.cvs, 55, 80) > 0 && inked(m._score.cvs, 80, 105) > 0);
		assertEquals(0, inked(m._score.cvs, 0, 55) + inked(m._score.cvs, 105, 160));
		App.run(1000);
		// After one second every merge animation cell is parked and the dropped cell is back to
		// its normal size.
		for (main._celltype board : m._boardcells)
			assertTrue(!board.active && board.imv.getLeft() == 320);
		assertFalse(m._match.updating);
		assertEquals(cell.x, cell.imv.getLeft());
		assertEquals(42, cell.imv.getWidth());
		assertFalse(m._bonuspool[0].Active);
	}

	/**
	 * Counts the non-zero pixels in columns from to to − 1, over the full height of the canvas.
	 */
	private static int inked(CanvasWrapper cvs, int from, int to) {
		int n = 0;
		for (int x = from; x < to; x++)
			for (int y = 0; y < cvs.getBitmap().getHeight(); y++)
				if (cvs.getBitmap().GetPixel(x, y) != 0)
					n++;
		return n;
	}

	@Test
	public void aScoreDropsEggsThatBreakAndFadeAway() throws Exception {
		main m = App.newGame();
		App.put(3, 2, 2);
		App.put(3, 3, 0);
		App.seed(0, 2, 1);
		App.drag(0, 3, 3);
		int falling = 0;
		for (int i = 3; i <= 22; i++)
			falling += m._characteranims[i].active ? 1 : 0;
		// In integer division 30 / 20 is 1, so exactly one falling animation runs.
		assertEquals(30 / 20, falling);
		boolean broke = false;
		// 150 ticks of 20 ms give three seconds in which a break animation from slots 23 to 42
		// must appear at least once.
		for (int tick = 0; tick < 150; tick++) {
			App.run(20);
			for (int i = 23; i <= 42; i++)
				broke |= m._characteranims[i].active;
		}
		assertTrue(broke);
		for (int i = 3; i <= 62; i++)
			assertFalse(m._characteranims[i].active);
		for (int i = 43; i <= 62; i++)
			assertEquals(320, m._characteranims[i].imv.getLeft());
	}

	@Test
	public void fourMultiplierPopupsAtOnceLeaveTheFourthOut() throws Exception {
		main m = App.newGame();
		for (int site = 0; site < 4; site++) {
			// Sites 0 to 3 are (1, 1), (5, 1), (1, 5) and (5, 5), four columns apart, so no two
			// merges touch.
			int x = 1 + site % 2 * 4, y = 1 + site / 2 * 4;
			App.put(x - 1, y, 1);
			App.put(x + 1, y, 1);
			App.put(x, y, 0);
			App.seed(0, 1, 1);
			App.drag(0, x, y);
			// Two 1s and the dropped 1 make a 3.
			assertEquals(3, m._cells[x][y].value);
		}
		for (main._bonustype bonus : m._activebonuses)
			assertTrue(bonus.Active);
	}

	@Test
	public void anEggSeedCannotLandOnAnIdleCellButASpecialSeedMakesItPartOfTheGrid() throws Exception {
		main m = App.newGame();
		App.put(3, 3, 0);
		App.seed(0, 2, 1);
		App.drag(0, 5, 5);
		assertFalse(m._cells[5][5].active);
		// Value 0 with base 3 is a special seed.
		App.seed(0, 0, 3);
		main._celltype seed = m._previewcells[0];
		App.touch(MotionEvent.ACTION_DOWN, seed.x + 5, seed.y + 5);
		// While this seed is held, the idle cell (0, 0) is drawn in place, and letting go parks it
		// again.
		assertEquals(m._cells[0][0].x, m._cells[0][0].imv.getLeft());
		App.touch(MotionEvent.ACTION_UP, seed.x + 5, seed.y + 5);
		App.run(20);
		assertEquals(320, m._cells[0][0].imv.getLeft());
		App.drag(0, 5, 5);
		// On an idle cell, the special seed makes it an empty grid cell with base 0 and plays an
		// award animation.
		assertTrue(m._cells[5][5].active);
		assertTrue(m._awardanimations[0].active);
		assertEquals(0, m._cells[5][5].base);
		assertEquals(m._cells[5][5].x, m._cells[5][5].imv.getLeft());
		assertEquals(320, m._cells[0][0].imv.getLeft());
		App.run(1000);
		assertFalse(m._awardanimations[0].active);
		for (main._celltype piece : m._awardanimations[0].c)
			assertEquals(320, piece.imv.getLeft());
	}

	@Test
	public void aColumnSeedSlidesTheColumnsEggsAwayAndTheyMergeWhereTheyLand() throws Exception {
		main m = App.newGame();
		for (int y = 0; y < 7; y++)
			App.put(2, y, y == 1 ? 5 : y == 5 ? 6 : 0);
		App.put(1, 0, 5);
		App.seed(0, 0, 4);
		App.drag(0, 2, 2);
		App.run(1000);
		// The column seed at row 2 sends the 5 above it up to (2, 0), where it merges with the 5
		// at (1, 0) into a 6 for 60 points, and sends the 6 below it down to (2, 6).
		assertEquals(6, m._cells[2][0].value);
		assertEquals(0, m._cells[1][0].value);
		assertEquals(6, m._cells[2][6].value);
		assertEquals(1, m._cells[2][6].base);
		assertEquals(0, m._cells[2][1].value + m._cells[2][5].value);
		assertEquals(0, m._cells[2][1].base);
		assertEquals(60, m._score.value);
		assertFalse(m._columnshiftqueue.active);
	}

	@Test
	public void aRowSeedEmptiesTheRow() throws Exception {
		main m = App.newGame();
		App.put(0, 4, 2);
		App.put(6, 4, 3);
		App.put(3, 4, 0);
		App.put(3, 3, 3);
		App.seed(0, 0, 5);
		App.drag(0, 3, 4);
		App.run(100);
		assertEquals(0, m._cells[0][4].value + m._cells[6][4].value);
		assertEquals(0, m._cells[0][4].base + m._cells[6][4].base);
		// Only row 4 is emptied; the 3 in row 3 stays.
		assertEquals(3, m._cells[3][3].value);
		assertFalse(m._rowshiftqueue.active);
	}
}
