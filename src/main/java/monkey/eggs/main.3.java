package monkey.eggs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import mobi.mindware.admob.interstitial.AdmobInterstitialsAds;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static _mdptype sounds = null;
	public static int adShownCount = 0;
	public static int adLoadAttempts = 0;
	public static boolean adPending = false;
	public static boolean exitPanelShowing = false;
	public static int _swipe_left = 0;
	public static int _swipe_right = 0;
	public static int _swipe_up = 0;
	public static int _swipe_down = 0;
	public static int _pnl_main = 0;
	public static int _pnl_grid = 0;
	public static int _pnl_info = 0;
	public static int _pnl_game = 0;
	public static int charType = 0;
	public static int _falling_egg = 0;
	public static int _breaking_egg = 0;
	public static int _fading_egg = 0;
	public static int branchCharType = 0;
	public static int bonusWidth = 0;
	public static int bonusCounter = 0;
	public static boolean isBonusFly = false;
	public static boolean infoPanelOpen = false;
	
	public static class _highlighttype {
		public boolean IsInitialized;
		public boolean active;
		public int n;
		public int x;
		public int y;
		public int scanX;
		public int scanY;
		public int offset;
		
		public void Initialize() {
			IsInitialized = true;
			active = false;
			n = 0;
			x = 0;
			y = 0;
			scanX = 0;
			scanY = 0;
			offset = 0;
			}
		
		public String toString() {
			return BA.TypeToString(this, false);
		}
		
	}
	
	public static class _playertype {
		public boolean IsInitialized;
		public boolean active;
		public boolean seedCellActive;
		public int activeSeedCellNo;
		
		public void Initialize() {
			IsInitialized = true;
			active = false;
			seedCellActive = false;
			activeSeedCellNo = 0;
		}
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	
	public static class _matchtype {
    	public boolean IsInitialized;
    	public int x;
    	public int y;
    	public int value;
    	public boolean active;
    	public boolean updating;
    	public int updateDelay;
    	public int updateCurrentFrame;

    	public void Initialize() {
    		IsInitialized = true;
    		x = 0;
    		y = 0;
    		value = 0;
    		active = false;
    		updating = false;
    		updateDelay = 0;
    		updateCurrentFrame = 0;
    		
    	}
    	public String toString() {
    		return BA.TypeToString(this, false);
    	}
    }

    public static class _awardanimationtye {
       	public boolean IsInitialized;
    	public boolean active;
    	public _celltype[] c;
    	public int currentFrame;
    	public int maxFrames;
    	public int frameDelay;
    	public int currentFrameDelay;
    	public int dZ;
    	public int beginWidth;

    	public void Initialize() {
    		IsInitialized = true;
    		active = false;
    		c = new _celltype[10];
    		for (int i=0; i<c.length;i++) {
    			c[i] = new _celltype();
    		}
    		currentFrame = 0;
    		maxFrames = 0;
    		frameDelay = 0;
    		currentFrameDelay = 0;
    		dZ = 0;
    		beginWidth = 0;
    		
    	}
    	public String toString() {
    		return BA.TypeToString(this, false);
    	}
    }
    
    public static class _shiftquetype {
    	public boolean IsInitialized;
    	public boolean active;
    	public int index;
    	public int x;
    	public int y;
    	
    	public void Initialize() {
    		IsInitialized = true;
    		active = false;
    		index = 0;
    		x = 0;
    		y = 0;
    	}
    	public String toString() {
    		return BA.TypeToString(this, false);
    	}
    }
	
	public static class _bonustype {
		public boolean IsInitialized;
		public boolean Active;
		public ImageViewWrapper imv;
		public CanvasWrapper cvs;
		public CanvasWrapper.RectWrapper tRect;
		public int value;
		public int currentFrame;
		public int MaxFrames;
		public long frameDelay;
		public long currentFrameDelay;
		public int oX;
		public int oY;
		
		public void Initialize() {
			
			IsInitialized = true;
			Active = false;
			imv = new ImageViewWrapper();
			cvs = new CanvasWrapper();
			tRect = new CanvasWrapper.RectWrapper();
			value = 0;
			currentFrame = 0;
			MaxFrames = 0;
			frameDelay = 0;
			currentFrameDelay = 0;
			oX = 0;
			oY = 0;
		}
		
		public String toString() {
			return BA.TypeToString(this, false);
		}
		
	}
	
	/**
	 * The dialog's positive button is "Just Exit" and its negative button is "Save First".
	 * Positive hides the game without saving, negative saves and then hides, and Cancel changes
	 * nothing.
	 */
	public static String confirmExit() throws Exception {
		
		int result = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure?"), BA.ObjectToCharSequence("Save first?"), "Just Exit", "Cancel", "Save First", (Bitmap)(Common.Null), mostCurrent.activityBA);
		if (result == DialogResponse.POSITIVE) {
			hideGamePanels();
		} else if (result == DialogResponse.NEGATIVE) {
			saveGame();
			hideGamePanels();
		}
		return "";
		}
	
	
	public static String hideGamePanels() throws Exception{
		// The award screen is closed first, so its panel is sent off and its animation stopped
		// before the game panel is hidden.
		if (mostCurrent.score.awardScreenActive == true) {
			closeAwardScreen();
		}
		
		setPanelState(mostCurrent.game.pnl,false, false, true, 1, 0, 0,false);
		setPanelState(mostCurrent.mainScreen.pnl,true, true, true, 1, 0, 1,false);
		mostCurrent.game.active = false;
		
		return "";
	}
	
	public static String slideOutGamePanels() throws Exception {
		
		// The target lies just past the left edge, with a two-pixel margin scaled to the screen.
		// For example, a width of 300 at scale 1.5 gives an endX of -303.
		mostCurrent.messagePanelTwo.endX = (int)(-(mostCurrent.messagePanelTwo.pnl.getWidth() + 2f * mostCurrent.screen.scale));
		// The start is the panel's current left, so it leaves from wherever it now sits.
		mostCurrent.messagePanelTwo.beginX = mostCurrent.messagePanelTwo.pnl.getLeft();
		showMessagePanel(mostCurrent.messagePanelTwo);
		setPanelState(mostCurrent.game.pnl,false, false, true, 1, 0, 0,false);
		setPanelState(mostCurrent.mainScreen.pnl,true, true, true, 1, 0, 1,false);
		mostCurrent.game.active = false;
		
		return "";
	}
	
	public static String confirmAppExit() throws Exception {
		
		// The negative text is empty, so only Yes and Cancel apply, and only Yes ends the app.
		int result = Common.Msgbox2(BA.ObjectToCharSequence("Are you sure?"), BA.ObjectToCharSequence("Exit!"), "Yes" , "Cancel", "", (Bitmap)(Common.Null), mostCurrent.activityBA);
		if (result == DialogResponse.POSITIVE) {
			Common.ExitApplication();
		}

		return "";
	}
	
	// Negative coordinates yield 0 instead of reading a pixel.
	public static int getPixelColor(CanvasWrapper srcCvs,float x,float y) throws Exception {
		if(x >= 0 && y >=0) {
			return srcCvs.getBitmap().GetPixel((int)x,(int)y);
		}else {
			return 0;
		}
	}
	
	
	/**
	 * Every array slot is filled with a new object, so later code can use any element without a
	 * null check. This also resets the static counters and flags to zero or false.
	 */
	public static String _globals() throws Exception{
		mostCurrent.adView = new AdViewWrapper();
		mostCurrent.interstitialAd = new AdmobInterstitialsAds();
		mostCurrent.interstitialAdSecondary = new AdmobInterstitialsAds();
		adShownCount = 0;
		adLoadAttempts = 0;
		adPending = false;
		
		mostCurrent.awardMessagePanel = new _messagepanel();
		mostCurrent.messagePanelTwo = new _messagepanel();
		mostCurrent.levelPanel = new _messagepanel();
		mostCurrent.messagePanelFour = new _messagepanel();
		mostCurrent.confirmPanel = new _messagepanel();
		exitPanelShowing = false;
		mostCurrent.screen = new _screendata();
		mostCurrent.animPanels = new _anmpaneldata[2];
		for (int i=0; i<mostCurrent.animPanels.length;i++) {
			mostCurrent.animPanels[i] = new _anmpaneldata();
		}
		
		mostCurrent.overlayPanel = new PanelWrapper();
		
		_swipe_left = 0;
		_swipe_right = 0;
		_swipe_up = 0;
		_swipe_down = 0;
		
		_pnl_main = 0;
		_pnl_grid = 0;
		_pnl_info = 0;
		_pnl_game = 0;
		charType = 0;
		
		_falling_egg= 0;
		_breaking_egg = 0;
		_fading_egg = 0;
		branchCharType = 0;
      	
		mostCurrent.score = new _scoretype();
		mostCurrent.bonusPool = new _bonustype[50];
		for (int i=0;i<mostCurrent.bonusPool.length;i++) {
			mostCurrent.bonusPool[i] = new _bonustype();
		}
		mostCurrent.activeBonuses = new _bonustype[3];
		for (int i=0;i<mostCurrent.activeBonuses.length;i++) {
			mostCurrent.activeBonuses[i] = new _bonustype();
		}
		bonusWidth = 0;
		bonusCounter = 0;
		mostCurrent.mainScreen = new _mainscreentype();
		mostCurrent.game = new _gametype();
		mostCurrent.highlight = new _highlighttype();
		mostCurrent.player = new _playertype();
		
		mostCurrent.cellBitmaps = new CanvasWrapper.BitmapWrapper[5];
		for (int i=0;i<mostCurrent.cellBitmaps.length;i++) {
			mostCurrent.cellBitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent.digitBitmaps = new CanvasWrapper.BitmapWrapper[9];
		for (int i=0;i<mostCurrent.digitBitmaps.length;i++) {
			mostCurrent.digitBitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent.eggBitmaps = new CanvasWrapper.BitmapWrapper[10];
		for (int i=0;i<mostCurrent.eggBitmaps.length;i++) {
			mostCurrent.eggBitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent.crackBitmaps = new CanvasWrapper.BitmapWrapper[10];
		for (int i=0;i<mostCurrent.crackBitmaps.length;i++) {
			mostCurrent.crackBitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent.fadeBitmaps = new CanvasWrapper.BitmapWrapper[10];
		for (int i=0;i<mostCurrent.fadeBitmaps.length;i++) {
			mostCurrent.fadeBitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent.bonusBitmaps = new CanvasWrapper.BitmapWrapper[10];
		for (int i=0;i<mostCurrent.bonusBitmaps.length;i++) {
			mostCurrent.bonusBitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent.background = new CanvasWrapper.BitmapWrapper();
		mostCurrent.cellBitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent.highlightBitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent.exitBitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent.awardBitmaps = new CanvasWrapper.BitmapWrapper[3];
		for (int i=0;i<mostCurrent.awardBitmaps.length;i++) {
			mostCurrent.awardBitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		// The board is 7 by 7. The inner loop uses the literal 7, so it must stay equal to the
		// inner array length.
		mostCurrent.cells = new _celltype[7][];
		for (int i=0;i<mostCurrent.cells.length;i++) {
			mostCurrent.cells[i] = new _celltype[7];
			for (int j=0;j<7;j++) {
				mostCurrent.cells[i][j] = new _celltype();
			}
		}
		mostCurrent.previewCells = new _celltype[3];
		for (int i=0;i<mostCurrent.previewCells.length;i++) {
			mostCurrent.previewCells[i] = new _celltype();
		}
		// The array holds 14 cells, one per row and column of the 7 by 7 board.
		mostCurrent.boardCells = new _celltype[7+7];
		for (int i=0;i<mostCurrent.boardCells.length;i++) {
			mostCurrent.boardCells[i] = new _celltype();
		}
		mostCurrent.shuffleCells = new _celltype[2];
		for (int i=0;i<mostCurrent.shuffleCells.length;i++) {
			mostCurrent.shuffleCells[i] = new _celltype();
		}
		mostCurrent.awardAnimations = new _awardanimationtye[2];
		for (int i=0;i<mostCurrent.awardAnimations.length;i++) {
			mostCurrent.awardAnimations[i] = new _awardanimationtye();
		}
		mostCurrent.match = new _matchtype();
		mostCurrent.fallingShiftQueue = new _shiftquetype();
		mostCurrent.breakingShiftQueue = new _shiftquetype();
		isBonusFly = false;
		// The array needs more than 64 entries, because closeAwardScreen reads index 63.
		mostCurrent.characterAnims = new _anmcharactertype[66];
		for (int i=0;i<mostCurrent.characterAnims.length;i++) {
			mostCurrent.characterAnims[i] = new _anmcharactertype();
		}
		
		mostCurrent.characterPanel = new PanelWrapper();
		infoPanelOpen = false;
	
		return "";
		
		
	}
	
	public static String closeAwardScreen() throws Exception {
		mostCurrent.awardMessagePanel.endX = (int)(-(mostCurrent.awardMessagePanel.pnl.getWidth() + 2f * mostCurrent.screen.scale));
		mostCurrent.awardMessagePanel.beginX = mostCurrent.awardMessagePanel.pnl.getLeft();
		showMessagePanel(mostCurrent.awardMessagePanel);
		// Index 63 is the animation that runs while the award screen is shown.
		mostCurrent.characterAnims[63].active = false;
		mostCurrent.score.awardScreenActive = false;
		
		return "";
	}
	
	/**
	 * This does the reverse of hideGamePanels. It takes the confirm panel off the left edge, hides
	 * the main screen and shows the game panel again.
	 */
	public static String bbhideMessagePanels_click() throws Exception{
		playSound(sounds.click);
		exitPanelShowing = false;
		mostCurrent.confirmPanel.endX = (int)(-(mostCurrent.confirmPanel.pnl.getWidth() + 2f * mostCurrent.screen.scale));
		mostCurrent.confirmPanel.beginX = mostCurrent.confirmPanel.pnl.getLeft();
		showMessagePanel(mostCurrent.confirmPanel);
		setPanelState(mostCurrent.mainScreen.pnl,false, false, true, 1, 0, 0,false);
		setPanelState(mostCurrent.game.pnl,true, true, true, 1, 0, 1,false);

		return "";
	}
	
	public static String selectCell(_celltype srcOcc) throws Exception{
		// The method does nothing when the tapped cell is already the highlighted one.
		if (!srcOcc.imv.getTag().equals(mostCurrent.highlight.n)) {
			snapCellToGrid();
			// Only an empty base (0) can be selected, or base 6 when the active preview cell's
			// base is 3, 4 or 5.
			if ((srcOcc.base == 0) || (srcOcc.base == 6 && (mostCurrent.previewCells[mostCurrent.player.activeSeedCellNo].base > 2) &&(mostCurrent.previewCells[mostCurrent.player.activeSeedCellNo].base < 6))) {
			mostCurrent.highlight.n = (int) (BA.ObjectToNumber(srcOcc.imv.getTag()));
			srcOcc.imv.BringToFront();
			// The preview cell is raised after the selected cell, so it stays drawn above it.
			mostCurrent.previewCells[mostCurrent.player.activeSeedCellNo].imv.BringToFront();
			// The tag is a row-major index, n = y * cellMax + x. For example, with cellMax 7, n 17
			// gives x 3 and y 2.
			mostCurrent.highlight.x = mostCurrent.highlight.n % mostCurrent.game.cellMax;
			mostCurrent.highlight.y = (int)(((mostCurrent.highlight.n-mostCurrent.highlight.x)/(double)mostCurrent.game.cellMax));
		
			// The cell grows by offset on every side. For example, with cellWidth 40 and offset 4,
			// it moves 4 up and 4 left and becomes 48 by 48.
			srcOcc.imv.setLeft(srcOcc.imv.getLeft()-mostCurrent.highlight.offset);
			srcOcc.imv.setTop(srcOcc.imv.getTop()-mostCurrent.highlight.offset);
			srcOcc.imv.setWidth(mostCurrent.game.cellWidth+mostCurrent.highlight.offset*2);
			srcOcc.imv.setHeight(mostCurrent.game.cellWidth+mostCurrent.highlight.offset*2);
			drawCell(srcOcc,srcOcc.base);
			
			}
		}
		
		return "";
	}
	
public static String highlightCell(_celltype srcOcc) throws Exception{
		
		// Unlike selectCell, this takes the grid position from the cell itself and leaves
		// highlight.n unchanged.
		srcOcc.imv.BringToFront();
		mostCurrent.highlight.x = srcOcc.gridX;
		mostCurrent.highlight.y = srcOcc.gridY;
		
		return "";
	}
	
	public static String _imvshuffleseedcells_click() throws Exception{
		// Taps are ignored once the game is over.
		if (mostCurrent.game.gameOverActive == false) {
		// The shuffle count is kept in shuffleCells[1].value. When it is zero, the tap offers the
		// reward dialog instead.
		if (mostCurrent.shuffleCells[1].value > 0) {
			playSound(sounds.drop);
			updateShuffles(-1);
			randomizeCell(mostCurrent.previewCells[0]);
			randomizeCell(mostCurrent.previewCells[1]);
			// The third preview cell is only reshuffled when it is active.
			if (mostCurrent.previewCells[2].active == true) {
				randomizeCell(mostCurrent.previewCells[2]);
			}
		} else {
			showShuffleRewardDialog();
		}
		
		}
		return "";
	}
	
	public static String updateShuffles(int amount) throws Exception{
		// The amount may be negative. The result is clamped at zero below, so with 0 left an
		// amount of -1 gives 0, not -1.
		mostCurrent.shuffleCells[1].value = mostCurrent.shuffleCells[1].value + amount;
		Common.Log("Shuffles = " + BA.NumberToString(mostCurrent.shuffleCells[1].value));
		if (mostCurrent.shuffleCells[1].value <=0) {
			mostCurrent.shuffleCells[1].value = 0;
			// At zero, the button shows highlightBitmap and a blank " " in place of a number.
			// Otherwise it shows cellBitmap and the count.
			mostCurrent.shuffleCells[0].cvs.DrawColor(Colors.Transparent);
			mostCurrent.shuffleCells[0].cvs.DrawBitmap(mostCurrent.highlightBitmap.getObject(),(Rect)(Common.Null),mostCurrent.game.cellRect.getObject());
			drawText(" ",mostCurrent.shuffleCells[1].cvs,mostCurrent.shuffleCells[1].imv,mostCurrent.fadeBitmaps,true);
		} else {
			mostCurrent.shuffleCells[0].cvs.DrawColor(Colors.Transparent);
			mostCurrent.shuffleCells[0].cvs.DrawBitmap(mostCurrent.cellBitmap.getObject(),(Rect)(Common.Null),mostCurrent.game.cellRect.getObject());
			drawText(BA.NumberToString(mostCurrent.shuffleCells[1].value),mostCurrent.shuffleCells[1].cvs,mostCurrent.shuffleCells[1].imv,mostCurrent.fadeBitmaps,true);
		}
		
		// The egg animation plays only when shuffles are gained, never when they are spent.
		if (amount > 0)  startEggAnimation(mostCurrent.shuffleCells[0].x, mostCurrent.shuffleCells[0].y);
		mostCurrent.shuffleCells[0].imv.Invalidate();
		
		return "";
	}

}
