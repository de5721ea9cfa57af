package monkey.eggs;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;

public class main extends Activity implements B4AActivity {
	public static main mostCurrent;
	public static BA processBA;
	public static Timer _awardtimer = null;
	public static Timer _messagetimer = null;
	public static int _adshowncount = 0;
	public static int _adloadattempts = 0;
	public static boolean _adpending = false;
	public static int _pnl_info = 0;
	public static int _char_type = 0;
	public static int _falling_egg = 0;
	public static int _breaking_egg = 0;
	public static int _fading_egg = 0;
	public static int _branchchartype = 0;
	public static int _bonuswidth = 0;
	public static int _bonuscounter = 0;
	public static boolean _infopanelopen = false;

public static String  _initads() throws Exception{
_adpending = Common.False;
// Banner ad centred along the bottom edge of the screen
mostCurrent._adview.Initialize(mostCurrent.activityBA,"Ad","BANNER_AD_UNIT_ID");
// With a 1080 px wide screen at density 3, the 320 dip banner is 960 px wide, so it sits at x =
// (1080 - 960) / 2 = 60.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),(int)((mostCurrent._screen.x-Common.DipToCurrent((int) (320)))/(double)(2)),(int)(mostCurrent._screen.y-Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (320)),Common.DipToCurrent((int) (50)));
mostCurrent._adview.LoadAd();
mostCurrent._adview.BringToFront();
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"mwadi","INTERSTITIAL_AD_UNIT_ID");
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
mostCurrent._interstitialadsecondary.Initialize(mostCurrent.activityBA,"mwReward","REWARD_AD_UNIT_ID");
mostCurrent._interstitialadsecondary.LoadAd(mostCurrent.activityBA);
// These counters are set only after all three load requests have been issued.
_adloadattempts = (int) (1);
_adshowncount = (int) (-1);
return "";
}
public static String  _initegganimations() throws Exception{
int _i = 0;
// Slots i, i+20 and i+40 hold the falling, breaking and fading stages of the same egg
{
final int step = 1;
final int limit = (int) (22);
_i = (int) (3) ;
for (;_i <= limit ;_i = _i + step ) {
_loadanimation(mostCurrent._characteranims[_i],(int) (5),(int) (1),(int) (-1),(int) (0),"eggFalling-","png",_falling_egg);
// The view is created just past the right edge (x = screen.x), so it stays hidden until it is
// moved on screen.
_createanimview(mostCurrent._characteranims[_i],mostCurrent._game.pnl,"imvEggFalling",(int) (mostCurrent._screen.x),(int) (0),(int) (2*mostCurrent._screen.scale),(int) (2*mostCurrent._screen.scale));
// Each falling step moves the egg down by one scale unit.
mostCurrent._characteranims[_i].dY = (int) (mostCurrent._screen.scale);
_loadanimation(mostCurrent._characteranims[(int) (_i+20)],(int) (4),(int) (0),(int) (0),(int) (0),"eggBreak-","png",_breaking_egg);
_createanimview(mostCurrent._characteranims[(int) (_i+20)],mostCurrent._game.pnl,"imvEggBreak",(int) (mostCurrent._screen.x),(int) (0),(int) (2*mostCurrent._screen.scale),(int) (2*mostCurrent._screen.scale));
_loadanimation(mostCurrent._characteranims[(int) (_i+40)],(int) (4),(int) (3),(int) (0),(int) (0),"eggBreakStage2-","png",_fading_egg);
_createanimview(mostCurrent._characteranims[(int) (_i+40)],mostCurrent._game.pnl,"imvEggBreakStage2",(int) (mostCurrent._screen.x),(int) (0),(int) (2*mostCurrent._screen.scale),(int) (2*mostCurrent._screen.scale));
 }
};
return "";
}
/**
 * Frames are loaded into bmp[0 .. maxFrames-1], so bmp must hold at least maxFrames entries. With
 * maxFrames 0 nothing is loaded, and _createanimview would then draw an uninitialised bmp[0].
 */
