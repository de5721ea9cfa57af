package monkey.eggs;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class main extends Activity implements B4AActivity{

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

        /**
         * This clears every counter and creates new view and canvas wrappers, so calling it again
         * drops the old ones.
         */
        public void Initialize() {
            this.IsInitialized = true;
            this.Active = false;
            this.imv = new ImageViewWrapper();
            this.cvs = new CanvasWrapper();
            this.tRect = new CanvasWrapper.RectWrapper();
            this.value = 0;
            this.currentFrame = 0;
            this.MaxFrames = 0;
            this.frameDelay = 0L;
            this.currentFrameDelay = 0L;
            this.oX = 0;
            this.oY = 0;

        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
	public static main mostCurrent;

public static Timer gameTimer = null;
public static _mdptype sounds = null;
public static int _swipe_left = 0;
public static int _swipe_right = 0;
public static int _swipe_up = 0;
public static int _swipe_down = 0;
public static int _falling_egg = 0;
public static int _breaking_egg = 0;
public static int _fading_egg = 0;

public static String  _advancefallingeggframes() throws Exception{
int _columnindex = 0;
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._awardanimations.length-1);
// An empty array gives a limit of -1 and no iterations.
for (_columnindex = (int) (0); (step2 > 0 && _columnindex <= limit2) || (step2 < 0 && _columnindex >= limit2); _columnindex = ((int)(0 + _columnindex + step2))) {
if (mostCurrent._awardanimations[_columnindex].active==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._awardanimations[_columnindex].currentFrameDelay = mostCurrent._awardanimations[_columnindex].currentFrameDelay+1;
// This uses > rather than >=, so a frame step takes frameDelay+1 ticks; frameDelay 2 advances on
// every third tick.
if (mostCurrent._awardanimations[_columnindex].currentFrameDelay>mostCurrent._awardanimations[_columnindex].frameDelay) { 
mostCurrent._awardanimations[_columnindex].currentFrameDelay = 0;
mostCurrent._awardanimations[_columnindex].currentFrame = mostCurrent._awardanimations[_columnindex].currentFrame+1;
// Starting from frame 0, the cells move and shrink maxFrames times, by dZ each, and the column is
// hidden on step maxFrames+1.
if (mostCurrent._awardanimations[_columnindex].currentFrame>mostCurrent._awardanimations[_columnindex].maxFrames) { 
_hidecolumn(_columnindex);
 }else {
 // move and shrink every cell image of the column by one step
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._awardanimations[_columnindex].c.length-1);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))) {
mostCurrent._awardanimations[_columnindex].c[_i].imv.setLeft(mostCurrent._awardanimations[_columnindex].c[_i].imv.getLeft()+mostCurrent._awardanimations[_columnindex].c[_i].dx);
mostCurrent._awardanimations[_columnindex].c[_i].imv.setTop(mostCurrent._awardanimations[_columnindex].c[_i].imv.getTop()+mostCurrent._awardanimations[_columnindex].c[_i].dy);
mostCurrent._awardanimations[_columnindex].c[_i].imv.setWidth(mostCurrent._awardanimations[_columnindex].c[_i].imv.getWidth()-mostCurrent._awardanimations[_columnindex].dZ);
mostCurrent._awardanimations[_columnindex].c[_i].imv.setHeight(mostCurrent._awardanimations[_columnindex].c[_i].imv.getHeight()-mostCurrent._awardanimations[_columnindex].dZ);
 }
};
 };
 };
 };
}
};
return "";
}
public static String  _updatebonusframes() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._bonuspool.length-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (mostCurrent._bonuspool[_i].Active==anywheresoftware.b4a.keywords.Common.True) { 
// currentFrameDelay holds the DateTime.Now time in milliseconds of the last frame, so frameDelay
// is a millisecond interval here, unlike the tick counters in the other animations.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._bonuspool[_i].currentFrameDelay>=mostCurrent._bonuspool[_i].frameDelay) { 
mostCurrent._bonuspool[_i].currentFrameDelay = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._bonuspool[_i].currentFrame = mostCurrent._bonuspool[_i].currentFrame+1;
// Starting from frame 0, the image moves MaxFrames-1 times before it is deactivated.
if (mostCurrent._bonuspool[_i].currentFrame<mostCurrent._bonuspool[_i].MaxFrames) { 
mostCurrent._bonuspool[_i].imv.setLeft(mostCurrent._bonuspool[_i].imv.getLeft()+mostCurrent._bonuspool[_i].oX);
mostCurrent._bonuspool[_i].imv.setTop(mostCurrent._bonuspool[_i].imv.getTop()-mostCurrent._bonuspool[_i].oY);
// Moving left by oX while shrinking the width by oX keeps the right edge fixed. The top moves up
// by oY and the height drops by oY, so the bottom edge rises by 2*oY per frame.
mostCurrent._bonuspool[_i].imv.setWidth(mostCurrent._bonuspool[_i].imv.getWidth()-mostCurrent._bonuspool[_i].oX);
mostCurrent._bonuspool[_i].imv.setHeight(mostCurrent._bonuspool[_i].imv.getHeight()-mostCurrent._bonuspool[_i].oY);
_drawtext(BA.NumberToString(mostCurrent._bonuspool[_i].value),mostCurrent._bonuspool[_i].cvs,mostCurrent._bonuspool[_i].imv,mostCurrent.myBonusBitmaps,anywheresoftware.b4a.keywords.Common.True);
 }else {
 // animation finished: park the image off screen
mostCurrent._bonuspool[_i].Active = anywheresoftware.b4a.keywords.Common.False;
// Clearing Active returns the slot to the pool; the view is parked at the right screen edge rather
// than removed.
mostCurrent._bonuspool[_i].imv.setLeft((int) (mostCurrent._screen.x));
 };
 };
 };
 }
};
return "";
}
public static String  _updateegganimations() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._characteranims.length-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (mostCurrent._characteranims[_i].active==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._characteranims[_i].currentDelay = mostCurrent._characteranims[_i].currentDelay+1;
// Delays here count timer ticks, not milliseconds. With frameDelay 3 the frame advances every
// third tick, and 0 or 1 both mean every tick.
if (mostCurrent._characteranims[_i].currentDelay>=mostCurrent._characteranims[_i].frameDelay) { 
mostCurrent._characteranims[_i].currentDelay = 0;
mostCurrent._characteranims[_i].currentFrame = mostCurrent._characteranims[_i].currentFrame+1;
if (mostCurrent._characteranims[_i].currentFrame>=mostCurrent._characteranims[_i].maxFrames) { 
 // maxRepeats of -1 repeats the animation forever
if (mostCurrent._characteranims[_i].maxRepeats==-1) { 
// No frame is drawn while repeatDelay ticks pass, so the last frame drawn stays visible until the
// restart.
mostCurrent._characteranims[_i].currentRepeatDelay = mostCurrent._characteranims[_i].currentRepeatDelay+1;
if (mostCurrent._characteranims[_i].currentRepeatDelay>=mostCurrent._characteranims[_i].repeatDelay) { 
mostCurrent._characteranims[_i].currentRepeatDelay = 0;
mostCurrent._characteranims[_i].currentFrame = 0;
_drawcharacterframe(mostCurrent._characteranims[_i]);
 };
 }else {
mostCurrent._characteranims[_i].currentRepeatDelay = mostCurrent._characteranims[_i].currentRepeatDelay+1;
if (mostCurrent._characteranims[_i].currentRepeatDelay>=mostCurrent._characteranims[_i].repeatDelay) { 
mostCurrent._characteranims[_i].currentRepeatDelay = 0;
mostCurrent._characteranims[_i].currentRepeat = mostCurrent._characteranims[_i].currentRepeat+1;
// A maxRepeats of 0 ends after the first pass just like 1, because currentRepeat is raised before
// the comparison.
if (mostCurrent._characteranims[_i].currentRepeat>=mostCurrent._characteranims[_i].maxRepeats) { 
if (mostCurrent._characteranims[_i].charType==_breaking_egg) { 
_spawncharacter(mostCurrent._characteranims[_i],43,63);
 };
if (mostCurrent._characteranims[_i].charType==_fading_egg) { 
mostCurrent._characteranims[_i].imv.setLeft((int) (mostCurrent._screen.x));
 };
mostCurrent._characteranims[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._characteranims[_i].currentFrame = 0;
_drawcharacterframe(mostCurrent._characteranims[_i]);
 };
 };
 };
 }else {
_drawcharacterframe(mostCurrent._characteranims[_i]);
 };
// The drop runs on every tick for an active falling egg, independent of frame timing, and also
// while it waits between repeats.
if (mostCurrent._characteranims[_i].charType==_falling_egg) { 
_dropcharacter(mostCurrent._characteranims[_i]);
 };
 };
 };
 }
};
return "";
}
public static String  _drawgameovercells() throws Exception{
int _i = 0;
int _k = 0;
boolean _done = false;
_i = 0;
_k = 0;
// done stays true only when no cell is active.
_done = anywheresoftware.b4a.keywords.Common.True;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._game.cellMax-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._game.cellMax-1);
for (_k = (int) (0); (step4 > 0 && _k <= limit4) || (step4 < 0 && _k >= limit4); _k = ((int)(0 + _k + step4))) {
if (mostCurrent._cells[_k][_i].active==anywheresoftware.b4a.keywords.Common.True) { 
// Each cell waits for its own gameOverDelay in milliseconds from its gameOverInitialTime, so cells
// can break one after another.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._cells[_k][_i].gameOverInitialTime>mostCurrent._cells[_k][_i].gameOverDelay) { 
if (mostCurrent._cells[_k][_i].currentFrame==0) { 
_playsound(sounds.gameOVer2);
 };
// Four frames from the bitmaps of _characteranims[23] are shown, one per call. Then the cell is
// scored at ten times its value and refreshed.
if (mostCurrent._cells[_k][_i].currentFrame<4) { 
mostCurrent._cells[_k][_i].cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._cells[_k][_i].cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent._characteranims[23].bmp[mostCurrent._cells[_k][_i].currentFrame].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._game.cellRect.getObject()));
mostCurrent._cells[_k][_i].imv.Invalidate();
mostCurrent._cells[_k][_i].currentFrame = mostCurrent._cells[_k][_i].currentFrame+1;
 }else {
mostCurrent._cells[_k][_i].active = anywheresoftware.b4a.keywords.Common.False;
_addscore(mostCurrent._cells[_k][_i].value*10);
_refreshcell(mostCurrent._cells[_k][_i],1);
 };
