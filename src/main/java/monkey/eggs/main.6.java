package monkey.eggs;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;

public class main extends Activity implements B4AActivity {
	public static main mostCurrent;
	public static Timer gameTimer = null;
	public static Timer messageTimer = null;
	public static _mdptype sounds = null;

	/**
	 * Cells above gridY slide toward row 0 and cells below slide toward the last row, each closing
	 * up over active base-0 cells. For example, rows 0 and 1 active with base 0 and row 2 not base
	 * 0 puts row 2's cell on row 0.
	 */
	public static String settleColumn(final _celltype _column) throws Exception {
		boolean _active = false;
		int _ypos = 0;
		int _counter = 0;
		_active = false;
		_ypos = 0;
		_counter = 0;
		if (_column.gridY>0) {
			for(_ypos = 0; _ypos <= _column.gridY-1; _ypos++) {
				if (mostCurrent.cells[_column.gridX][_ypos].active) {
					// An inactive cell resets the counter, so no move ever crosses an inactive
					// cell.
					if (mostCurrent.cells[_column.gridX][_ypos].base==0) {
						_counter++;
					}
					else {
						// The counter is not reset after a move, so each later cell in the run
						// shifts by the same distance.
						startCellMove(mostCurrent.cells[_column.gridX][_ypos],mostCurrent.cells[_column.gridX][_ypos-_counter],true);
						mostCurrent.cells[_column.gridX][_ypos].value = 0;
						drawCell(mostCurrent.cells[_column.gridX][_ypos],(int) (0));
						_active = true;
					}
				}
				else {
					_counter = 0;
				}
			}
		}
		if (_column.gridY<mostCurrent.game.cellMax-1) {
			_counter = 0;
			for(_ypos = (int) (mostCurrent.game.cellMax-1); _ypos >= _column.gridY+1; _ypos--) {
				if (mostCurrent.cells[_column.gridX][_ypos].active) {
					if (mostCurrent.cells[_column.gridX][_ypos].base==0) {
						_counter++;
					}
					else {
						startCellMove(mostCurrent.cells[_column.gridX][_ypos],mostCurrent.cells[_column.gridX][_ypos+_counter],true);
						mostCurrent.cells[_column.gridX][_ypos].value = 0;
						drawCell(mostCurrent.cells[_column.gridX][_ypos],(int) (0));
						_active = true;
					}
				}
				else {
					_counter = 0;
				}
			}
		}
		// One queued column shift covers moves on both sides; the queue always restarts at row 0.
		if (_active) {
			mostCurrent.breakingShiftQueue.x = _column.gridX;
			mostCurrent.breakingShiftQueue.y = (int) (0);
			mostCurrent.breakingShiftQueue.active = true;
			playSound(sounds.shift);
		}
		return "";
	}
	/**
	 * With no active cells both counts are 0, so this returns true.
	 */
	public static boolean allActiveCellsFilled() throws Exception {
		int _activecells = 0;
		int _filledcells = 0;
		int _xpos = 0;
		int _ypos = 0;
		_activecells = (int) (0);
		_filledcells = (int) (0);
		for(_ypos = 0; _ypos <= mostCurrent.game.cellMax-1; _ypos++) {
			for(_xpos = (int) (0); _xpos <= mostCurrent.game.cellMax-1; _xpos++) {
				if (mostCurrent.cells[_xpos][_ypos].active) {
					_activecells++;
					if (mostCurrent.cells[_xpos][_ypos].value>0) {
						_filledcells++;
					}
				}
			}
		}
		if (_activecells==_filledcells) {
			return true;}
		else {
			return false;}
	}
	public static String checkSeedLanding() throws Exception {
		// The cast truncates toward zero, so a top up to one cell above the offset still gives row
		// 0. With top 250, offset 50 and cellWidth 100, scanY is 2.
		mostCurrent.highlight.scanY = (int) ((double)((mostCurrent.previewCells[mostCurrent.player.activeSeedCellNo].imv.getTop()-mostCurrent.game.offset)*1d)/(double)mostCurrent.game.cellWidth);
		if (mostCurrent.highlight.scanY<mostCurrent.game.cellMax && mostCurrent.highlight.scanY>=0) {
			mostCurrent.highlight.scanX = (int) (1d*mostCurrent.previewCells[mostCurrent.player.activeSeedCellNo].imv.getLeft()/(double)mostCurrent.game.cellWidth);
			// Only seeds with base 3 to 5 can land on an inactive cell; any other seed on an
			// inactive cell, or off-grid, snaps back.
			if (mostCurrent.cells[mostCurrent.highlight.scanX][mostCurrent.highlight.scanY].active==false && (mostCurrent.previewCells[mostCurrent.player.activeSeedCellNo].base<=2 || mostCurrent.previewCells[mostCurrent.player.activeSeedCellNo].base>=6)) {
				snapCellToGrid();
			}
			else {
				selectCell(mostCurrent.cells[mostCurrent.highlight.scanX][mostCurrent.highlight.scanY]);
			}
		}
		else {
			snapCellToGrid();
		}
		return "";
	}