public static String  _loadanimation(main._anmcharactertype _animation,int _maxframes,int _framedelay,int _maxrepeats,int _repeatdelay,String _path,String _type,int _chartype) throws Exception{
int _i = 0;
_animation.Initialize();
_animation.maxFrames = _maxframes;
_animation.frameDelay = _framedelay;
_animation.maxRepeats = _maxrepeats;
_animation.repeatDelay = _repeatdelay;
_animation.charType = _chartype;
// Frames are read from assets named <path><index>.<type>
{
final int step = 1;
final int limit = (int) (_maxframes-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_animation.bmp[_i].Initialize(Common.File.getDirAssets(),_path+BA.NumberToString(_i)+"."+_type);
 }
};
return "";
}
public static String  _initmessageanimations() throws Exception{
int _anmsize = 0;
mostCurrent._messagepanelfour.Initialize();
mostCurrent._messagepanelfour.pnl.Initialize(mostCurrent.activityBA,"msgAnmPanel");
// The panel covers the game panel from the top down to the top of pnlBG, so pnlBG must already be
// laid out.
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._messagepanelfour.pnl.getObject()),(int) (0),(int) (0),(int) (mostCurrent._screen.x),mostCurrent._game.pnlBG.getTop());
mostCurrent._messagepanelfour.pnl.BringToFront();
// The panel slides out to the left in steps of 5% of the screen width
mostCurrent._messagepanelfour.beginX = (int) (0);
mostCurrent._messagepanelfour.beginY = mostCurrent._messagepanelfour.pnl.getTop();
mostCurrent._messagepanelfour.endX = (int) (-mostCurrent._screen.x);
mostCurrent._messagepanelfour.endY = mostCurrent._messagepanelfour.beginY;
mostCurrent._messagepanelfour.oX = (int) (-(0.05*mostCurrent._screen.x));
mostCurrent._messagepanelfour.oY = (int) (0);
// Each character view is a square half the panel height in size.
_anmsize = (int) (mostCurrent._messagepanelfour.pnl.getHeight()/(double)2);
_loadanimation(mostCurrent._characteranims[(int) (0)],(int) (13),(int) (0),(int) (3),(int) (0),"monkey0-","png",_char_type);
_createanimview(mostCurrent._characteranims[(int) (0)],mostCurrent._messagepanelfour.pnl,"imvAC",(int) (mostCurrent._screen.x-_anmsize*2),(int) (_anmsize),(int) (_anmsize),(int) (_anmsize));
_loadanimation(mostCurrent._characteranims[(int) (1)],(int) (21),(int) (3),(int) (1),(int) (0),"monkey1-","gif",_char_type);
_createanimview(mostCurrent._characteranims[(int) (1)],mostCurrent._messagepanelfour.pnl,"imvAC",(int) (_anmsize),(int) (_anmsize),(int) (_anmsize),(int) (_anmsize));
_loadanimation(mostCurrent._characteranims[(int) (2)],(int) (4),(int) (3),(int) (5),(int) (0),"branch-","png",_branchchartype);
_createanimview(mostCurrent._characteranims[(int) (2)],mostCurrent._game.pnl,"imvBranch",(int) (0),(int) (mostCurrent._messagepanelfour.pnl.getHeight()-mostCurrent._screen.scale*1.25),(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.x/(double)6));
_loadanimation(mostCurrent._characteranims[(int) (65)],(int) (12),(int) (2),(int) (2),(int) (0),"monkey4-","gif",_char_type);
_createanimview(mostCurrent._characteranims[(int) (65)],mostCurrent._messagepanelfour.pnl,"imvAC",(int) (mostCurrent._messagepanelfour.pnl.getWidth()-10*mostCurrent._screen.scale),(int) (0),(int) (10*mostCurrent._screen.scale),(int) (8*mostCurrent._screen.scale));
return "";
}
/**
 * Call this only after _loadanimation, because it draws bmp[0] as the first frame. tRect runs from
 * (0,0) to (width,height), so frames are scaled to fill the whole view.
 */