// A cell deactivated in this pass still clears done, so _handlegameover can run no earlier than
// the next call.
_done = anywheresoftware.b4a.keywords.Common.False;
 }else {
_done = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
};
 }
};
 // all cells are finished: wait 3 seconds after the game ended before handling it
if (_done==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._game.endGameDelay>3000) { 
_handlegameover();
 };
 };
return "";
}
public static String  _updatemovingcell() throws Exception{
if (mostCurrent._match.updating==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._match.updateCurrentFrame = mostCurrent._match.updateCurrentFrame+1;
// This is counted in ticks with >, so the cell steps every updateDelay+1 ticks.
if (mostCurrent._match.updateCurrentFrame>mostCurrent._match.updateDelay) { 
mostCurrent._match.updateCurrentFrame = 0;
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].currentFrame = mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].currentFrame+1;
if (mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].currentFrame>mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].maxFrames) { 
// At the end the view goes back to the cell's stored position as a cellWidth square.
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setLeft(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].x);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setTop(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].y);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setWidth(mostCurrent._game.cellWidth);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setHeight(mostCurrent._game.cellWidth);
mostCurrent._match.updating = anywheresoftware.b4a.keywords.Common.False;
 }else {
 // shake the cell by flipping its offset every frame
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setLeft(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].x+mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setTop(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].y+mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy);
// Offsetting by dx and shrinking by 2*dx keeps the view centred on the cell, and flipping the sign
// makes it alternate between shrinking and growing. With cellWidth 100 and dx 4 the view is 92
// wide at x+4, then 108 wide at x-4.
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setWidth(mostCurrent._game.cellWidth-mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx*2);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setHeight(mostCurrent._game.cellWidth-mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy*2);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx = -mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx;
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy = -mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy;
 };
