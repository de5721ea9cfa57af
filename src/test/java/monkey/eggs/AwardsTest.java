/*
 * Robolectric tests of shuffles, the reward video, the award screen and the free seed, each run on
 * a fresh board from App.newGame where only cells placed with App.put are part of the grid. Seeds
 * are set with App.seed and dropped with App.drag, so the game's own touch handling runs. A dialog
 * answer is queued with App.answer before the click that opens the dialog, because it is posted to
 * the main looper and runs while that click idles the looper. Timed behaviour is moved on with
 * App.run.
 */
package monkey.eggs;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** [D] shuffles, the rewarded shuffles, the award screen and free seeds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AwardsTest {
	/**
	 * Scores one merge: two eggs of 2 above and below the empty cell (3, 3), and a seed of 2
	 * dropped there. PlayTest scores 80 points for the same three eggs, and the callers set a
	 * counter just below its threshold so that these points cross it.
	 */
	private static void merge(main m) throws Exception {
		App.put(3, 2, 2);
		App.put(3, 4, 2);
		App.put(3, 3, 0);
		App.seed(0, 2, 1);
		App.drag(0, 3, 3);
	}

	@Test
	public void aShuffleSpendsOneAndDrawsNewSeedsButNotInAnIdleSlotNorAfterTheGameEnds() throws Exception {
		main m = App.newGame();
		// A new game's highest seed value is 3, so any slot the shuffle redraws reads below 9
		// afterwards.
		App.seed(0, 9, 1);
		App.seed(1, 9, 1);
		App.seed(2, 9, 1);
		App.click(m._shufflecells[0].imv.getObject());
		// The shuffle count starts at 3, so one shuffle leaves 2.
		assertEquals(2, m._shufflecells[1].value);
		assertTrue(m._previewcells[0].value < 9 && m._previewcells[1].value < 9);
		assertEquals(9, m._previewcells[2].value);
		// (3, 3) is the only grid cell, so a 2 with no neighbours fills the board and ends the
		// game.
		App.put(3, 3, 0);
		App.seed(0, 2, 1);
		App.drag(0, 3, 3);
		assertTrue(m._game.gameOverActive);
		App.click(m._shufflecells[0].imv.getObject());
		// The count is still 2, so a shuffle click after game over spends nothing.
		assertEquals(2, m._shufflecells[1].value);
	}

	@Test
	public void withNoShufflesLeftAWatchedVideoGivesThreeAndTheNextOfferWaits() throws Exception {
		main m = App.newGame();
		for (int i = 0; i < 3; i++)
			App.click(m._shufflecells[0].imv.getObject());
		// Three clicks use up the 3 starting shuffles.
		assertEquals(0, m._shufflecells[1].value);
		assertTrue(videoShown(m));
		App.answer(BUTTON_NEGATIVE);
		App.click(m._shufflecells[0].imv.getObject());
		// Declining the offer starts no video, so its start time stays 0.
		assertEquals(0, m._score.rewardAdStartTime);
		App.answer(BUTTON_POSITIVE);
		App.click(m._shufflecells[0].imv.getObject());
		assertTrue(m._score.rewardAdStartTime > 0);
		// Closing the video before any time has passed earns nothing, and the count stays 0.
		m._rewardad.Close();
		assertEquals(0, m._shufflecells[1].value);
		App.answer(BUTTON_POSITIVE);
		App.click(m._shufflecells[0].imv.getObject());
		// Closing after ten seconds of watching earns 3 shuffles.
		App.run(10000);
		m._rewardad.Close();
		assertEquals(3, m._shufflecells[1].value);
		for (int i = 0; i < 3; i++)
			App.click(m._shufflecells[0].imv.getObject());
		assertFalse(videoShown(m));
		// This is the dialog count from before the offer is used up; no new dialog may open until
		// the wait has passed.
		int dialogs = ShadowDialog.getShownDialogs().size();
		App.answer(BUTTON_POSITIVE);
		App.click(m._shufflecells[0].imv.getObject());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		// After 150 seconds the video icon comes back and a click opens one more dialog.
		App.run(150000);
		assertTrue(videoShown(m));
		App.answer(BUTTON_NEGATIVE);
		App.click(m._shufflecells[0].imv.getObject());
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
	}

	/** The video icon is white where the empty shuffle button is grey. */
	private static boolean videoShown(main m) {
		// A red channel above 200 of 255 at this pixel marks the white icon, as opposed to the
		// grey of an empty button.
		return Color.red(m._shufflecells[0].cvs.getBitmap().GetPixel(7, 21)) > 200;
	}

	@Test
	public void scoringToTheAwardBringsTheAwardScreenAndEachPrizeClosesIt() throws Exception {
		main m = App.newGame();
		// With 790 points plus the merge's 80, the total passes the 800 a new game needs for an
		// award.
		m._score.awardValue = 790;
		merge(m);
		App.run(1000);
		assertTrue(m._score.awardScreenActive);
		assertTrue(m._characteranims[63].active);
		assertEquals(0, m._score.awardValue);
		// The panel is centred on the 320-pixel screen: a 200-pixel panel would have its left edge
		// at 60.
		assertEquals((320 - m._awardmessagepanel.pnl.getWidth()) / 2, m._awardmessagepanel.pnl.getLeft());
		App.click(m._awardmessagepanel.btn[1].getObject());
		App.run(1000);
		// The game started with 3 shuffles, so this prize added 2.
		assertEquals(5, m._shufflecells[1].value);
		assertFalse(m._score.awardScreenActive || m._characteranims[63].active);
		assertTrue(m._awardmessagepanel.pnl.getLeft() < -m._awardmessagepanel.pnl.getWidth());
		m._score.awardValue = 790;
		merge(m);
		App.run(1000);
		int cells = App.activeCells();
		App.click(m._awardmessagepanel.btn[0].getObject());
		// The other prize adds exactly one grid cell.
		assertEquals(cells + 1, App.activeCells());
		assertFalse(m._score.awardScreenActive);
	}

	@Test
	public void theAddedGridCellFillsAnEmptyRowWhereverItLies() throws Exception {
		// Every one of the 49 cells becomes an empty grid cell before each row in turn is made
		// idle.
		main m = App.newGame();
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++)
				App.put(x, y, 0);
		for (int row = 0; row < 7; row++) {
			for (int x = 0; x < 7; x++) {
				m._cells[x][row].active = false;
				main._drawcell(m._cells[x][row], 6);
			}
			// Seven clicks on the add-a-cell prize, made here without an award screen, must find
			// all seven idle cells of the row, whichever row it is.
			for (int i = 0; i < 7; i++)
				App.click(m._awardmessagepanel.btn[0].getObject());
			assertEquals(49, App.activeCells());
			assertFalse(m._game.allCellsActive);
		}
	}

	@Test
	public void scoringToTheFreeSeedFillsSlotTwoWhichIsDraggedOnce() throws Exception {
		main m = App.newGame();
		// 990 plus the merge's 80 is enough for a free seed, after which the counter reads 0.
		m._score.currentPointsForFreeSeedCell = 990;
		merge(m);
		main._celltype free = m._previewcells[2];
		assertTrue(free.active);
		assertEquals(free.x, free.imv.getLeft());
		assertEquals(0, m._score.currentPointsForFreeSeedCell);
		App.put(5, 5, 0);
		App.seed(2, 3, 1);
		App.drag(2, 5, 5);
		assertEquals(3, m._cells[5][5].value);
		assertFalse(free.active);
		// Once used, slot 2 goes idle again and is parked at 320, off the right edge of the
		// screen.
		assertEquals(320, free.imv.getLeft());
	}
}