public static String  _createanimview(main._anmcharactertype _animation,PanelWrapper _pnl,String _imvname,int _x,int _y,int _width,int _height) throws Exception{
_animation.imv.Initialize(mostCurrent.activityBA,_imvname);
_pnl.AddView((android.view.View)(_animation.imv.getObject()),_x,_y,_width,_height);
_animation.cvs.Initialize((android.view.View)(_animation.imv.getObject()));
_animation.tRect.Initialize((int) (0),(int) (0),_width,_height);
// Clear to transparent and show the first frame
_animation.cvs.DrawColor(Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
// A Null source rectangle draws the whole bitmap.
_animation.cvs.DrawBitmap((android.graphics.Bitmap)(_animation.bmp[(int) (0)].getObject()),(android.graphics.Rect)(Common.Null),(android.graphics.Rect)(_animation.tRect.getObject()));
_animation.imv.Invalidate();
return "";
}
/**
 * The order of the calls matters. The type constants must be set before _loadanimation copies them
 * into charType. _loadbitmaps must run before _initawardanimations, which uses _digitbitmaps[8].
 * The game panel and cellWidth must exist before the bonus, egg and award views are added to it.
 */
public static String  _initgame() throws Exception{
mostCurrent._activity.setColor(Common.Colors.Black);
// Both timers tick every 20 ms, which is about 50 ticks per second.
_awardtimer.Initialize(processBA,"tmrGame",(long) (20));
_messagetimer.Initialize(processBA,"tmrMessagePanel",(long) (20));
mostCurrent._levelpanel.Initialize();
mostCurrent._levelpanel.active = Common.False;
_char_type = (int) (0);
_branchchartype = (int) (1);
_falling_egg = (int) (2);
_breaking_egg = (int) (3);
_fading_egg = (int) (4);
_initlayout();
_initsettings();
_loadsounds();
_buildmainpanel();
_initgamepanel();
_initbonusanimations();
_initgamecells();
_loadbitmaps();
_showchooseprizemessage();
_buildgameoverpanel();
_showcontinuemessage();
_initmessageanimations();
_initegganimations();
_initawardanimations();
_initscoreview();
_initextraviews();
_resetanimation(mostCurrent._characteranims[(int) (64)]);
_initads();
// The info panel starts just off the right edge of the screen
mostCurrent._characterpanel.Initialize(mostCurrent.activityBA,"pnlInfo");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._characterpanel.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.y));
mostCurrent._characterpanel.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"info.jpg").getObject()));
mostCurrent._characterpanel.setTag((Object)(_pnl_info));
_infopanelopen = Common.False;
// The game timer is enabled last, so its first tick sees fully built views and animations.
_awardtimer.setEnabled(Common.True);
return "";
}
public static String  _initawardanimations() throws Exception{
int _i = 0;
int _j = 0;
{
final int step = 1;
final int limit = (int) (mostCurrent._awardanimations.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._awardanimations[_i].Initialize();
mostCurrent._awardanimations[_i].maxFrames = (int) (10);
mostCurrent._awardanimations[_i].frameDelay = (int) (1);
mostCurrent._awardanimations[_i].beginWidth = mostCurrent._game.cellWidth;
// dZ is truncated to an int. For a cellWidth of 100 it is 100 / 10 = 10 per frame, so the shrink
// covers the full width in maxFrames frames.
mostCurrent._awardanimations[_i].dZ = (int) (mostCurrent._awardanimations[_i].beginWidth/(double)mostCurrent._awardanimations[_i].maxFrames);
{
final int cellStep = 1;
final int cellLimit = (int) (mostCurrent._awardanimations[_i].c.length-1);
_j = (int) (0) ;
for (;_j <= cellLimit ;_j = _j + cellStep ) {
mostCurrent._awardanimations[_i].c[_j].Initialize();
mostCurrent._awardanimations[_i].c[_j].imv.Initialize(mostCurrent.activityBA,"imvAA");
mostCurrent._awardanimations[_i].c[_j].imv.setGravity(Common.Gravity.FILL);
mostCurrent._awardanimations[_i].c[_j].imv.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._digitbitmaps[(int) (8)].getObject()));
// Pooled images start off screen at x = screen.x.
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._awardanimations[_i].c[_j].imv.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) (mostCurrent._screen.scale),(int) (mostCurrent._screen.scale));
 }
};
 }
};
return "";
}
public static String  _loadbitmaps() throws Exception{
int _i = 0;
{
final int step = 1;
final int limit = (int) (mostCurrent._cellbitmaps.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._cellbitmaps[_i].Initialize(Common.File.getDirAssets(),"egg-"+BA.NumberToString(_i)+".png");
 }
};
{
final int step = 1;
final int limit = (int) (mostCurrent._digitbitmaps.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._digitbitmaps[_i].Initialize(Common.File.getDirAssets(),"cell-"+BA.NumberToString(_i)+".png");
 }
};
mostCurrent._background.Initialize(Common.File.getDirAssets(),"bmpHL.png");
{
// This loop has a fixed bound of 0-9, so _eggbitmaps, _crackbitmaps, _bonusbitmaps and
// _fadebitmaps each need at least 10 entries.
final int step = 1;
final int limit = (int) (9);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._eggbitmaps[_i].Initialize(Common.File.getDirAssets(),"b"+BA.NumberToString(_i)+"-5.png");
mostCurrent._crackbitmaps[_i].Initialize(Common.File.getDirAssets(),"e"+BA.NumberToString(_i)+"-r.png");
mostCurrent._bonusbitmaps[_i].Initialize(Common.File.getDirAssets(),"stone-"+BA.NumberToString(_i)+".png");
mostCurrent._fadebitmaps[_i].Initialize(Common.File.getDirAssets(),"n"+BA.NumberToString(_i)+"-r2.png");
 }
};
mostCurrent._cellbitmap.Initialize(Common.File.getDirAssets(),"btnShuffle2.png");
mostCurrent._highlightbitmap.Initialize(Common.File.getDirAssets(),"btnShuffleZero.png");
mostCurrent._exitbitmap.Initialize(Common.File.getDirAssets(),"imvVideo.png");
// Multiplier images start at 2x
{
final int step = 1;
final int limit = (int) (mostCurrent._awardbitmaps.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// Index 0 loads "2xBonus2.png", index 1 loads "3xBonus2.png", and so on.
mostCurrent._awardbitmaps[_i].Initialize(Common.File.getDirAssets(),BA.NumberToString((_i+2))+"xBonus2.png");
 }
};
return "";
}
public static String  _initbonusanimations() throws Exception{
int _i = 0;
// Bonus views are two cells wide and one cell high. _bonuscounter serves as the height here.
_bonuswidth = (int) (mostCurrent._game.cellWidth*2);
_bonuscounter = mostCurrent._game.cellWidth;
{
final int step = 1;
final int limit = (int) (mostCurrent._bonuspool.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._bonuspool[_i].Initialize();
mostCurrent._bonuspool[_i].imv.Initialize(mostCurrent.activityBA,"imvBonus");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._bonuspool[_i].imv.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) (mostCurrent._game.cellWidth*2),mostCurrent._game.cellWidth);
mostCurrent._bonuspool[_i].cvs.Initialize((android.view.View)(mostCurrent._bonuspool[_i].imv.getObject()));
mostCurrent._bonuspool[_i].MaxFrames = (int) (8);
mostCurrent._bonuspool[_i].frameDelay = (long) (50);
// Each offset is one fifth of the per-frame size. For a cellWidth of 100, oX = 200 / 8 / 5 = 5 and
// oY = 100 / 8 / 5 = 2.5, which truncates to 2.
mostCurrent._bonuspool[_i].oX = (int) ((_bonuswidth/(double)mostCurrent._bonuspool[_i].MaxFrames)/5.0);
mostCurrent._bonuspool[_i].oY = (int) ((_bonuscounter/(double)mostCurrent._bonuspool[_i].MaxFrames)/5.0);
 }
};
{
final int step = 1;
final int limit = (int) (mostCurrent._activebonuses.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._activebonuses[_i].Initialize();
mostCurrent._activebonuses[_i].imv.Initialize(mostCurrent.activityBA,"imvMultiBonus");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._activebonuses[_i].imv.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) (mostCurrent._game.cellWidth*2),mostCurrent._game.cellWidth);
mostCurrent._activebonuses[_i].cvs.Initialize((android.view.View)(mostCurrent._activebonuses[_i].imv.getObject()));
mostCurrent._activebonuses[_i].MaxFrames = (int) (10);
mostCurrent._activebonuses[_i].frameDelay = (long) (50);
// The size is read back from the view just added rather than from cellWidth.
mostCurrent._activebonuses[_i].oX = (int) (mostCurrent._activebonuses[_i].imv.getWidth()/(double)mostCurrent._activebonuses[_i].MaxFrames/5.0);
mostCurrent._activebonuses[_i].oY = (int) (mostCurrent._activebonuses[_i].imv.getHeight()/(double)mostCurrent._activebonuses[_i].MaxFrames/5.0);
mostCurrent._activebonuses[_i].tRect.Initialize((int) (mostCurrent._screen.x),(int) (0),(int) (mostCurrent._screen.scale),(int) (mostCurrent._screen.scale));
 }
};
return "";
}
}
