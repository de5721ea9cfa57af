package monkey.eggs;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.Timer;

// Builds the game's panels and layout, loads the sounds and the score view,
// and restores a saved game.
// Members used here, declared elsewhere in the class:
//   public static String _resetcell(_celltype cell, int base, boolean force) throws Exception
//   public static String _drawtext(String text, CanvasWrapper canvas, ImageViewWrapper imageView, CanvasWrapper.BitmapWrapper[] bitmaps, boolean flag) throws Exception
//   public static String _loadanimation(_anmcharactertype type, int maxFrames, int frameDelay, int maxRepeats, int repeatDelay, String prefix, String suffix, int charType) throws Exception
//   public static String _createanimview(_anmcharactertype type, PanelWrapper panel, String name, int left, int top, int width, int height) throws Exception
//   public static String _drawcell(_celltype cell, int base) throws Exception
//   public static String _restorescore(int value, int index) throws Exception
//   public static class _mdptype
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	
public static Timer _gametimer = null;
public static Timer _animationtimer2 = null;
public static _mdptype _sounds = null;
public static int _swipe_left = 0;
public static int _swipe_right = 0;
public static int _swipe_up = 0;
public static int _swipe_down = 0;
public static int _pnl_main = 0;
public static int _pnl_grid = 0;
public static int _pnl_info = 0;
public static int _pnl_game = 0;
public static int _chartype = 0;

