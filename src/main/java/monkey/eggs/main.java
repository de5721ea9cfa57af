package monkey.eggs;

import android.app.Activity;
import android.graphics.Rect;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

/**
 * Holds one floating bonus popup, with its own canvas, image view and frame timing, reused from a
 * pool by setting Active.
 */
public class main extends Activity implements B4AActivity{
public static class _bonustype{
public boolean IsInitialized;
public ImageViewWrapper imv;
public CanvasWrapper cvs;
public boolean Active;
public CanvasWrapper.RectWrapper tRect;
public int value;
public int currentFrame;
public int MaxFrames;
public long frameDelay;
public long currentFrameDelay;
public int oX;
public int oY;
                                      
/**
 * Creates fresh view, canvas and rectangle wrappers and zeroes all counters, so a slot starts idle
 * (Active false).
 */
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
                                                
 @Override
public String toString() {return BA.TypeToString(this, false);}}
public static main mostCurrent;
public static Phone phone = null;
public static _mdptype _sounds = null;
public static int _bonuswidth = 0;
public static int _bonuscounter = 0;
public static boolean _cellsshifting = false;
/**
 * Starts the first idle award burst at (x, y). If every burst is active, nothing happens.
 */
public static String  _startegganimation(int _x,int _y) throws Exception{
int _i = 0;
int _g = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._awardanimations.length-1);
_i = 0 ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
// take the first idle animation
if (mostCurrent._awardanimations[_i].active==false) { 
mostCurrent._awardanimations[_i].currentFrame = (int) (0);
mostCurrent._awardanimations[_i].currentFrameDelay = (int) (0);
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._awardanimations[_i].c.length-1);
_g = 0 ;
for (;(step5 > 0 && _g <= limit5) || (step5 < 0 && _g >= limit5) ;_g = ((int)(0 + _g + step5))  ) {
mostCurrent._awardanimations[_i].c[_g].imv.setLeft(_x);
mostCurrent._awardanimations[_i].c[_g].imv.setTop(_y);
// Pieces are square: height also uses beginWidth.
mostCurrent._awardanimations[_i].c[_g].imv.setWidth(mostCurrent._awardanimations[_i].beginWidth);
mostCurrent._awardanimations[_i].c[_g].imv.setHeight(mostCurrent._awardanimations[_i].beginWidth);
// random speed and direction for each piece
mostCurrent._awardanimations[_i].c[_g].dx = (int) (Common.Rnd((int) (mostCurrent._screen.scale/(double)2),(int) (mostCurrent._screen.scale*2.0F)));
if (Common.Rnd((int) (0),(int) (100))<50) { 
mostCurrent._awardanimations[_i].c[_g].dx = (int) (-mostCurrent._awardanimations[_i].c[_g].dx);
 };
mostCurrent._awardanimations[_i].c[_g].dy = (int) (Common.Rnd((int) (mostCurrent._screen.scale/(double)2),(int) (mostCurrent._screen.scale*2.0F)));
if (Common.Rnd((int) (0),(int) (100))<50) { 
mostCurrent._awardanimations[_i].c[_g].dy = (int) (-mostCurrent._awardanimations[_i].c[_g].dy);
 };
mostCurrent._awardanimations[_i].c[_g].imv.BringToFront();
 }
};
// Set only after every piece is placed, so the update loop never draws a half-positioned burst.
mostCurrent._awardanimations[_i].active = true;
if (true) return "";
 };
 }
};
return "";
}
/**
 * Shows a score popup above the cell in the first free pool slot and drops eggs for it. With no
 * free slot there is no popup, no sound and no eggs.
 */
