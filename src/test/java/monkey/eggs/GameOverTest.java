/*
 * Tests of the end of a game and of the saved game. A board of eggs with no matching neighbours is
 * filled to trigger game over. Saving is checked by reading the file line by line from external
 * storage and by starting a new process with App.start, which must bring the game back. A later
 * game over must delete the file.
 */
package monkey.eggs;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** [E] game over, the highest score, saving a game and continuing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameOverTest {
	/**
	 * This is the file the game writes when the player saves and leaves.
	 */
	private static File saved() {
		return new File(Environment.getExternalStorageDirectory(), "exampleStudio/monkeyEggs/savedGame.txt");
	}

	/** Fills the last empty cell of a board of eggs that cannot merge. */
	private static void fillTheBoard(int... values) throws Exception {
		// Egg i goes to column 2i mod 7 and row 2·(2i div 7). For 1, 3, 5, 2 that gives (0, 0),
		// (2, 0), (4, 0) and (6, 0): two columns apart, so no two eggs touch.
		for (int i = 0; i < values.length; i++)
			App.put(i * 2 % 7, i * 2 / 7 * 2, values[i]);
		// (3, 5) touches none of these eggs and a 9 matches none of them, so the drop fills the
		// last empty grid cell without a merge.
		App.put(3, 5, 0);
		App.seed(0, 9, 1);
		App.drag(0, 3, 5);
	}

	/** Whether the ink of the canvas lies inside columns from to to, over half of them. */
	private static boolean inkedIn(CanvasWrapper cvs, int from, int to) {
		// Finds the leftmost and rightmost columns that hold any non-zero pixel. A blank canvas
		// leaves first at -1, which fails the test whenever from is 0 or more.
		int first = -1, last = -1;
		for (int x = 0; x < cvs.getBitmap().getWidth(); x++)
			for (int y = 0; y < cvs.getBitmap().getHeight(); y++)
				if (cvs.getBitmap().GetPixel(x, y) != 0) {
					first = first < 0 ? x : first;
					last = x;
				}
		// With 85 and 115, for example, the ink must lie within columns 85 to 114 and span more
		// than 15 columns.
		return first >= from && last < to && last - first > (to - from) / 2;
	}

	@Test
	public void aFullBoardBreaksCellByCellScoresAndBringsTheGameOverPanel() throws Exception {
		main m = App.newGame();
		assertTrue(inkedIn(m._mainscreen.cvs, 85, 115));
		fillTheBoard(1, 3, 5, 2);
		assertTrue(m._game.gameOverActive);
		// Five seconds is long enough for every cell to break, for the board to empty and for the
		// panel to arrive.
		App.run(5000);
		assertEquals(0, App.activeCells());
		assertEquals(200, m._score.value);
		assertEquals(200, m._score.highScore);
		assertFalse(m._game.active);
		assertTrue(m._gameoverpanel.msg.getVisible());
		assertEquals((320 - m._gameoverpanel.pnl.getWidth()) / 2, m._gameoverpanel.pnl.getLeft());
		// btn[1] starts a new game at once.
		App.click(m._gameoverpanel.btn[1].getObject());
		assertTrue(m._game.active && !m._game.gameOverActive);
		App.run(1000);
		assertTrue(m._gameoverpanel.pnl.getLeft() < 0);
		// Every cell is turned back into an idle, empty cell, so fillTheBoard can build a fresh
		// board.
		for (main._celltype[] column : m._cells)
			for (main._celltype cell : column)
				App.put(cell.gridX, cell.gridY, 0).active = false;
		fillTheBoard(1);
		App.run(5000);
		assertEquals(200, m._score.highScore);
		assertFalse(m._gameoverpanel.msg.getVisible());
		App.click(m._gameoverpanel.btn[0].getObject());
		App.run(1000);
		assertTrue(m._mainscreen.pnl.getVisible());
		assertFalse(m._game.pnl.getVisible());
		// The main screen's ink, which fit inside columns 85 to 115 before any game, now spans
		// more than half of columns 55 to 145.
		assertTrue(inkedIn(m._mainscreen.cvs, 55, 145));
	}

	@Test
	public void backOnTheGameOverPanelReturnsToTheMainScreen() throws Exception {
		main m = App.newGame();
		fillTheBoard(1);
		App.run(5000);
		// Back is consumed while the game over panel shows.
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		App.run(1000);
		assertTrue(m._mainscreen.pnl.getVisible());
		assertFalse(m._game.pnl.getVisible());
	}

	@Test
	public void saveFirstKeepsTheGameWhichComesBackAfterARestartUntilItEnds() throws Exception {
		main m = App.newGame();
		App.put(1, 2, 4);
		App.put(2, 2, 0);
		m._score.value = 120;
		m._score.highScore = 300;
		m._score.awardValue = 7;
		// The negative answer is the choice that saves before leaving.
		App.answer(BUTTON_NEGATIVE);
		App.click(m._game.btnExit.getObject());
		assertTrue(m._mainscreen.pnl.getVisible());
		List<String> saved = Files.readAllLines(saved().toPath());
		// The file holds six header lines and then two lines for each of the 49 cells.
		assertEquals(6 + 2 * 49, saved.size());
		assertArrayEquals(new String[] {"120", "300", "3", "0", "800", "7"}, saved.subList(0, 6).toArray());
		// Cells are stored row by row, so cells (1, 2), (2, 2) and (3, 2) are cells 15 to 17,
		// which sit at entries 6 + 2·15 up to 6 + 2·18. They read 1 and 4, 1 and 0, then 0 and 0:
		// the grid cell holding 4, the empty grid cell and an idle cell.
		assertArrayEquals(new String[] {"1", "4", "1", "0", "0", "0"}, saved.subList(6 + 2 * (2 * 7 + 1), 6 + 2 * (2 * 7 + 4)).toArray());

		m = App.start();
		App.click(m._mainscreen.btnPlay.getObject());
		assertEquals(2, App.activeCells());
		assertEquals(4, m._cells[1][2].value);
		assertEquals(1, m._cells[1][2].base);
		assertEquals(120, m._score.value);
		assertEquals(300, m._score.highScore);
		assertEquals(7, m._score.awardValue);
		// The 4 dropped next to the restored 4 merges into a 5 in the dropped cell.
		App.seed(0, 4, 1);
		App.drag(0, 2, 2);
		assertEquals(5, m._cells[2][2].value);
		assertEquals(0, m._cells[1][2].value);
		// The 3 fills the last empty grid cell, so the game ends and the saved file is deleted.
		App.seed(0, 3, 1);
		App.drag(0, 1, 2);
		App.run(5000);
		assertFalse(saved().exists());

		m = App.start();
		App.click(m._mainscreen.btnPlay.getObject());
		assertEquals(0, m._score.value);
		// With no file to restore, Play starts a fresh game.
		assertTrue(App.activeCells() >= 6);
	}
}