public static String _buildgameoverpanel() throws Exception{
mostCurrent._messagepaneltwo.Initialize();
mostCurrent._messagepaneltwo.pnl.Initialize(mostCurrent.activityBA,"msgGameOver");
// The panel is 0.7 of the screen width wide and half a width tall. Its left edge starts at the
// right edge of the screen, so it begins out of view.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._messagepaneltwo.pnl.getObject()),(int) (mostCurrent._screen.x),(int) ((mostCurrent._screen.y-mostCurrent._screen.x)/(double)2),(int) (mostCurrent._screen.x*0.7),(int) (mostCurrent._screen.x/(double)2));
mostCurrent._messagepaneltwo.pnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gameOverBG.png").getObject()));
mostCurrent._messagepaneltwo.pnl.BringToFront();
int _pad = (int) (2*mostCurrent._screen.scale);
int _pad1 = (int) (mostCurrent._screen.scale);
// three rows: title, message and the buttons
int _iconheight = (int) ((mostCurrent._messagepaneltwo.pnl.getHeight()-2*_pad-2*_pad1)/(double)3);
// the panel slides in from the right edge to the centre
mostCurrent._messagepaneltwo.beginX = (int) (mostCurrent._screen.x);
mostCurrent._messagepaneltwo.beginY = mostCurrent._messagepaneltwo.pnl.getTop();
// This centres the panel horizontally. beginY and endY are equal, so the slide is horizontal only.
mostCurrent._messagepaneltwo.endX = (int) ((mostCurrent._screen.x-mostCurrent._messagepaneltwo.pnl.getWidth())/(double)2);
mostCurrent._messagepaneltwo.endY = mostCurrent._messagepaneltwo.beginY;
mostCurrent._messagepaneltwo.oX = (int) (-0.05*mostCurrent._screen.x);
mostCurrent._messagepaneltwo.oY = (int) (0);
mostCurrent._messagepaneltwo.title.Initialize(mostCurrent.activityBA,"lblMsgGameOver");
mostCurrent._messagepaneltwo.pnl.AddView((android.view.View)(mostCurrent._messagepaneltwo.title.getObject()),_pad,_pad,(int) (mostCurrent._messagepaneltwo.pnl.getWidth()-2*_pad),_iconheight);
mostCurrent._messagepaneltwo.title.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gameOVer.png").getObject()));
mostCurrent._messagepaneltwo.msg.Initialize(mostCurrent.activityBA,"lblMsgGameOver");
mostCurrent._messagepaneltwo.pnl.AddView((android.view.View)(mostCurrent._messagepaneltwo.msg.getObject()),_pad,(int) (_pad+_pad1+_iconheight),(int) (mostCurrent._messagepaneltwo.pnl.getWidth()-2*_pad),_iconheight);
mostCurrent._messagepaneltwo.msg.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"newHighScore.png").getObject()));
mostCurrent._messagepaneltwo.btn[(int) (0)].Initialize(mostCurrent.activityBA,"btnExitFromGameOver");
// Both buttons are square and one row high: exit sits at the left pad, and redo sits against the
// right pad.
mostCurrent._messagepaneltwo.pnl.AddView((android.view.View)(mostCurrent._messagepaneltwo.btn[(int) (0)].getObject()),_pad,(int) (_pad+_pad1*2+_iconheight*2),_iconheight,_iconheight);
mostCurrent._messagepaneltwo.btn[(int) (0)].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnExit.png").getObject()));
mostCurrent._messagepaneltwo.btn[(int) (1)].Initialize(mostCurrent.activityBA,"btnRedo");
mostCurrent._messagepaneltwo.pnl.AddView((android.view.View)(mostCurrent._messagepaneltwo.btn[(int) (1)].getObject()),(int) (mostCurrent._messagepaneltwo.pnl.getWidth()-_pad-_iconheight),(int) (2*_iconheight+(_pad+_pad1*2)),_iconheight,_iconheight);
mostCurrent._messagepaneltwo.btn[(int) (1)].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnRedo.png").getObject()));
return "";
}
public static String _buildmainpanel() throws Exception{
mostCurrent._mainscreen.Initialize();
mostCurrent._mainscreen.pnl.Initialize(mostCurrent.activityBA,"pnlMain");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mainscreen.pnl.getObject()),(int) (0),(int) (0),(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.y));
// the tag holds the panel id
mostCurrent._mainscreen.pnl.setTag(_pnl_main);
mostCurrent._mainscreen.pnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg99999.jpg").getObject()));
_loadanimation(mostCurrent._characteranims[(int) (64)],(int) (12),(int) (3),(int) (-1),(int) 0,"monkey4-","gif",_chartype);
// The animation is 12 by 9 units and centred horizontally. Its bottom is 5 units above the
// vertical centre, which keeps it clear of the buttons that start 2.5 units above it.
_createanimview(mostCurrent._characteranims[(int) (64)],mostCurrent._mainscreen.pnl,"pnlMainAnm",(int) ((mostCurrent._screen.x-12*mostCurrent._screen.scale)/(double)2),(int) (mostCurrent._screen.y/(double)2-14*mostCurrent._screen.scale),(int) (12*mostCurrent._screen.scale),(int) (9*mostCurrent._screen.scale));
int _btnsize = (int) (5*mostCurrent._screen.scale);
mostCurrent._mainscreen.btnInfo.Initialize(mostCurrent.activityBA,"btnInfo");
// The four buttons form a 2x2 block. The left column starts 6 units left of centre and the right
// column 1 unit right of it, which leaves a 2-unit gap between the 5-unit buttons.
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.btnInfo.getObject()),(int) (mostCurrent._screen.x/(double)2-mostCurrent._screen.scale*6),(int) ((mostCurrent._screen.y-_btnsize)/(double)2),_btnsize,_btnsize);
mostCurrent._mainscreen.btnInfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.btnInfo.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnInfo.png").getObject()));
mostCurrent._mainscreen.btnPlay.Initialize(mostCurrent.activityBA,"btnPlay");
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.btnPlay.getObject()),(int) (mostCurrent._screen.x/(double)2+mostCurrent._screen.scale),(int) ((mostCurrent._screen.y-_btnsize)/(double)2),_btnsize,_btnsize);
mostCurrent._mainscreen.btnPlay.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.btnPlay.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnPlay2.png").getObject()));
mostCurrent._mainscreen.btnExit.Initialize(mostCurrent.activityBA,"btnExit");
// The lower row starts one unit below the bottom of the upper row.
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.btnExit.getObject()),(int) (mostCurrent._screen.x/(double)2-mostCurrent._screen.scale*6),(int) ((mostCurrent._screen.y+_btnsize)/(double)2+mostCurrent._screen.scale),_btnsize,_btnsize);
mostCurrent._mainscreen.btnExit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.btnExit.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnExit.png").getObject()));
mostCurrent._mainscreen.btnSound.Initialize(mostCurrent.activityBA,"btnSound");
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.btnSound.getObject()),(int) (mostCurrent._screen.x/(double)2+mostCurrent._screen.scale),(int) ((mostCurrent._screen.y+_btnsize)/(double)2+mostCurrent._screen.scale),_btnsize,_btnsize);
mostCurrent._mainscreen.btnSound.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.btnSound.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"soundOn.png").getObject()));
mostCurrent._mainscreen.lblHighestScore.Initialize(mostCurrent.activityBA,"lblHighestScore");
// The label and the image below it are each placed one unit under the view above. Moving the exit
// button therefore moves both.
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.lblHighestScore.getObject()),(int) (6*mostCurrent._screen.scale),(int) (mostCurrent._mainscreen.btnExit.getTop()+mostCurrent._mainscreen.btnExit.getHeight()+mostCurrent._screen.scale),(int) (20*mostCurrent._screen.scale),(int) (3*mostCurrent._screen.scale));
mostCurrent._mainscreen.lblHighestScore.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.lblHighestScore.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpHighestScore.png").getObject()));
mostCurrent._mainscreen.imv.Initialize(mostCurrent.activityBA,"imvHighestScore");
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.imv.getObject()),(int) (6*mostCurrent._screen.scale),(int) (mostCurrent._mainscreen.lblHighestScore.getTop()+mostCurrent._mainscreen.lblHighestScore.getHeight()+mostCurrent._screen.scale),(int) (20*mostCurrent._screen.scale),(int) (3*mostCurrent._screen.scale));
// The canvas draws onto this image view.
mostCurrent._mainscreen.cvs.Initialize((android.view.View)(mostCurrent._mainscreen.imv.getObject()));
return "";
}
public static String _initscoreview() throws Exception{
int _i = 0;
mostCurrent._score.Initialize();
mostCurrent._score.imv.Initialize(mostCurrent.activityBA,"imvScore");
// The score view is added to _messagepanelfour's panel, so that panel has to be initialized before
// this runs. The view is half the screen width wide and 2.5 units high.
mostCurrent._messagepanelfour.pnl.AddView((android.view.View)(mostCurrent._score.imv.getObject()),(int) (0),(int) (0),(int) (mostCurrent._screen.x/(double)2),(int) (2.5*mostCurrent._screen.scale));
mostCurrent._score.cvs.Initialize((android.view.View)(mostCurrent._score.imv.getObject()));
// digit bitmaps n0-r.png .. n9-r.png
{
final int step7 = 1;
final int limit7 = (int) (9);
_i = (int) (0) ;
// The bounds are inclusive, so the loop runs for 0 through 9.
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
// bmp needs at least 10 slots, one for each digit.
mostCurrent._score.bmp[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"n"+BA.NumberToString(_i)+"-r.png");
 }
};
mostCurrent._score.defaultPointsForAward = (int) (800);
mostCurrent._score.pointsForFreeSeedCell = (int) (1000);
mostCurrent._score.rewardAdDelay = (long) (10000);
mostCurrent._score.nextRewardDelay = (long) (150000);
return "";
}
public static String _initlayout() throws Exception{
// Runs first, so the panel ids and timers are set before any panel is built and tagged with an id.
_initsettings();
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA)));
// The panel builders read these values, so this method has to run before any of them.
mostCurrent._screen.x = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
mostCurrent._screen.y = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
// All layout is measured in units of one thirty-second of the screen width. On a 1080 pixel wide
// screen the scale is 33.75, so a 5-unit button is (int) 168.75 = 168 pixels.
mostCurrent._screen.scale = (float) (mostCurrent._screen.x/(double)32);
mostCurrent._screen.centerX = (float) (mostCurrent._screen.x/(double)2);
mostCurrent._screen.quarterX = (float) (mostCurrent._screen.x/(double)4);
mostCurrent._screen.scroll = (float) (mostCurrent._screen.y/(double)64);
mostCurrent._screen.centerY = (float) (mostCurrent._screen.y/(double)2);
mostCurrent._screen.quarterY = (float) (mostCurrent._screen.y/(double)4);
// The background is 4 units taller than the screen.
mostCurrent._screen.bgHeight = (float) (mostCurrent._screen.y+4*mostCurrent._screen.scale);
mostCurrent._screen.offsetY = (float) (0);
return "";
}
public static String _initsettings() throws Exception{
// Intervals are in milliseconds: 50 for this timer and 5 for the next one.
_gametimer.Initialize(processBA,"tmrAnimatePanel",(long) (50));
_animationtimer2.Initialize(processBA,"tmrCustomPanel",(long) (5));
// Both animated panels start inactive.
mostCurrent._animpanels[(int) (0)].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._animpanels[(int) (1)].active = anywheresoftware.b4a.keywords.Common.False;
// Left and up share -1, and right and down share 1. The value alone does not tell a horizontal
// swipe from a vertical one.
_swipe_left = (int) (-1);
_swipe_right = (int) (1);
_swipe_up = (int) (-1);
_swipe_down = (int) (1);
// Panel ids 0 to 3 are stored in view tags, so they must stay distinct.
_pnl_main = (int) (0);
_pnl_grid = (int) (1);
_pnl_info = (int) (2);
_pnl_game = (int) (3);
return "";
}
public static String _loadsounds() throws Exception{
_sounds.Initialize();
// Sound is switched on as soon as the players are set up.
_sounds.active = anywheresoftware.b4a.keywords.Common.True;
_sounds.shift.Initialize2(processBA,"mdShift");
_sounds.shift.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"swipe.ogg");
_sounds.newHighScore.Initialize2(processBA,"mdNewHighScore");
_sounds.newHighScore.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"monkey0.ogg");
_sounds.award.Initialize2(processBA,"mdAward");
_sounds.award.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"magic-chime.ogg");
_sounds.award2.Initialize2(processBA,"mdAward2");
_sounds.award2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hint.ogg");
// Some players share an event name: award3 to award5 use one, click and drop use another, and the
// two game over players use a third.
_sounds.award3.Initialize2(processBA,"mdAwards");
_sounds.award3.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"BINGBING3.ogg");
_sounds.award4.Initialize2(processBA,"mdAwards");
_sounds.award4.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fadeout2.ogg");
_sounds.award5.Initialize2(processBA,"mdAwards");
_sounds.award5.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bingbingbing.ogg");
_sounds.click.Initialize2(processBA,"mdClick");
_sounds.click.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"click-little2.ogg");
_sounds.drop.Initialize2(processBA,"mdClick");
_sounds.drop.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clobber.ogg");
_sounds.gameOver.Initialize2(processBA,"mdGameOver");
_sounds.gameOver.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"FUU2.ogg");
_sounds.gameOVer2.Initialize2(processBA,"mdGameOver");
_sounds.gameOVer2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Bleep33.ogg");
_sounds.mdBonus.Initialize2(processBA,"mdBonus");
_sounds.mdBonus.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"award.ogg");
return "";
}
public static String _loadsavedgame() throws Exception{
int _row = 0;
int _col = 0;
int _index = 0;
int _cellvalue = 0;
anywheresoftware.b4a.objects.collections.List _s = null;
_s = new anywheresoftware.b4a.objects.collections.List();
// The saved list is read whole: entries 0 to 5 hold the two score values, the highest seed value
// and three score counters, then every cell takes two entries from index 6. The list must hold at
// least 6 + 2*cellMax*cellMax entries; with cellMax 4 that is 38.
_s.Initialize2(anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"exampleStudio/monkeyEggs/savedGame.txt"));
// The score is restored from the first two entries before any cell is touched.
_restorescore((int) (BA.ObjectToNumber(_s.Get((int) (0)))),(int) (BA.ObjectToNumber(_s.Get((int) (1)))));
mostCurrent._game.highestSeedValue = (int) (BA.ObjectToNumber(_s.Get((int) (2))));
mostCurrent._score.currentPointsForFreeSeedCell = (int) (BA.ObjectToNumber(_s.Get((int) (3))));
mostCurrent._score.currentPointsForAward = (int) (BA.ObjectToNumber(_s.Get((int) (4))));
mostCurrent._score.awardValue = (int) (BA.ObjectToNumber(_s.Get((int) (5))));
_index = (int) (6);
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._game.cellMax-1);
_row = (int) (0) ;
// Cells are stored row by row, with columns inside each row, while the grid is indexed [col][row].
// The file has to be written in the same order or every cell shifts.
for (;(step6 > 0 && _row <= limit6) || (step6 < 0 && _row >= limit6) ;_row = ((int)(0 + _row + step6)) ) {
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._game.cellMax-1);
_col = (int) (0) ;
for (;(step7 > 0 && _col <= limit7) || (step7 < 0 && _col >= limit7) ;_col = ((int)(0 + _col + step7)) ) {
// 1 marks an active cell
if ((int)(BA.ObjectToNumber(_s.Get(_index)))==1) { 
_resetcell(mostCurrent._cells[_col][_row],(int) (0),anywheresoftware.b4a.keywords.Common.False);
_cellvalue = (int) (BA.ObjectToNumber(_s.Get((int) (_index+1))));
// An active cell with a value of 0 or less is reset but left undrawn.
if (_cellvalue>0) { 
mostCurrent._cells[_col][_row].value = _cellvalue;
_drawcell(mostCurrent._cells[_col][_row],(int) (1));
_drawtext(BA.NumberToString(mostCurrent._cells[_col][_row].value),mostCurrent._cells[_col][_row].cvs,mostCurrent._cells[_col][_row].imv,mostCurrent._eggbitmaps,anywheresoftware.b4a.keywords.Common.False);
 };
 };
// each cell takes two entries: the active flag and the value
_index = (int) (_index+2);
// Logs col:row:value for every cell, whether active or not.
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_col)+":"+BA.NumberToString(_row)+":"+BA.NumberToString(mostCurrent._cells[_col][_row].value));
 }
};
 }
};
return "";
}
}