public static String  _showbonuspopup(_celltype _cel,int _multi) throws Exception{
int _i = 0;
int _playaward = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._bonuspool.length-1);
_i = 0 ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._bonuspool[_i].Active==false) { 
// centre the popup above the cell
mostCurrent._bonuspool[_i].imv.setLeft((int) (_cel.imv.getLeft()+(_cel.imv.getWidth()/(double)2)-(_bonuswidth/(double)2)));
mostCurrent._bonuspool[_i].imv.setTop((int) (_cel.imv.getTop()-_bonuscounter));
mostCurrent._bonuspool[_i].imv.setWidth(_bonuswidth);
mostCurrent._bonuspool[_i].imv.setHeight(_bonuscounter);
if (_multi>1) { 
// Match value 3 with multiplier 2 gives 60.
mostCurrent._bonuspool[_i].value = (int) (mostCurrent._match.value*10*_multi);
_playsound(_sounds.mdBonus);
 }else {
if (mostCurrent._game.gameOverActive==true) { 
mostCurrent._bonuspool[_i].value = (int) (_cel.value*10);
 }else {
mostCurrent._bonuspool[_i].value = (int) (mostCurrent._match.value*10);
 };
 };
mostCurrent._bonuspool[_i].currentFrame = (int) (0);
mostCurrent._bonuspool[_i].currentFrameDelay = DateTime.getNow();
_drawtext(BA.NumberToString(mostCurrent._bonuspool[_i].value),mostCurrent._bonuspool[_i].cvs,mostCurrent._bonuspool[_i].imv,mostCurrent._bonusbitmaps,true);
mostCurrent._bonuspool[_i].imv.BringToFront();
mostCurrent._bonuspool[_i].Active = true;
Common.Log("Bonus Value = "+BA.NumberToString(mostCurrent._bonuspool[_i].value));
_resetanimation(mostCurrent._characteranims[(int) (0)]);
_resetanimation(mostCurrent._characteranims[(int) (1)]);
_resetanimation(mostCurrent._characteranims[(int) (2)]);
// one falling egg per 20 points
_playaward = (int) (mostCurrent._bonuspool[_i].value/(double)20);
_activateeggs(_playaward);
if (true) return "";
 };
 }
};
return "";
}
/**
 * Reuses the first idle character slot in s to l - 1 (l is exclusive) at the position of anim. If
 * none is idle, anim stays where it is.
 */
public static String  _spawncharacter(_anmcharactertype _anim,int _s,int _l) throws Exception{
int _t = 0;
{
final int step2 = 1;
final int limit2 = (int) (_l-1);
_t = _s ;
for (;(step2 > 0 && _t <= limit2) || (step2 < 0 && _t >= limit2) ;_t = ((int)(0 + _t + step2))  ) {
if (mostCurrent._characteranims[_t].active==false) { 
mostCurrent._characteranims[_t].imv.setLeft(_anim.imv.getLeft());
mostCurrent._characteranims[_t].imv.setTop(_anim.imv.getTop());
// move the source character off screen
_anim.imv.setLeft((int) (mostCurrent._screen.x));
_resetanimation(mostCurrent._characteranims[_t]);
if (true) break;
 };
 }
};
return "";
}
/**
 * Reactivates a cell with digit image base, which must be a valid index into _digitbitmaps. The
 * cell is returned to its grid position with value 0. exp adds an egg burst there.
 */
public static String  _resetcell(_celltype _cel,int _base,boolean _exp) throws Exception{
_cel.active = true;
_cel.base = _base;
_cel.cvs.DrawColor(Colors.Transparent);
_cel.cvs.DrawBitmap(mostCurrent._digitbitmaps[_cel.base].getObject(),(Rect)(Common.Null),mostCurrent._game.cellRect.getObject());
_cel.imv.Invalidate();
_cel.imv.setLeft(_cel.x);
_cel.imv.setTop(_cel.y);
_cel.value = (int) (0);
if (_exp==true) { 
_startegganimation(_cel.x,_cel.y);};
return "";
}
public static String  _startgameovertimer(_celltype _cel) throws Exception{
_cel.currentFrame = (int) (0);
// Random stagger of 0 to 1199, counted from gameOverInitialTime in DateTime ticks (milliseconds),
// so cells do not all finish together.
_cel.gameOverDelay = Common.Rnd((int) (0),(int) (1200));
_cel.gameOverInitialTime = DateTime.getNow();
return "";
}
public static String  _resetanimation(_anmcharactertype _anim) throws Exception{
_anim.currentFrame = (int) (0);
_anim.currentDelay = (int) (0);
_anim.currentRepeat = (int) (0);
_anim.currentRepeatDelay = (int) (0);
_anim.active = true;
return "";
}
/**
 * Each egg takes the first idle slot in 3 to 22. An egg with no free slot is dropped, so at most
 * 20 fall at once.
 */