	public static String resolveMatches() throws Exception {
		int _rank = 0;
		// Nothing merges unless the highlighted cell holds a value.
		if (mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].value>0) {
			mostCurrent.match.x = mostCurrent.highlight.x;
			mostCurrent.match.y = mostCurrent.highlight.y;
			mostCurrent.match.value = mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].value;
			mostCurrent.match.active = true;
			_rank = (int) (0);
			// Passes repeat around the match position until a pass merges nothing. _rank totals
			// the merges over all passes.
			while (mostCurrent.match.active) {
				// merges found around the current match position in this pass
				int _found = mergeCellWith((int) (mostCurrent.match.x-1),mostCurrent.match.y)+mergeCellWith((int) (mostCurrent.match.x+1),mostCurrent.match.y)+mergeCellWith(mostCurrent.match.x,(int) (mostCurrent.match.y-1))+mergeCellWith(mostCurrent.match.x,(int) (mostCurrent.match.y+1));
				_rank = (int) (_rank+_found);
				if (_found==0) {
					mostCurrent.match.active = false;
				}
				else {
					mostCurrent.match.value = mostCurrent.cells[mostCurrent.match.x][mostCurrent.match.y].value;
				}
				drawCell(mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y],(int) (mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].base));
				drawText(BA.NumberToString(mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].value),mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].cvs,mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].imv,mostCurrent.eggBitmaps,false);
			}
			Common.Log("Matches = "+BA.NumberToString(_rank));
			if (_rank>0) {
				refreshCell(mostCurrent.cells[mostCurrent.match.x][mostCurrent.match.y],(int) (_rank));
			}
			if (mostCurrent.match.value>mostCurrent.game.highestSeedValue) {
				mostCurrent.game.highestSeedValue = (int) (mostCurrent.match.value);
			}
			Common.Log("highest value = "+BA.NumberToString(mostCurrent.game.highestSeedValue));
		}
		return "";
	}
	public static String randomizeCell(final _celltype _cell) throws Exception {
		int _nextbase = 0;
		int _eggchance = 0;
		_nextbase = (int) (3);
		// Rnd excludes its upper bound, so this gives 0 to 98. Of these 99 draws, 32 give value 1,
		// 32 give value 2 and 16 give value 3. Draws 80 to 85 give base 3, 4 or 5 with value 0,
		// and 13 give a high value.
		_eggchance = Common.Rnd(0,99);
		if (_eggchance<32) {
			_cell.value = (int) (1);
			_nextbase = (int) (1);
		}
		else if (_eggchance<64) {
			_cell.value = (int) (2);
			_nextbase = (int) (1);
		}
		else if (_eggchance<80) {
			_cell.value = (int) (3);
			_nextbase = (int) (1);
		}
		else if (_eggchance<82) {
			_cell.value = (int) (0);
			_nextbase = (int) (3);
		}
		else if (_eggchance<84) {
			_cell.value = (int) (0);
			_nextbase = (int) (4);
		}
		else if (_eggchance<86) {
			_cell.value = (int) (0);
			_nextbase = (int) (5);
		}
		else {
			// This branch keeps Rnd from being called with an empty range.
			if (mostCurrent.game.highestSeedValue==3) {
				_cell.value = (int) (3);
				_nextbase = (int) (1);
			}
			else {
				// With highestSeedValue 7 this gives 4 to 7.
				_cell.value = (int) (Common.Rnd(3,mostCurrent.game.highestSeedValue)+1);
				_nextbase = (int) (1);
			}
		}
		drawCell(_cell,(int) (_nextbase));
		// Only base 1 cells show a number.
		if (_nextbase==1) {
			drawText(BA.NumberToString(_cell.value),_cell.cvs,_cell.imv,mostCurrent.eggBitmaps,false);
		}
		return "";
	}
	public static String buildLevelLayout() throws Exception {
		int _cellmidx = 0;
		int _cellmidy = 0;
		int _xpos = 0;
		int _ypos = 0;
		// The cast truncates, so cellMax 7 gives 3 and cellMax 8 gives 4. Later steps reach two
		// cells either side of the middle, so cellMax must be at least 5.
		_cellmidx = (int) ((double)(mostCurrent.game.cellMax/2.0));
		_cellmidy = (int) ((double)(mostCurrent.game.cellMax/2.0));
		mostCurrent.cells[_cellmidx][_cellmidy].base = (int) (0);
		mostCurrent.cells[_cellmidx-1][_cellmidy].base = (int) (0);
		mostCurrent.cells[_cellmidx+1][_cellmidy].base = (int) (0);
		mostCurrent.cells[_cellmidx][_cellmidy-1].base = (int) (0);
		mostCurrent.cells[_cellmidx][_cellmidy+1].base = (int) (0);
		// Rnd(0,9)<5 is true for 5 of 9 draws. The logged numbers record which branch ran.
		if (Common.Rnd(0,9)<5) {
			Common.Log(BA.NumberToString(1));
			mostCurrent.cells[_cellmidx-2][_cellmidy].base = (int) (0);
		}
		else {
			Common.Log(BA.NumberToString(2));
			mostCurrent.cells[_cellmidx+2][_cellmidy].base = (int) (0);
		}
		if (Common.Rnd(0,9)<5) {
			if (Common.Rnd(0,9)<5) {
				mostCurrent.cells[_cellmidx-1][_cellmidy-1].base = (int) (0);
				mostCurrent.cells[_cellmidx-1][_cellmidy-1].base = (int) (0);
			}
			else {
				mostCurrent.cells[_cellmidx-1][_cellmidy+1].base = (int) (0);
				mostCurrent.cells[_cellmidx-1][_cellmidy+1].base = (int) (0);
			}
		}
		else {
			mostCurrent.cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
			mostCurrent.cells[_cellmidx+1][_cellmidy+2].base = (int) (0);
			if (Common.Rnd(0,9)<5) {
				mostCurrent.cells[_cellmidx+1][_cellmidy-1].base = (int) (0);
				mostCurrent.cells[_cellmidx+1][_cellmidy-1].base = (int) (0);
			}
			else {
				mostCurrent.cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
				mostCurrent.cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
			}
		}
		if (Common.Rnd(0,9)<5) {
			Common.Log(BA.NumberToString(3));
			mostCurrent.cells[_cellmidx][_cellmidy-2].base = (int) (0);
		}
		else {
			Common.Log(BA.NumberToString(4));
			mostCurrent.cells[_cellmidx][_cellmidy+2].base = (int) (0);
		}
		if (Common.Rnd(0,9)<5) {
			if (Common.Rnd(0,9)<5) {
				mostCurrent.cells[_cellmidx-1][_cellmidy-1].base = (int) (0);
				mostCurrent.cells[_cellmidx-1][_cellmidy-1].base = (int) (0);
			}
			else {
				mostCurrent.cells[_cellmidx+1][_cellmidy-1].base = (int) (0);
				mostCurrent.cells[_cellmidx+1][_cellmidy-1].base = (int) (0);
			}
		}
		else {
			mostCurrent.cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
			mostCurrent.cells[_cellmidx+1][_cellmidy+2].base = (int) (0);
			if (Common.Rnd(0,9)<5) {
				mostCurrent.cells[_cellmidx-1][_cellmidy+1].base = (int) (0);
				mostCurrent.cells[_cellmidx-1][_cellmidy+1].base = (int) (0);
			}
			else {
				mostCurrent.cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
				mostCurrent.cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
			}
		}
		// Every base-0 cell, chosen above or set earlier, is reset with value 0.
		for(_ypos = 0; _ypos <= mostCurrent.game.cellMax-1; _ypos++) {
			for(_xpos = (int) (0); _xpos <= mostCurrent.game.cellMax-1; _xpos++) {
				if (mostCurrent.cells[_xpos][_ypos].base==0) {
					resetCell(mostCurrent.cells[_xpos][_ypos],(int) (0),false);
				}
			}
		}
		return "";
	}
	/**
	 * _inactive becomes 1 when any panel was active this tick. The timer stops only on a tick
	 * where neither panel is.
	 */
	public static String _tmranimatepanel_tick() throws Exception {
		int _inactive = 0;
		_inactive = 0;
		int_iteration:
		for(int _rank = (int) (0); _rank <= 1; _rank++) {_rank+=0;
			if (mostCurrent.animPanels[_rank].active) {
				// Screens taller than 800 move 6 steps per tick over 5 ticks, others 5 steps over
				// 6 ticks, so both travel 30 times the offset, times scale.
				if (mostCurrent.screen.y>800.0f) {
					mostCurrent.animPanels[_rank].pnl.setLeft((int) ((mostCurrent.animPanels[_rank].pnl.getLeft()+(6*mostCurrent.animPanels[_rank].oX)*mostCurrent.screen.scale)));
					mostCurrent.animPanels[_rank].pnl.setTop((int) (mostCurrent.animPanels[_rank].pnl.getTop()+(6*mostCurrent.animPanels[_rank].oY)*mostCurrent.screen.scale));
					mostCurrent.animPanels[_rank].count = (int) (mostCurrent.animPanels[_rank].count+1);
					if (mostCurrent.animPanels[_rank].count==5) {
						hidePanel((int) (_rank));
						_inactive = (int) (1);
						continue int_iteration;
					}
				}
				else {
					mostCurrent.animPanels[_rank].pnl.setLeft((int) ((mostCurrent.animPanels[_rank].pnl.getLeft()+(5*mostCurrent.animPanels[_rank].oX)*mostCurrent.screen.scale)));
					mostCurrent.animPanels[_rank].pnl.setTop((int) (mostCurrent.animPanels[_rank].pnl.getTop()+(5*mostCurrent.animPanels[_rank].oY)*mostCurrent.screen.scale));
					mostCurrent.animPanels[_rank].count = (int) (mostCurrent.animPanels[_rank].count+1);
					if (mostCurrent.animPanels[_rank].count==6) {
						hidePanel((int) (_rank));
					}
				}
				_inactive = (int) (1);
			}
		}
		if (_inactive==0) {
			gameTimer.setEnabled(false);
			mostCurrent.overlayPanel = mostCurrent.animPanels[1].pnl;
		}
		return "";
	}
	/**
	 * During game over the moving and sliding cells are not updated, but frames and bonuses keep
	 * running. Egg animations run even when the game is inactive.
	 */
	public static String _tmrgame_tick() throws Exception {
		if (mostCurrent.game.active) {
			if (mostCurrent.game.gameOverActive) {
				drawGameOverCells();
			}
			else {
				updateMovingCell();
				slideCells();
			}
			updateFrames();
			updateBonusFrames();
			updateScoreBonuses();
			advanceFallingEggFrames();
			drawRewardAnimation();
		}
		updateEggAnimations();
		return "";
	}
	public static String _tmrmessagepanel_tick() throws Exception {
		// The panel is clamped to endX before the timer stops, so it always ends exactly there.
		if (mostCurrent.levelPanel.pnl.getLeft()-mostCurrent.levelPanel.oX<=mostCurrent.levelPanel.endX) {
			mostCurrent.levelPanel.pnl.setLeft((int) (mostCurrent.levelPanel.endX));
			messageTimer.setEnabled(false);
		}
		else {
			mostCurrent.levelPanel.pnl.setLeft((int) (mostCurrent.levelPanel.pnl.getLeft()+mostCurrent.levelPanel.oX));
		}
		return "";
	}
	public static String toggleSound() throws Exception {
		// The flag is flipped first so both buttons show the new state.
		sounds.active = Common.Not(sounds.active);
		if (sounds.active) {
			mostCurrent.mainScreen.btnSound.SetBackgroundImageNew(Common.LoadBitmap(Common.File.getDirAssets(),"soundOn.png").getObject());
			mostCurrent.game.btnSound.SetBackgroundImageNew(Common.LoadBitmap(Common.File.getDirAssets(),"soundOn.png").getObject());
		}
		else {
			mostCurrent.mainScreen.btnSound.SetBackgroundImageNew(Common.LoadBitmap(Common.File.getDirAssets(),"soundOff.png").getObject());
			mostCurrent.game.btnSound.SetBackgroundImageNew(Common.LoadBitmap(Common.File.getDirAssets(),"soundOff.png").getObject());
		}
		playSound(sounds.click);
		return "";
	}
	public static String snapCellToGrid() throws Exception {
		// n is -1 when nothing is highlighted; setting it back makes repeated calls do nothing.
		if (mostCurrent.highlight.n!=-1) {
			mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].imv.setLeft((int) (mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].x));
			mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].imv.setTop((int) (mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].y));
			mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].imv.setWidth((int) (mostCurrent.game.cellWidth));
			mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].imv.setHeight((int) (mostCurrent.game.cellWidth));
			drawCell(mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y],(int) (mostCurrent.cells[mostCurrent.highlight.x][mostCurrent.highlight.y].base));
			mostCurrent.highlight.n = (int) (-1);
		}
		return "";
	}
	/**
	 * Redraws the row given by fallingShiftQueue.y, each cell with its own base.
	 */
	public static String redrawRow() throws Exception {
		int _xpos = 0;
		for(_xpos = (int) (0); _xpos <= mostCurrent.game.cellMax-1; _xpos++) {
			drawCell(mostCurrent.cells[_xpos][mostCurrent.fallingShiftQueue.y],(int) (mostCurrent.cells[_xpos][mostCurrent.fallingShiftQueue.y].base));
		}
		return "";
	}
	/**
	 * All three counters grow even during game over; only the award check is skipped.
	 */
	public static String addScore(int _points) throws Exception {
		mostCurrent.score.value = (int) (mostCurrent.score.value+_points);
		drawText(BA.NumberToString(mostCurrent.score.value),mostCurrent.score.cvs,mostCurrent.score.imv,mostCurrent.score.bmp,true);
		mostCurrent.score.awardValue = (int) (mostCurrent.score.awardValue+_points);
		mostCurrent.score.currentPointsForFreeSeedCell = (int) (mostCurrent.score.currentPointsForFreeSeedCell+_points);
		if (mostCurrent.game.gameOverActive==false) {
			checkAward();
		}
		return "";
	}
}