// This runs on every tick while updating, not only on frame steps, and once more on the tick that
// restores the cell.
_drawcell(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y],1);
_drawtext(BA.NumberToString(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].value),mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].cvs,mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv,mostCurrent.myCellBitmaps,anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _updatescorebonuses() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._activebonuses.length-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (mostCurrent._activebonuses[_i].Active==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._activebonuses[_i].currentFrameDelay>=mostCurrent._activebonuses[_i].frameDelay) { 
mostCurrent._activebonuses[_i].currentFrameDelay = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._activebonuses[_i].currentFrame = mostCurrent._activebonuses[_i].currentFrame+1;
if (mostCurrent._activebonuses[_i].currentFrame<mostCurrent._activebonuses[_i].MaxFrames) { 
// The geometry matches _updatebonusframes: the right edge stays put and the bottom rises by 2*oY
// per frame.
mostCurrent._activebonuses[_i].imv.setLeft(mostCurrent._activebonuses[_i].imv.getLeft()+mostCurrent._activebonuses[_i].oX);
mostCurrent._activebonuses[_i].imv.setTop(mostCurrent._activebonuses[_i].imv.getTop()-mostCurrent._activebonuses[_i].oY);
mostCurrent._activebonuses[_i].imv.setWidth(mostCurrent._activebonuses[_i].imv.getWidth()-mostCurrent._activebonuses[_i].oX);
mostCurrent._activebonuses[_i].imv.setHeight(mostCurrent._activebonuses[_i].imv.getHeight()-mostCurrent._activebonuses[_i].oY);
// tRect is reset to the new view size so the bitmap is scaled to fill the shrunken image.
mostCurrent._activebonuses[_i].tRect.setLeft(0);
mostCurrent._activebonuses[_i].tRect.setTop(0);
mostCurrent._activebonuses[_i].tRect.setRight(mostCurrent._activebonuses[_i].imv.getWidth());
mostCurrent._activebonuses[_i].tRect.setBottom(mostCurrent._activebonuses[_i].imv.getHeight());
mostCurrent._activebonuses[_i].cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The award bitmap is picked by value-2, so value must be at least 2 and value-2 must be a valid
// index into myAwardBitmaps.
mostCurrent._activebonuses[_i].cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent.myAwardBitmaps[mostCurrent._activebonuses[_i].value-2].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._activebonuses[_i].tRect.getObject()));
mostCurrent._activebonuses[_i].imv.Invalidate();
 }else {
mostCurrent._activebonuses[_i].Active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activebonuses[_i].imv.setLeft((int) (mostCurrent._screen.x));
 };
 };
 };
 }
};
return "";
}
public static String  _startswipepanel(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _ox,int _oy,int _ui) throws Exception{
mostCurrent._animpanels[_ui].active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._animpanels[_ui].pnl = _pnl;
mostCurrent._animpanels[_ui].oX = _ox;
mostCurrent._animpanels[_ui].oY = _oy;
mostCurrent._animpanels[_ui].count = 0;
 // panel 0 starts on screen, the other one starts off screen on the side it comes from
if (_ox==_swipe_left) { 
if (_ui==0) { 
mostCurrent._animpanels[_ui].pnl.setLeft(0);
 }else {
mostCurrent._animpanels[_ui].pnl.setLeft((int) (mostCurrent._screen.x));
 };
 }else 
if (_ox==_swipe_right) { 
if (_ui==0) { 
mostCurrent._animpanels[_ui].pnl.setLeft(0);
 }else {
mostCurrent._animpanels[_ui].pnl.setLeft((int) (-mostCurrent._screen.x));
 };
 };
if (_oy==_swipe_down) { 
if (_ui==0) { 
mostCurrent._animpanels[_ui].pnl.setTop(0);
 }else {
mostCurrent._animpanels[_ui].pnl.setTop((int) (-mostCurrent._screen.y));
 };
 }else 
if (_oy==_swipe_up) { 
if (_ui==0) { 
mostCurrent._animpanels[_ui].pnl.setTop(0);
 }else {
mostCurrent._animpanels[_ui].pnl.setTop((int) (mostCurrent._screen.y));
 };
 };
// Only the call for panel 1 enables the timer, so the animation starts once the second panel is
// set up; a call for panel 0 alone leaves the timer as it is.
if (_ui==1) { 
gameTimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _endgame() throws Exception{
int _iran = 0;
int _iran2 = 0;
if (mostCurrent._awardstate.awardScreenActive==anywheresoftware.b4a.keywords.Common.True) { 
// The slide target lies the panel width plus 2*scale left of zero, so the panel leaves the screen
// entirely with a margin.
mostCurrent._awardmessagepanel.endX = (int) (-(mostCurrent._awardmessagepanel.pnl.getWidth()+2*mostCurrent._screen.scale));
mostCurrent._awardmessagepanel.beginX = mostCurrent._awardmessagepanel.pnl.getLeft();
_showmessagepanel(mostCurrent._awardmessagepanel);
mostCurrent._awardstate.awardScreenActive = anywheresoftware.b4a.keywords.Common.False;
 };
_iran = 0;
_iran2 = 0;
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._game.cellMax-1);
for (_iran = (int) (0); (step6 > 0 && _iran <= limit6) || (step6 < 0 && _iran >= limit6); _iran = ((int)(0 + _iran + step6))) {
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._game.cellMax-1);
for (_iran2 = (int) (0); (step7 > 0 && _iran2 <= limit7) || (step7 < 0 && _iran2 >= limit7); _iran2 = ((int)(0 + _iran2 + step7))) {
if (mostCurrent._cells[_iran2][_iran].active==anywheresoftware.b4a.keywords.Common.True) { 
_startgameovertimer(mostCurrent._cells[_iran2][_iran]);
 };
 }
};
 }
};
// This timestamp starts the 3000 ms wait checked in _drawgameovercells.
mostCurrent._game.endGameDelay = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._game.gameOverActive = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _btnaddgridcell_click() throws Exception{
_seednewcell(anywheresoftware.b4a.keywords.Common.True);
_playsound(sounds.award);
_closeawardscreen();
return "";
}
public static String  _btnaddshuffle_click() throws Exception{
_updateshuffles(2);
_playsound(sounds.award3);
_closeawardscreen();
return "";
}
}