public static String  _activateeggs(int _eggs) throws Exception{
int _t = 0;
int _i = 0;
Common.Log("Eggs activated = "+BA.NumberToString(_eggs));
{
final int step2 = 1;
final int limit2 = (int) (_eggs-1);
_t = 0 ;
for (;(step2 > 0 && _t <= limit2) || (step2 < 0 && _t >= limit2) ;_t = ((int)(0 + _t + step2))  ) {
// egg animations occupy slots 3 to 22
{
final int step3 = 1;
final int limit3 = (int) (22);
_i = (int) (3) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
if (mostCurrent._characteranims[_i].active==false) { 
// Keeps the egg at least one scale unit inside each screen edge.
mostCurrent._characteranims[_i].imv.setLeft(Common.Rnd((int) (mostCurrent._screen.scale),(int) (mostCurrent._screen.x-mostCurrent._screen.scale-mostCurrent._characteranims[_i].imv.getWidth())));
// Starts fully above the top edge so it falls into view.
mostCurrent._characteranims[_i].imv.setTop((int) (-mostCurrent._characteranims[_i].imv.getHeight()));
_resetanimation(mostCurrent._characteranims[_i]);
if (true) break;
 };
 }
};
 }
};
return "";
}
/**
 * Refills preview slot 2 only when it is idle, and restarts the points count toward the next free
 * cell.
 */
public static String  _seedfreecell() throws Exception{
if (mostCurrent._previewcells[(int) (2)].active==false) { 
Common.Log("Seeded free cell");
mostCurrent._score.currentPointsForFreeSeedCell = 0;
_redrawcell((int) (2),true);
mostCurrent._previewcells[(int) (2)].active = true;
_startegganimation(mostCurrent._previewcells[(int) (2)].x,mostCurrent._previewcells[(int) (2)].y);
_playsound(_sounds.award4);
 };
return "";
}
public static String  _resetgridpositions() throws Exception{
int _y = 0;
int _x = 0;
mostCurrent._game.imvBGGrid.setLeft((int) (0));
mostCurrent._game.bgActive = true;
// Only seeds with base 3, 4 or 5 snap the idle grid cells back to their home positions.
if (mostCurrent._previewcells[mostCurrent._player.activeSeedCellNo].base>2 && mostCurrent._previewcells[mostCurrent._player.activeSeedCellNo].base<6) { 
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._game.cellMax-1);
_y = 0 ;
for (;(step2 > 0 && _y <= limit2) || (step2 < 0 && _y >= limit2) ;_y = ((int)(0 + _y + step2))  ) {
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._game.cellMax-1);
_x = 0 ;
for (;(step3 > 0 && _x <= limit3) || (step3 < 0 && _x >= limit3) ;_x = ((int)(0 + _x + step3))  ) {
if (mostCurrent._cells[_x][_y].active==false) { 
mostCurrent._cells[_x][_y].imv.setLeft(mostCurrent._cells[_x][_y].x);
mostCurrent._cells[_x][_y].imv.setTop(mostCurrent._cells[_x][_y].y);
 };
 }
};
 }
};
 };
return "";
}
/**
 * The first call starts a 4-frame shift with non-negative dx and dy. Later calls during the same
 * shift add 2 frames while below 6, so 4 grows to 6 and then stops.
 */
public static String  _markseedforshift() throws Exception{
if (mostCurrent._match.updating==true) { 
if (mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].maxFrames<6) { 
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].maxFrames = (int) (mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].maxFrames+2);
 };
 }else {
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].maxFrames = (int) (4);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].currentFrame = (int) (0);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx = (int) (Common.Abs(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx));
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy = (int) (Common.Abs(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy));
mostCurrent._match.updateCurrentFrame = (int) (0);
mostCurrent._match.updating = true;
 };
return "";
}
public static String  _showmultiplierbonus(_celltype _cel,int _multi) throws Exception{
int _i = 0;
Common.Log("MULTI = "+BA.NumberToString(_multi));
if (_multi>1) { 
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._bonuspool.length-1);
_i = 0 ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
if (mostCurrent._bonuspool[_i].Active==false) { 
mostCurrent._activebonuses[_i].imv.setLeft((int) (_cel.imv.getLeft()+(_cel.imv.getWidth()/(double)2)-(_bonuswidth/(double)2)));
mostCurrent._activebonuses[_i].imv.setTop((int) (_cel.imv.getTop()-(_bonuscounter*2)));
mostCurrent._activebonuses[_i].imv.setWidth(_bonuswidth);
mostCurrent._activebonuses[_i].imv.setHeight(_bonuscounter);
mostCurrent._activebonuses[_i].value = _multi;
mostCurrent._activebonuses[_i].currentFrame = (int) (0);
mostCurrent._activebonuses[_i].currentFrameDelay = DateTime.getNow();
mostCurrent._activebonuses[_i].tRect.setLeft((int) (0));
mostCurrent._activebonuses[_i].tRect.setTop((int) (0));
mostCurrent._activebonuses[_i].tRect.setRight(mostCurrent._activebonuses[_i].imv.getWidth());
mostCurrent._activebonuses[_i].tRect.setBottom(mostCurrent._activebonuses[_i].imv.getHeight());
mostCurrent._activebonuses[_i].cvs.DrawColor(Colors.Transparent);
// award bitmaps start at multiplier 2
mostCurrent._activebonuses[_i].cvs.DrawBitmap(mostCurrent._awardbitmaps[(int) (mostCurrent._activebonuses[_i].value-2)].getObject(),(Rect)(Common.Null),mostCurrent._activebonuses[_i].tRect.getObject());
mostCurrent._activebonuses[_i].imv.Invalidate();
mostCurrent._activebonuses[_i].imv.BringToFront();
mostCurrent._activebonuses[_i].Active = true;
if (true) return "";
 };
 }
};
 };
return "";
}
/**
 * Activates one idle grid cell, searching outward from the centre. When the walk ends without
 * finding one, the grid is marked full and later calls do nothing.
 */
public static String  _seednewcell(boolean _playsound) throws Exception{
int _x = 0;
int _y = 0;
int _stepx = 0;
int _stepy = 0;
boolean _doit = false;
int _stepsxcount = 0;
int _stepsycount = 0;
if (mostCurrent._game.allCellsActive==false) { 
// start from the centre of the grid and walk in a random direction
_x = (int) (mostCurrent._game.cellMax/(double)2);
_y = (int) (mostCurrent._game.cellMax/(double)2);
// Rnd(0, 99) yields 0 to 98, so 50 of the 99 values pick +1.
if (Common.Rnd((int) (0),(int) (99))<50) { 
_stepx = (int) (1);}
else {
_stepx = (int) (-1);};
if (Common.Rnd((int) (0),(int) (99))<50) { 
_stepy = (int) (1);}
else {
_stepy = (int) (-1);};
_stepsxcount = (int) (0);
_stepsycount = (int) (0);
while (_doit==false) {
if (mostCurrent._cells[_x][_y].active==false) { 
Common.Log("New seed Cell x = "+BA.NumberToString(_x)+"   y = "+BA.NumberToString(_y));
_resetcell(mostCurrent._cells[_x][_y],(int) (0),_playsound);
if (true) break;
 };
_x = (int) (_x+_stepx);
// Column and row indices wrap at both ends, so the walk stays inside the grid.
if (_stepx==1 && _x>=mostCurrent._game.cellMax) { 
_x = (int) (0);};
if (_stepx==-1 && _x<0) { 
_x = (int) (mostCurrent._game.cellMax-1);};
_stepsxcount = (int) (_stepsxcount+1);
// After cellMax - 1 column steps the walk moves to the next row. After cellMax - 1 row moves it
// stops.
if (_stepsxcount==mostCurrent._game.cellMax-1) { 
_y = (int) (_y+_stepy);
if (_stepy==1 && _y>=mostCurrent._game.cellMax) { 
_y = (int) (0);};
if (_stepy==-1 && _y<0) { 
_y = (int) (mostCurrent._game.cellMax-1);};
_stepsycount = (int) (_stepsycount+1);
if (_stepsycount==mostCurrent._game.cellMax-1) { 
Common.Log("FULL");
mostCurrent._game.allCellsActive = true;
_doit = true;
 };
_stepsxcount = (int) (0);
 };
 }
;
 };
return "";
}
/**
 * Selects the first preview cell containing the touch, edges included. This is ignored while a
 * seed is already selected.
 */
public static String  _handletouch(int _x,int _y) throws Exception{
int _i = 0;
if (mostCurrent._player.seedCellActive==false) { 
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._previewcells.length-1);
_i = 0 ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (_x>=mostCurrent._previewcells[_i].imv.getLeft() && _x<=mostCurrent._previewcells[_i].imv.getLeft()+mostCurrent._previewcells[_i].imv.getWidth() && _y>=mostCurrent._previewcells[_i].imv.getTop() && _y<=mostCurrent._previewcells[_i].imv.getTop()+mostCurrent._previewcells[_i].imv.getHeight()) { 
_playsound(_sounds.click);
// Stores the cell's tag, not the loop index, as the active seed number.
mostCurrent._player.activeSeedCellNo = mostCurrent._previewcells[_i].tag;
mostCurrent._player.seedCellActive = true;
mostCurrent._previewcells[_i].active = true;
mostCurrent._previewcells[_i].imv.BringToFront();
_resetgridpositions();
if (true) break;
 };
 }
};
 };
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
_initgame();
return "";
}
/**
 * Returns true when the key is consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
float _vol = 0f;
_handled = true;
// Back is always consumed and only redraws the screen.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_updatescreen();
 }else {
if (_keycode==KeyCodes.KEYCODE_VOLUME_DOWN) { 
// channel 3 is the music stream
_vol = (float) (phone.GetVolume(3));
// At zero volume this falls through, and the key goes to the system.
if (_vol>0) { 
phone.SetVolume(3,(int) (_vol-1),true);
return _handled;};
 };
if (_keycode==KeyCodes.KEYCODE_VOLUME_UP) { 
_vol = (float) (phone.GetVolume(3));
if (_vol<phone.GetMaxVolume(3)) { 
phone.SetVolume(3,(int) (_vol+1),true);
return _handled;};
 };
// not consumed: let the system handle the key
_handled = false;
 };
return _handled;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _error) throws Exception{
Common.Log("adView1 failed: "+_error);
return "";
}
public static String  _ad_receivead() throws Exception{
Common.Log("adView1 received");
return "";
}
/**
 * Advances every active board cell one frame. A cell moves on frames 1 to maxFrames and is hidden
 * on the frame after.
 */
public static String  _updateframes() throws Exception{
int _i = 0;
// stays true only if no board cell moved this frame
_cellsshifting = true;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._boardcells.length-1);
_i = 0 ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._boardcells[_i].active==true) { 
mostCurrent._boardcells[_i].currentFrame = (int) (mostCurrent._boardcells[_i].currentFrame+1);
if (mostCurrent._boardcells[_i].currentFrame>mostCurrent._boardcells[_i].maxFrames) { 
if (mostCurrent._boardcells[_i].shifting==true) { 
// A shifting cell hands its value to its target grid cell and redraws it before being hidden.
// Otherwise the match seed is marked to shift.
mostCurrent._cells[mostCurrent._boardcells[_i].gridX][mostCurrent._boardcells[_i].gridY].value = mostCurrent._boardcells[_i].value;
_drawcell(mostCurrent._cells[mostCurrent._boardcells[_i].gridX][mostCurrent._boardcells[_i].gridY],(int) (1));
_drawtext(BA.NumberToString(mostCurrent._cells[mostCurrent._boardcells[_i].gridX][mostCurrent._boardcells[_i].gridY].value),mostCurrent._cells[mostCurrent._boardcells[_i].gridX][mostCurrent._boardcells[_i].gridY].cvs,mostCurrent._cells[mostCurrent._boardcells[_i].gridX][mostCurrent._boardcells[_i].gridY].imv,mostCurrent._eggbitmaps,false);
 }else {
_markseedforshift();
 };
_hidecell(mostCurrent._boardcells[_i]);
 }else {
mostCurrent._boardcells[_i].imv.setLeft((int) (mostCurrent._boardcells[_i].imv.getLeft()+mostCurrent._boardcells[_i].dx));
mostCurrent._boardcells[_i].imv.setTop((int) (mostCurrent._boardcells[_i].imv.getTop()+mostCurrent._boardcells[_i].dy));
_cellsshifting = false;
 };
 };
 }
};
return "";
}
}
