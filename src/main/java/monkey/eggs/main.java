/*
 * Runs a grid game of numbered eggs on Android through the B4A runtime. The lifecycle methods
 * create the process-wide BA and timers once, wait for the first layout and then raise
 * activity_create, whose handler builds every panel, view, bitmap, sound and ad in _initgame. All
 * game state lives in instance fields of the current activity, and the static event handlers reach
 * it through mostCurrent, so they always act on the newest instance. Touches on the game panel
 * drag a preview seed onto the grid. Dropping it fills, adds, clears or settles cells, and equal
 * neighbours merge into the target through board cells that fly across in steps. A 20 ms game
 * timer drives the animations, the merge and shift queues and the game-over sequence, while other
 * timers slide message panels and swipe whole screens, and scores feed an award screen, a free
 * seed and, through a rewarded video, extra shuffles.
 */
package monkey.eggs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

import mobi.mindware.admob.interstitial.AdmobInterstitialsAds;

/**
 * Static fields outlive any one activity instance and hold the timers, sounds, constants and
 * flags. The instance fields are created fresh by _globals after each first layout, so what has to
 * last across a recreated activity is kept static.
 */
public class main extends Activity implements B4AActivity {
	/**
	 * Set to the newest instance in onCreate and onResume. Every static game method reads and
	 * writes the game through it, and the posted Runnables compare against it so they can drop
	 * work meant for an older instance.
	 */
	public static main mostCurrent;
	/**
	 * Reset in each onCreate. WaitForLayout sets it before it calls afterFirstLayout, so a poll
	 * that is still queued sees it and returns.
	 */
	static boolean afterFirstLayout;
	BALayout layout;
	ActivityWrapper _activity;
    /**
     * Created only in the first onCreate of the process, while it is still null. It raises the
     * activity's events, and the timers and media players are initialised with it, so they belong
     * to the process rather than to one activity.
     */
    public static BA processBA;
	public static Phone phone = null;
	/**
	 * Created once per process in _process_globals and filled by _loadsounds. Its active flag is
	 * the sound switch that every _playsound call checks.
	 */
	public static _mdptype _sounds = null;
	/**
	 * The event name a timer is initialised with selects its tick handler: "tmrGame" runs
	 * _tmrgame_tick every 20 ms once _initgame enables it at the end.
	 */
	public static Timer _tmrgame = null;
	/**
	 * Moves whichever panel _movingpanel points at by its oX every 20 ms and turns itself off when
	 * the panel reaches endX.
	 */
	public static Timer _tmrmessagepanel = null;
	/**
	 * Drives the two-panel screen swipe every 50 ms. _startswipepanel enables it for slot 1, and
	 * its own tick disables it on the first tick where neither slot is active.
	 */
	public static Timer _tmranimatepanel = null;
	public static Timer _tmrcustompanel = null;
	public static int _adshowncount = 0;
	public static int _adloadattempts = 0;
	public static boolean _adpending = false;
	/**
	 * True while the continue panel is offered after Play; the panel's button clears it when it
	 * returns to the game.
	 */
	public static boolean continuePanelShowing = false;
	/**
	 * Direction multipliers set by _initsettings: left and up are -1, right and down are 1.
	 * _startswipepanel compares against them, and the swipe tick multiplies them into each step
	 * and hidePanel into the end position.
	 */
	public static int _swipe_left = 0;
	public static int _swipe_right = 0;
	public static int _swipe_up = 0;
	public static int _swipe_down = 0;
	/**
	 * Panel ids 0 to 3, set in _initsettings and stored as the panels' view tags.
	 */
	public static int _pnl_main = 0;
	public static int _pnl_grid = 0;
	public static int _pnl_info = 0;
	public static int _pnl_game = 0;
	/**
	 * Animation kinds, set in _initgame before any animation is loaded, because _loadanimation
	 * copies the current value into charType. _updateegganimations compares against them to drop,
	 * break or fade an egg.
	 */
	public static int _char_type = 0;
	public static int _falling_egg = 0;
	public static int _breaking_egg = 0;
	public static int _fading_egg = 0;
	public static int _branchchartype = 0;
	/**
	 * Popup size set in _initbonusanimations: two cells wide and one cell high, used to place both
	 * kinds of popup above a cell.
	 */
	public static int _bonuswidth = 0;
	public static int _bonusheight = 0;
	public static boolean isBonusFly = false;
	/**
	 * Tracks the info screen, so that Back closes it before it does anything else.
	 */
	public static boolean _infopanelopen = false;
	/**
	 * True when no board cell is in flight. _updateframes works it out again each tick,
	 * startCellMove clears it, and slideCells waits for it before it takes the next queued step.
	 */
	public static boolean _cellsshifting = false;
	/**
	 * True only for the first activity_create of the process; afterFirstLayout clears it after
	 * raising the event.
	 */
	public static boolean isFirst = true;
	public BA activityBA;
	/**
	 * The banner, an interstitial and a rewarded ad, created in _globals and loaded in _initads
	 * with event prefixes that name their handlers.
	 */
	public AdViewWrapper _adview = null;
	public AdmobInterstitialsAds _interstitialad = null;
	public AdmobInterstitialsAds _rewardad = null;
	/**
	 * Panels that slide sideways on the message timer; _movingpanel points at the one the timer is
	 * moving now.
	 */
	public _messagepanel _awardmessagepanel = null;
	public _messagepanel _gameoverpanel = null;
	public _messagepanel _movingpanel = null;
	public _messagepanel _scorepanel = null;
	public _messagepanel _continuepanel = null;
	/**
	 * Device sizes in pixels, filled by _initlayout, from which every other size is built.
	 */
	public _screendata _screen = null;
	/**
	 * Two swipe slots: slot 0 is the screen that leaves, slot 1 the screen that arrives.
	 */
	public _anmpaneldata[] _animpanels = null;
	/**
	 * Set to the arriving panel when a swipe has finished.
	 */
	public PanelWrapper _overlaypanel = null;
	public _scoretype _score = null;
	/**
	 * Fifty points popups; _showbonuspopup takes the first idle one and _updatebonusframes plays
	 * and retires them.
	 */
	public _bonustype[] _bonuspool = null;
	/**
	 * Three multiplier popups, started by _showmultiplierbonus and played by
	 * _updatemultiplierbonuses.
	 */
	public _bonustype[] _activebonuses = null;
	public _mainscreentype _mainscreen = null;
	public _gametype _game = null;
	public _highlighttype _highlight = null;
	public _playertype _player = null;
	/**
	 * Image tables loaded by _loadbitmaps from numbered assets. _basebitmaps[base] is the face of
	 * a cell, _eggbitmaps draws the digits of an egg's number, _bonusbitmaps the digits of a
	 * points popup and _fadebitmaps the shuffle count.
	 */
	public CanvasWrapper.BitmapWrapper[] _cellbitmaps = null;
	public CanvasWrapper.BitmapWrapper[] _basebitmaps = null;
	public CanvasWrapper.BitmapWrapper[] _eggbitmaps = null;
	public CanvasWrapper.BitmapWrapper[] _crackbitmaps = null;
	public CanvasWrapper.BitmapWrapper[] _fadebitmaps = null;
	public CanvasWrapper.BitmapWrapper[] _bonusbitmaps = null;
	public CanvasWrapper.BitmapWrapper _background = null;
	public CanvasWrapper.BitmapWrapper _shufflebitmap = null;
	public CanvasWrapper.BitmapWrapper _shufflezerobitmap = null;
	public CanvasWrapper.BitmapWrapper _videobitmap = null;
	/**
	 * _awardbitmaps[k] is the image for multiplier k+2, so the three entries cover multipliers 2
	 * to 4.
	 */
	public CanvasWrapper.BitmapWrapper[] _awardbitmaps = null;
	/**
	 * The playing grid, indexed [x][y], sized 7 by 7 in _globals. Each cell's imv and cvs are its
	 * view on the game panel.
	 */
	public _celltype[][] _cells = null;
	/**
	 * Three seeds in the row below the grid. Slots 0 and 1 always hold a seed; slot 2 is the free
	 * seed, idle and parked off screen until it is earned.
	 */
	public _celltype[] _previewcells = null;
	/**
	 * Fourteen carriers, each flying one egg from one grid cell to another; startCellMove takes
	 * the first idle one.
	 */
	public _celltype[] _boardcells = null;
	/**
	 * Entry 0 is the shuffle button and entry 1 the small count view over it, whose value is the
	 * number of shuffles left.
	 */
	public _celltype[] _shufflecells = null;
	/**
	 * Two egg bursts of ten pieces each; a burst asked for while both run is not shown.
	 */
	public _awardanimationtye[] _awardanimations = null;
	/**
	 * The cell at match.x, match.y that is taking in its neighbours, the value it had at the start
	 * of the current pass, and the state of its shake.
	 */
	public _matchtype _match = null;
	/**
	 * Work left for slideCells: a row whose emptied cells still have to be redrawn, or a column
	 * whose eggs still have to be matched, one row a tick.
	 */
	public _shiftquetype _rowshiftqueue = null;
	public _shiftquetype _columnshiftqueue = null;
	/**
	 * Sixty-six animation slots: 0 and 1 are the score-panel monkeys, 2 the branch, 3 to 22
	 * falling eggs, 23 to 42 breaking eggs, 43 to 62 fading eggs, 63 the award-screen monkey, 64
	 * the main-screen monkey and 65 a third score-panel monkey.
	 */
	public _anmcharactertype[] _characteranims = null;
	public PanelWrapper _infopanel = null;


    /**
     * Routes a key to the activity_keypress event. A null result or true counts as handled;
     * otherwise Back closes the activity, and any other key is reported unhandled so onKeyDown
     * falls back to the default.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * Raises <eventName>_click with the item's title as the sender and always reports the click as
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
        public boolean onMenuItemClick(MenuItem item) {
            
		    processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            
			return true;
		}
	}
	/**
	 * Posted by onResume. The weak reference does not keep a closed activity alive, and the run is
	 * dropped when another instance has become current since the post.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	// Polls until the layout has a width, then fixes its size and runs the first-layout setup once.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call so that a poll still waiting in the queue returns at
			// once instead of building the game twice.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Each new instance becomes mostCurrent at once. The process BA and _process_globals run only
	 * while processBA is still null, so the timers and sounds survive a recreated activity. The
	 * layout is then polled every 5 ms by WaitForLayout before anything is built.
	 */
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, main.class);
			try {
				_process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Returns when a newer instance took over while this one was waiting. Otherwise it builds the
	 * activity BA and its wrapper, creates the instance fields with _globals, and raises
	 * activity_create (which runs _initgame) with isFirst. It then marks the activity running and
	 * raises activity_resume itself, because onResume skipped that while activityBA was still
	 * null.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, main.class);
		_activity = new ActivityWrapper(activityBA, "activity");
		try {
			_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(_activity, "activity_resume");
	}
	/**
	 * Runs the key handler at once. Only when the handler reports the key unhandled does the
	 * platform's default action run, for example a volume change at the end of the range.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (new HandleKeyDelayed().runDirectly(keyCode))
			return true;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Nothing is raised before the first layout has created _activity. The pause event carries
	 * isFinishing, which tells a closing activity from one that only goes to the background, and
	 * the BA is marked paused after the event has run.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
	}
	/**
	 * Before the first layout activityBA is null, and afterFirstLayout raises the resume event
	 * itself. Later resumes are posted, so they run after the message now being handled.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		if (activityBA != null)
			BA.handler.post(new ResumeMessage(this));
	}
/**
 * Creates what lives as long as the process: the four timers, the phone and the sound players.
 */
public static String  _process_globals() throws Exception{
_tmrgame = new Timer();
_tmrmessagepanel = new Timer();
_tmranimatepanel = new Timer();
_tmrcustompanel = new Timer();
phone = new Phone();
_sounds = new _mdptype();
return "";
}
	// Redraws the reward cells once the reward delay has passed and the second cell is empty.
	public static String drawRewardAnimation() throws Exception{
// nextRewardDelayStartTime is 0 until a reward is earned, so the elapsed time is the whole clock
// value and the badge shows as soon as the count is 0. After a reward it waits nextRewardDelay,
// 150000 ms from _initscoreview. The button is drawn again on every tick while the test holds.
if (DateTime.getNow()-mostCurrent._score.nextRewardDelayStartTime>mostCurrent._score.nextRewardDelay && mostCurrent._shufflecells[(int) (1)].value==0) { 
mostCurrent._shufflecells[(int) (0)].cvs.DrawColor(Colors.Transparent);
// The video badge is drawn over the zero-shuffle image. The next _updateshuffles with a count
// above zero replaces both with the normal button.
mostCurrent._shufflecells[(int) (0)].cvs.DrawBitmap(mostCurrent._shufflezerobitmap.getObject(),(Rect)(Common.Null),mostCurrent._game.cellRect.getObject());
mostCurrent._shufflecells[(int) (0)].cvs.DrawBitmap(mostCurrent._videobitmap.getObject(),(Rect)(Common.Null),mostCurrent._game.cellRect.getObject());
_drawtext(" ",mostCurrent._shufflecells[(int) (1)].cvs,mostCurrent._shufflecells[(int) (1)].imv,mostCurrent._fadebitmaps,Common.True);
 };
return "";
}
/**
 * One media player per game sound, plus the sound switch. award3, award4 and award5 share one
 * event name, and so do click and drop.
 */
public static class _mdptype{
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.MediaPlayerWrapper award;
public anywheresoftware.b4a.objects.MediaPlayerWrapper award2;
public anywheresoftware.b4a.objects.MediaPlayerWrapper award3;
public anywheresoftware.b4a.objects.MediaPlayerWrapper award4;
public anywheresoftware.b4a.objects.MediaPlayerWrapper award5;
public anywheresoftware.b4a.objects.MediaPlayerWrapper newHighScore;
public anywheresoftware.b4a.objects.MediaPlayerWrapper gameOver;
public anywheresoftware.b4a.objects.MediaPlayerWrapper actionEgg;
public anywheresoftware.b4a.objects.MediaPlayerWrapper shift;
public anywheresoftware.b4a.objects.MediaPlayerWrapper click;
public anywheresoftware.b4a.objects.MediaPlayerWrapper mdBonus;
public anywheresoftware.b4a.objects.MediaPlayerWrapper drop;
public anywheresoftware.b4a.objects.MediaPlayerWrapper gameOVer2;
public void Initialize() {
IsInitialized = true;
active = false;
award = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
award2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
award3 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
award4 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
award5 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
newHighScore = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
gameOver = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
actionEgg = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
shift = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
click = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mdBonus = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
drop = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
gameOVer2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * Frame animation state read by _updateegganimations. A frame advances every frameDelay ticks, a
 * run of maxFrames frames repeats maxRepeats times (forever at -1) with repeatDelay ticks between
 * runs, and dY is the fall per tick of a falling egg.
 */
public static class _anmcharactertype{
public boolean IsInitialized;
public boolean active;
public int charType;
public int maxFrames;
public int currentFrame;
public int frameDelay;
public int currentDelay;
public int maxRepeats;
public int currentRepeat;
public int repeatDelay;
public int currentRepeatDelay;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] bmp;
public anywheresoftware.b4a.objects.ImageViewWrapper imv;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper tRect;
public int dX;
public int dY;
public void Initialize() {
IsInitialized = true;
active = false;
charType = 0;
maxFrames = 0;
currentFrame = 0;
frameDelay = 0;
currentDelay = 0;
maxRepeats = 0;
currentRepeat = 0;
repeatDelay = 0;
currentRepeatDelay = 0;
// Room for 21 frames. _loadanimation fills maxFrames of them, so maxFrames may not exceed 21; the
// largest value passed is 21.
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (21)];
{
int d0 = bmp.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
tRect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
dX = 0;
dY = 0;
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * One queued shift. active marks pending work; for a row y is the row, and for a column x is the
 * column and y the next row to check.
 */
public static class _shiftquetype{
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
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * updating marks a running shake, and updateCurrentFrame counts ticks up to updateDelay between
 * two shake frames.
 */
public static class _matchtype{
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
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * An egg burst: ten pieces that start at beginWidth and fly apart, shrinking by dZ each step for
 * maxFrames steps.
 */
public static class _awardanimationtye{
public boolean IsInitialized;
public boolean active;
public monkey.eggs.main._celltype[] c;
public int currentFrame;
public int maxFrames;
public int frameDelay;
public int currentFrameDelay;
public int dZ;
public int beginWidth;
public void Initialize() {
IsInitialized = true;
active = false;
c = new monkey.eggs.main._celltype[(int) (10)];
{
int d0 = c.length;
for (int i0 = 0;i0 < d0;i0++) {
c[i0] = new monkey.eggs.main._celltype();
}
}
;
currentFrame = 0;
maxFrames = 0;
frameDelay = 0;
currentFrameDelay = 0;
dZ = 0;
beginWidth = 0;
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * Used for grid cells, preview seeds, carriers, the shuffle views and burst pieces. base selects
 * the _basebitmaps face: 0 an empty playing cell, 1 an egg showing value, 3 to 5 special seeds, 6
 * an idle cell. x and y are the home position, gridX and gridY the grid place or a carrier's
 * target, dx and dy the shake offset or a carrier's step, and tag a preview's slot.
 */
public static class _celltype{
public boolean IsInitialized;
public boolean active;
public int value;
public int base;
public int x;
public int y;
public int dx;
public int dy;
public int gridX;
public int gridY;
public int maxFrames;
public int currentFrame;
public long gameOverDelay;
public long gameOverInitialTime;
public anywheresoftware.b4a.objects.ImageViewWrapper imv;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public int tag;
public boolean shifting;
public void Initialize() {
IsInitialized = true;
active = false;
value = 0;
base = 0;
x = 0;
y = 0;
dx = 0;
dy = 0;
gridX = 0;
gridY = 0;
maxFrames = 0;
currentFrame = 0;
gameOverDelay = 0L;
gameOverInitialTime = 0L;
imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
tag = 0;
shifting = false;
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * activeSeedCellNo is the preview slot being dragged while seedCellActive is set. active becomes
 * true when a game starts, and Play reads it to offer the continue panel.
 */
public static class _playertype{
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
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * n is the selected grid cell as y*cellMax+x, or -1 for none, and x, y are its coordinates. scanX
 * and scanY are the cell under the dragged seed, and offset is how far a selected cell grows on
 * each side.
 */
public static class _highlighttype{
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
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * The game screen and the grid's geometry. cellMax is the grid size, offset the top of the grid,
 * cellWidth the size of a cell, and highestSeedValue the cap on random eggs. allCellsActive stops
 * _seednewcell once no idle cell is left.
 */
public static class _gametype{
public boolean IsInitialized;
public boolean active;
public boolean gameOverActive;
public long endGameDelay;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public anywheresoftware.b4a.objects.PanelWrapper pnlBG;
public boolean bgActive;
public anywheresoftware.b4a.objects.ImageViewWrapper imvBGGrid;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvsBGGrid;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper bgRect;
public int cellMax;
public int cellDy;
public int cellWidth;
public int offset;
public anywheresoftware.b4a.objects.ButtonWrapper btnRedo;
public anywheresoftware.b4a.objects.ButtonWrapper btnExit;
public anywheresoftware.b4a.objects.ButtonWrapper btnSound;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper cellRect;
public int highestSeedValue;
public anywheresoftware.b4a.objects.ImageViewWrapper imvBG;
public anywheresoftware.b4a.objects.ImageViewWrapper imgLog;
public boolean allCellsActive;
public void Initialize() {
IsInitialized = true;
active = false;
gameOverActive = false;
endGameDelay = 0L;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
pnlBG = new anywheresoftware.b4a.objects.PanelWrapper();
bgActive = false;
imvBGGrid = new anywheresoftware.b4a.objects.ImageViewWrapper();
cvsBGGrid = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
bgRect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
cellMax = 0;
cellDy = 0;
cellWidth = 0;
offset = 0;
btnRedo = new anywheresoftware.b4a.objects.ButtonWrapper();
btnExit = new anywheresoftware.b4a.objects.ButtonWrapper();
btnSound = new anywheresoftware.b4a.objects.ButtonWrapper();
cellRect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
highestSeedValue = 0;
imvBG = new anywheresoftware.b4a.objects.ImageViewWrapper();
imgLog = new anywheresoftware.b4a.objects.ImageViewWrapper();
allCellsActive = false;
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * The main screen: its panel, the four buttons, the highest-score image and the canvas on which
 * that score is drawn.
 */
public static class _mainscreentype{
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public monkey.eggs.main._anmcharactertype anmMonkey;
public anywheresoftware.b4a.objects.ButtonWrapper btnPlay;
public anywheresoftware.b4a.objects.ButtonWrapper btnInfo;
public anywheresoftware.b4a.objects.ButtonWrapper btnExit;
public anywheresoftware.b4a.objects.ButtonWrapper btnSound;
public anywheresoftware.b4a.objects.ButtonWrapper btnContinue;
public anywheresoftware.b4a.objects.LabelWrapper lblHighestScore;
public anywheresoftware.b4a.objects.ImageViewWrapper imv;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public void Initialize() {
IsInitialized = true;
active = false;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
anmMonkey = new monkey.eggs.main._anmcharactertype();
btnPlay = new anywheresoftware.b4a.objects.ButtonWrapper();
btnInfo = new anywheresoftware.b4a.objects.ButtonWrapper();
btnExit = new anywheresoftware.b4a.objects.ButtonWrapper();
btnSound = new anywheresoftware.b4a.objects.ButtonWrapper();
btnContinue = new anywheresoftware.b4a.objects.ButtonWrapper();
lblHighestScore = new anywheresoftware.b4a.objects.LabelWrapper();
imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * A popup that rises and shrinks. Every frameDelay ms its left edge moves oX right and its top
 * moves oY up while the width and height shrink by the same amounts, for MaxFrames frames.
 */
public static class _bonustype{
public boolean IsInitialized;
public boolean Active;
public anywheresoftware.b4a.objects.ImageViewWrapper imv;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper tRect;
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
 * This clears every counter and creates new view and canvas wrappers, so calling it again
 * drops the old ones.
 */
public void Initialize() {
IsInitialized = true;
Active = false;
imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
tRect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
value = 0;
currentFrame = 0;
MaxFrames = 0;
frameDelay = 0L;
currentFrameDelay = 0L;
oX = 0;
oY = 0;
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * The score and its goals. awardValue counts toward currentPointsForAward and
 * currentPointsForFreeSeedCell toward pointsForFreeSeedCell, apart from value. The reward fields
 * time the rewarded video and the wait between rewards, in ms.
 */
public static class _scoretype{
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.ImageViewWrapper imv;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public int value;
public int highScore;
public int highestSeedValue;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] bmp;
public int awardValue;
public int defaultPointsForAward;
public int currentPointsForAward;
public boolean awardScreenActive;
public int pointsForFreeSeedCell;
public int currentPointsForFreeSeedCell;
public long rewardAdStartTime;
public long rewardAdDelay;
public long nextRewardDelay;
public long nextRewardDelayStartTime;
public boolean nextRewardDelayActive;
public void Initialize() {
IsInitialized = true;
active = false;
imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
value = 0;
highScore = 0;
highestSeedValue = 0;
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (10)];
{
int d0 = bmp.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
awardValue = 0;
defaultPointsForAward = 0;
currentPointsForAward = 0;
awardScreenActive = false;
pointsForFreeSeedCell = 0;
currentPointsForFreeSeedCell = 0;
rewardAdStartTime = 0L;
rewardAdDelay = 0L;
nextRewardDelay = 0L;
nextRewardDelayStartTime = 0L;
nextRewardDelayActive = false;
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * One swipe slot. oX and oY are directions (-1, 0 or 1), and count is the number of steps taken so
 * far.
 */
public static class _anmpaneldata{
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public int activePanel;
public int nextPanel;
public int oX;
public float oY;
public int count;
public int frames;
public float endY;
public float endX;
public int direction;
public void Initialize() {
IsInitialized = true;
active = false;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
activePanel = 0;
nextPanel = 0;
oX = 0;
oY = 0f;
count = 0;
frames = 0;
endY = 0f;
endX = 0f;
direction = 0;
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * Device sizes in pixels, from _initlayout. scale, a 32nd of the width, is the unit most other
 * sizes are built from.
 */
public static class _screendata{
public boolean IsInitialized;
public float centerX;
public float quarterX;
public float centerY;
public float quarterY;
public float scroll;
public float bgHeight;
public float scale;
public float offsetY;
public float x;
public float y;
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
centerX = 0f;
quarterX = 0f;
centerY = 0f;
quarterY = 0f;
scroll = 0f;
bgHeight = 0f;
scale = 0f;
offsetY = 0f;
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * A sliding message panel. It moves from beginX to endX by oX pixels a tick, and btn, title and
 * msg are its content.
 */
public static class _messagepanel{
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public int oX;
public int oY;
public int beginX;
public int endX;
public int beginY;
public int endY;
public anywheresoftware.b4a.objects.ButtonWrapper[] btn;
public anywheresoftware.b4a.objects.LabelWrapper title;
public anywheresoftware.b4a.objects.LabelWrapper msg;
public anywheresoftware.b4a.objects.LabelWrapper msg1;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public void Initialize() {
IsInitialized = true;
active = false;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
oX = 0;
oY = 0;
beginX = 0;
endX = 0;
beginY = 0;
endY = 0;
btn = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (4)];
{
int d0 = btn.length;
for (int i0 = 0;i0 < d0;i0++) {
btn[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
title = new anywheresoftware.b4a.objects.LabelWrapper();
msg = new anywheresoftware.b4a.objects.LabelWrapper();
msg1 = new anywheresoftware.b4a.objects.LabelWrapper();
cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
}
@Override
       public String toString() {
           return BA.TypeToString(this, false);
       }}
/**
 * Starts an egg burst at x, y using the first idle burst, with every piece at full size and a
 * random speed per axis of Rnd(scale/2, scale*2) pixels a step with a random sign. For example,
 * scale 30 gives 15 to 59. When both bursts are running nothing is shown.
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
// Setting active last hands the burst to _updateawardanimations, which moves it from the next tick
// on.
mostCurrent._awardanimations[_i].active = true;
if (true) return "";
 };
 }
};
return "";
}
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
mostCurrent._bonuspool[_i].imv.setTop((int) (_cel.imv.getTop()-_bonusheight));
mostCurrent._bonuspool[_i].imv.setWidth(_bonuswidth);
mostCurrent._bonuspool[_i].imv.setHeight(_bonusheight);
// With a multiplier the popup shows match.value*10*multi, which equals the points _refreshcell
// adds: value 5 and multi 2 give 100, hence 100/20 = 5 falling eggs. A single merge into a 3 gives
// 30 and, truncated, one egg. At game over the cell's own value*10 is shown instead.
if (_multi>1) { 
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
// The two score-panel monkeys and the branch play again from their first frame.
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
 * Starts the first idle animation in slots s to l-1 at anim's place and parks anim off screen.
 * When no slot in the range is idle, anim stays where it is.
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
 * Reactivates a cell with the image of its base, which must be a valid index into _basebitmaps. The
 * cell is returned to its grid position with value 0. exp adds an egg burst there.
 */
public static String  _resetcell(_celltype _cel,int _base,boolean _exp) throws Exception{
_cel.active = true;
_cel.base = _base;
_cel.cvs.DrawColor(Colors.Transparent);
_cel.cvs.DrawBitmap(mostCurrent._basebitmaps[_cel.base].getObject(),(Rect)(Common.Null),mostCurrent._game.cellRect.getObject());
_cel.imv.Invalidate();
_cel.imv.setLeft(_cel.x);
_cel.imv.setTop(_cel.y);
_cel.value = (int) (0);
if (_exp==true) { 
_startegganimation(_cel.x,_cel.y);};
return "";
}
/**
 * Each cell breaks after its own random delay of 0 to 1199 ms from now, so the board breaks up
 * unevenly; _drawgameovercells reads both fields.
 */
public static String  _startgameovertimer(_celltype _cel) throws Exception{
_cel.currentFrame = (int) (0);
_cel.gameOverDelay = Common.Rnd((int) (0),(int) (1200));
_cel.gameOverInitialTime = DateTime.getNow();
return "";
}
/**
 * The counters go back to 0 and the animation is marked active, so _updateegganimations plays it
 * from the start on its next ticks.
 */
public static String  _resetanimation(_anmcharactertype _anim) throws Exception{
_anim.currentFrame = (int) (0);
_anim.currentDelay = (int) (0);
_anim.currentRepeat = (int) (0);
_anim.currentRepeatDelay = (int) (0);
_anim.active = true;
return "";
}
/**
 * For each requested egg, starts the first idle falling egg in slots 3 to 22 just above the top
 * edge. Its x is random between scale and screen.x-scale-width, so the egg stays on screen. Eggs
 * beyond the idle slots are not shown, and a count of zero or less starts none.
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
mostCurrent._characteranims[_i].imv.setLeft(Common.Rnd((int) (mostCurrent._screen.scale),(int) (mostCurrent._screen.x-mostCurrent._screen.scale-mostCurrent._characteranims[_i].imv.getWidth())));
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
 * Acts only while slot 2 is idle: the free-seed counter starts again, slot 2 gets a random seed at
 * its home, and a burst marks it. While slot 2 is busy the counter keeps growing, so checkAward
 * calls this again on every later score until the slot is free.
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
/**
 * Shows the grid highlight. For a special seed (base 3 to 5) it also brings the idle cells onto
 * the grid so they can be chosen; _pnlgame_touch parks them again on release.
 */
public static String  _resetgridpositions() throws Exception{
int _y = 0;
int _x = 0;
mostCurrent._game.imvBGGrid.setLeft((int) (0));
mostCurrent._game.bgActive = true;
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
 * Called when a merging carrier lands. A shake already running gets two more frames while it has
 * fewer than 6. Otherwise a 4-frame shake starts with positive offsets, so its first frame shrinks
 * the cell inward.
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
/**
 * For multi 2 or more, the first idle of the three slots shows the multiplier image two popup
 * heights above the cell, over the points popup. With multi 1 nothing is shown.
 */
public static String  _showmultiplierbonus(_celltype _cel,int _multi) throws Exception{
int _i = 0;
Common.Log("MULTI = "+BA.NumberToString(_multi));
if (_multi>1) { 
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._activebonuses.length-1);
_i = 0 ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
if (mostCurrent._activebonuses[_i].Active==false) { 
mostCurrent._activebonuses[_i].imv.setLeft((int) (_cel.imv.getLeft()+(_cel.imv.getWidth()/(double)2)-(_bonuswidth/(double)2)));
mostCurrent._activebonuses[_i].imv.setTop((int) (_cel.imv.getTop()-(_bonusheight*2)));
mostCurrent._activebonuses[_i].imv.setWidth(_bonuswidth);
mostCurrent._activebonuses[_i].imv.setHeight(_bonusheight);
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
 * Turns one idle grid cell into an empty playing cell. The search starts at the centre, (3,3) for
 * cellMax 7, and walks in a random direction. With stepx -1, x runs 3, 2, 1, 0, 6, 5, 4 before the
 * row changes. When no cell is idle it marks the board full, and later calls do nothing until
 * _startgame clears the flag.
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
if (_stepx==1 && _x>=mostCurrent._game.cellMax) { 
_x = (int) (0);};
if (_stepx==-1 && _x<0) { 
_x = (int) (mostCurrent._game.cellMax-1);};
_stepsxcount = (int) (_stepsxcount+1);
// After cellMax column steps the walk moves to the next row. After cellMax row moves it stops, so
// every cell is checked once.
if (_stepsxcount==mostCurrent._game.cellMax) { 
_y = (int) (_y+_stepy);
if (_stepy==1 && _y>=mostCurrent._game.cellMax) { 
_y = (int) (0);};
if (_stepy==-1 && _y<0) { 
_y = (int) (mostCurrent._game.cellMax-1);};
_stepsycount = (int) (_stepsycount+1);
if (_stepsycount==mostCurrent._game.cellMax) { 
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
 * A touch-down inside a preview seed's view takes that seed. The first hit wins, and nothing
 * happens while a seed is already held. The tag copied here equals the slot index, as set in
 * _initgamecells.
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
/**
 * Builds the whole game through _initgame on every activity creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_initgame();
return "";
}
/**
 * Back is always consumed and passed to _updatescreen. The volume keys move the music stream one
 * step and are consumed. At the end of the range they fall through to unhandled: volume down at 0
 * or up at the maximum goes back to the system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
float _vol = 0f;
_handled = true;
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_updatescreen();
 }else {
if (_keycode==KeyCodes.KEYCODE_VOLUME_DOWN) { 
_vol = (float) (phone.GetVolume(AudioManager.STREAM_MUSIC));
if (_vol>0) { 
phone.SetVolume(AudioManager.STREAM_MUSIC,(int) (_vol-1),true);
return _handled;};
 };
if (_keycode==KeyCodes.KEYCODE_VOLUME_UP) { 
_vol = (float) (phone.GetVolume(AudioManager.STREAM_MUSIC));
if (_vol<phone.GetMaxVolume(AudioManager.STREAM_MUSIC)) { 
phone.SetVolume(AudioManager.STREAM_MUSIC,(int) (_vol+1),true);
return _handled;};
 };
// not consumed: let the system handle the key
_handled = false;
 };
return _handled;
}
/**
 * The game is not written here; saveGame runs from the in-game exit dialog.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Handlers for the banner's events, named from the "Ad" prefix given in _initads; they only log.
 */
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
 * Each tick a carrier moves by dx, dy. It lands on the tick after its last step, when currentFrame
 * passes maxFrames: 5 steps, landing on tick 6. A shifting carrier writes its value into the
 * target grid cell and draws it as an egg. A merging one starts or extends the match cell's shake,
 * since that cell already holds the merged value.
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
// A landed carrier is parked whichever kind it is, which frees its slot for startCellMove.
if (mostCurrent._boardcells[_i].currentFrame>mostCurrent._boardcells[_i].maxFrames) { 
if (mostCurrent._boardcells[_i].shifting==true) { 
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
/**
 * frameDelay 1 gives a step every second tick, since currentFrameDelay must exceed it. With
 * cellWidth 96, dZ is 9, so after 10 steps the pieces are 6 pixels wide when they are parked.
 */
public static String  _updateawardanimations() throws Exception{
int _i = 0;
int _g = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._awardanimations.length-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (mostCurrent._awardanimations[_i].active==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._awardanimations[_i].currentFrameDelay = mostCurrent._awardanimations[_i].currentFrameDelay+1;
if (mostCurrent._awardanimations[_i].currentFrameDelay>mostCurrent._awardanimations[_i].frameDelay) { 
mostCurrent._awardanimations[_i].currentFrameDelay = 0;
mostCurrent._awardanimations[_i].currentFrame = mostCurrent._awardanimations[_i].currentFrame+1;
// Starting from frame 0, the pieces move and shrink maxFrames times, by dZ each, and the burst is
// hidden on step maxFrames+1.
if (mostCurrent._awardanimations[_i].currentFrame>mostCurrent._awardanimations[_i].maxFrames) { 
_hideawardanimation(_i);
 }else {
 // move and shrink every piece of the burst by one step
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._awardanimations[_i].c.length-1);
for (_g = (int) (0); (step10 > 0 && _g <= limit10) || (step10 < 0 && _g >= limit10); _g = ((int)(0 + _g + step10))) {
mostCurrent._awardanimations[_i].c[_g].imv.setLeft(mostCurrent._awardanimations[_i].c[_g].imv.getLeft()+mostCurrent._awardanimations[_i].c[_g].dx);
mostCurrent._awardanimations[_i].c[_g].imv.setTop(mostCurrent._awardanimations[_i].c[_g].imv.getTop()+mostCurrent._awardanimations[_i].c[_g].dy);
mostCurrent._awardanimations[_i].c[_g].imv.setWidth(mostCurrent._awardanimations[_i].c[_g].imv.getWidth()-mostCurrent._awardanimations[_i].dZ);
mostCurrent._awardanimations[_i].c[_g].imv.setHeight(mostCurrent._awardanimations[_i].c[_g].imv.getHeight()-mostCurrent._awardanimations[_i].dZ);
 }
};
 };
 };
 };
}
};
return "";
}
/**
 * Runs on time, not on ticks: a frame every frameDelay ms (50). Frames 1 to MaxFrames-1 move and
 * shrink the popup and redraw its number to fit; frame MaxFrames ends it. With MaxFrames 8 that is
 * 7 steps, about 400 ms.
 */
public static String  _updatebonusframes() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._bonuspool.length-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (mostCurrent._bonuspool[_i].Active==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._bonuspool[_i].currentFrameDelay>=mostCurrent._bonuspool[_i].frameDelay) { 
mostCurrent._bonuspool[_i].currentFrameDelay = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._bonuspool[_i].currentFrame = mostCurrent._bonuspool[_i].currentFrame+1;
if (mostCurrent._bonuspool[_i].currentFrame<mostCurrent._bonuspool[_i].MaxFrames) { 
mostCurrent._bonuspool[_i].imv.setLeft(mostCurrent._bonuspool[_i].imv.getLeft()+mostCurrent._bonuspool[_i].oX);
mostCurrent._bonuspool[_i].imv.setTop(mostCurrent._bonuspool[_i].imv.getTop()-mostCurrent._bonuspool[_i].oY);
mostCurrent._bonuspool[_i].imv.setWidth(mostCurrent._bonuspool[_i].imv.getWidth()-mostCurrent._bonuspool[_i].oX);
mostCurrent._bonuspool[_i].imv.setHeight(mostCurrent._bonuspool[_i].imv.getHeight()-mostCurrent._bonuspool[_i].oY);
_drawtext(BA.NumberToString(mostCurrent._bonuspool[_i].value),mostCurrent._bonuspool[_i].cvs,mostCurrent._bonuspool[_i].imv,mostCurrent._bonusbitmaps,anywheresoftware.b4a.keywords.Common.True);
 }else {
 // animation finished: park the image off screen
mostCurrent._bonuspool[_i].Active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bonuspool[_i].imv.setLeft((int) (mostCurrent._screen.x));
 };
 };
 };
 }
};
return "";
}
/**
 * Runs on every tick, even with no game on, so the main-screen monkey keeps moving. A frame
 * advances when currentDelay reaches frameDelay: 0 or 1 means every tick, 3 every third tick. Only
 * frames below maxFrames are drawn.
 */
public static String  _updateegganimations() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._characteranims.length-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (mostCurrent._characteranims[_i].active==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._characteranims[_i].currentDelay = mostCurrent._characteranims[_i].currentDelay+1;
if (mostCurrent._characteranims[_i].currentDelay>=mostCurrent._characteranims[_i].frameDelay) { 
mostCurrent._characteranims[_i].currentDelay = 0;
mostCurrent._characteranims[_i].currentFrame = mostCurrent._characteranims[_i].currentFrame+1;
// End of a run. A counted animation ends once maxRepeats runs are done: maxRepeats 3 plays three
// runs, and 0 or 1 plays one.
if (mostCurrent._characteranims[_i].currentFrame>=mostCurrent._characteranims[_i].maxFrames) { 
 // maxRepeats of -1 repeats the animation forever
if (mostCurrent._characteranims[_i].maxRepeats==-1) { 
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
if (mostCurrent._characteranims[_i].currentRepeat>=mostCurrent._characteranims[_i].maxRepeats) { 
// A breaking egg hands over to a fading egg at the same place, from slots 43 to 62. A fading egg
// is parked off screen.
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
// Falling eggs drop on every tick, whether or not a frame changed this tick.
if (mostCurrent._characteranims[_i].charType==_falling_egg) { 
_dropcharacter(mostCurrent._characteranims[_i]);
 };
 };
 };
 }
};
return "";
}
/**
 * Breaks the board cell by cell at game over. A cell waits out its random delay, then shows the
 * four frames of slot 23's bitmaps, one a tick with a sound on the first. On the fifth tick it
 * leaves play, scores value*10 and shows its popup. done stays true only when no cell is active
 * any more.
 */
public static String  _drawgameovercells() throws Exception{
int _i = 0;
int _k = 0;
boolean _done = false;
_i = 0;
_k = 0;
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
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._cells[_k][_i].gameOverInitialTime>mostCurrent._cells[_k][_i].gameOverDelay) { 
if (mostCurrent._cells[_k][_i].currentFrame==0) { 
_playsound(_sounds.gameOVer2);
 };
if (mostCurrent._cells[_k][_i].currentFrame<4) { 
mostCurrent._cells[_k][_i].cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._cells[_k][_i].cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent._characteranims[23].bmp[mostCurrent._cells[_k][_i].currentFrame].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._game.cellRect.getObject()));
mostCurrent._cells[_k][_i].imv.Invalidate();
mostCurrent._cells[_k][_i].currentFrame = mostCurrent._cells[_k][_i].currentFrame+1;
 }else {
mostCurrent._cells[_k][_i].active = anywheresoftware.b4a.keywords.Common.False;
// _addscore skips checkAward while gameOverActive is set, and _refreshcell adds no score then, so
// each cell is counted once.
_addscore(mostCurrent._cells[_k][_i].value*10);
_refreshcell(mostCurrent._cells[_k][_i],1);
 };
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
/**
 * The shake advances every updateDelay+1 ticks, every second tick with updateDelay 1. With
 * cellWidth 96 and dx 6, frame 1 puts the cell 6 right and down at 84 wide, and frame 2 puts it 6
 * left and up at 108 wide. After maxFrames it returns to its place and size.
 */
public static String  _updatemovingcell() throws Exception{
if (mostCurrent._match.updating==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._match.updateCurrentFrame = mostCurrent._match.updateCurrentFrame+1;
if (mostCurrent._match.updateCurrentFrame>mostCurrent._match.updateDelay) { 
mostCurrent._match.updateCurrentFrame = 0;
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].currentFrame = mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].currentFrame+1;
if (mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].currentFrame>mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].maxFrames) { 
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setLeft(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].x);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setTop(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].y);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setWidth(mostCurrent._game.cellWidth);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setHeight(mostCurrent._game.cellWidth);
mostCurrent._match.updating = anywheresoftware.b4a.keywords.Common.False;
 }else {
 // shake the cell by flipping its offset every frame
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setLeft(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].x+mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setTop(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].y+mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setWidth(mostCurrent._game.cellWidth-mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx*2);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv.setHeight(mostCurrent._game.cellWidth-mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy*2);
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx = -mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dx;
mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy = -mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].dy;
 };
// The face and the number are drawn on every frame, so the merged value shows while the cell
// shakes.
_drawcell(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y],1);
_drawtext(BA.NumberToString(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].value),mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].cvs,mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].imv,mostCurrent._eggbitmaps,anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Same timing as _updatebonusframes, at 10 frames. Each frame redraws the multiplier image into a
 * rectangle the size of the shrunk view.
 */
public static String  _updatemultiplierbonuses() throws Exception{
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
mostCurrent._activebonuses[_i].imv.setLeft(mostCurrent._activebonuses[_i].imv.getLeft()+mostCurrent._activebonuses[_i].oX);
mostCurrent._activebonuses[_i].imv.setTop(mostCurrent._activebonuses[_i].imv.getTop()-mostCurrent._activebonuses[_i].oY);
mostCurrent._activebonuses[_i].imv.setWidth(mostCurrent._activebonuses[_i].imv.getWidth()-mostCurrent._activebonuses[_i].oX);
mostCurrent._activebonuses[_i].imv.setHeight(mostCurrent._activebonuses[_i].imv.getHeight()-mostCurrent._activebonuses[_i].oY);
mostCurrent._activebonuses[_i].tRect.setLeft(0);
mostCurrent._activebonuses[_i].tRect.setTop(0);
mostCurrent._activebonuses[_i].tRect.setRight(mostCurrent._activebonuses[_i].imv.getWidth());
mostCurrent._activebonuses[_i].tRect.setBottom(mostCurrent._activebonuses[_i].imv.getHeight());
mostCurrent._activebonuses[_i].cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The award bitmap is picked by value-2, so value must be at least 2 and value-2 must be a valid
// index into _awardbitmaps.
mostCurrent._activebonuses[_i].cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent._awardbitmaps[mostCurrent._activebonuses[_i].value-2].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._activebonuses[_i].tRect.getObject()));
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
/**
 * Prepares swipe slot ui for pnl moving in direction ox, oy. Slot 0 starts at 0,0 and slot 1 one
 * screen away on the side it comes in from. Only the call for slot 1 starts the timer, so callers
 * set slot 0 first. The calls pass oy 0, which matches neither vertical direction and leaves the
 * top as it is.
 */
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
if (_ui==1) { 
_tmranimatepanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Slides out an open award screen, gives every active cell its random break delay, and marks game
 * over. From then on the game timer runs _drawgameovercells instead of matching, and touches on
 * the game panel and the shuffle button are ignored.
 */
public static String  _endgame() throws Exception{
int _y = 0;
int _x = 0;
if (mostCurrent._score.awardScreenActive==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._awardmessagepanel.endX = (int) (-(mostCurrent._awardmessagepanel.pnl.getWidth()+2*mostCurrent._screen.scale));
mostCurrent._awardmessagepanel.beginX = mostCurrent._awardmessagepanel.pnl.getLeft();
_showmessagepanel(mostCurrent._awardmessagepanel);
mostCurrent._score.awardScreenActive = anywheresoftware.b4a.keywords.Common.False;
 };
_y = 0;
_x = 0;
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._game.cellMax-1);
for (_y = (int) (0); (step6 > 0 && _y <= limit6) || (step6 < 0 && _y >= limit6); _y = ((int)(0 + _y + step6))) {
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._game.cellMax-1);
for (_x = (int) (0); (step7 > 0 && _x <= limit7) || (step7 < 0 && _x >= limit7); _x = ((int)(0 + _x + step7))) {
if (mostCurrent._cells[_x][_y].active==anywheresoftware.b4a.keywords.Common.True) { 
_startgameovertimer(mostCurrent._cells[_x][_y]);
 };
 }
};
 }
};
mostCurrent._game.endGameDelay = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._game.gameOverActive = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Award choice: one more empty cell on the grid, with a burst, and then the award screen leaves.
 */
public static String  _btnaddgridcell_click() throws Exception{
_seednewcell(anywheresoftware.b4a.keywords.Common.True);
_playsound(_sounds.award);
_closeawardscreen();
return "";
}
/**
 * Award choice: two more shuffles; _updateshuffles shows a burst on the button for any gain.
 */
public static String  _btnaddshuffle_click() throws Exception{
_updateshuffles(2);
_playsound(_sounds.award3);
_closeawardscreen();
return "";
}
	/**
	 * POSITIVE ("Just Exit") leaves without saving, NEGATIVE ("Save First") saves and then leaves,
	 * and any other answer keeps playing. Leaving keeps player.active true and game.active false,
	 * which makes Play offer the continue panel.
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
	
	
	/**
	 * Swaps the game panel for the main screen without ending the game: cells and score stay as
	 * they are for the continue button.
	 */
	public static String hideGamePanels() throws Exception{
		if (mostCurrent._score.awardScreenActive == true) {
			_closeawardscreen();
		}
		
		setPanelState(mostCurrent._game.pnl,false, false, true, 1, 0, 0,false);
		setPanelState(mostCurrent._mainscreen.pnl,true, true, true, 1, 0, 1,false);
		mostCurrent._game.active = false;
		
		return "";
	}
	
	/**
	 * Used after game over: the game-over panel slides out to the left while the main screen
	 * replaces the game panel.
	 */
	public static String slideOutGamePanels() throws Exception {
		
		mostCurrent._gameoverpanel.endX = (int)(-(mostCurrent._gameoverpanel.pnl.getWidth() + 2f * mostCurrent._screen.scale));
		mostCurrent._gameoverpanel.beginX = mostCurrent._gameoverpanel.pnl.getLeft();
		_showmessagepanel(mostCurrent._gameoverpanel);
		setPanelState(mostCurrent._game.pnl,false, false, true, 1, 0, 0,false);
		setPanelState(mostCurrent._mainscreen.pnl,true, true, true, 1, 0, 1,false);
		mostCurrent._game.active = false;
		
		return "";
	}
	
	/**
	 * Only the positive answer ends the application.
	 */
	public static String confirmAppExit() throws Exception {
		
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
	 * Creates every object this activity owns: ad wrappers, message panels, the 7 by 7 grid, the
	 * pools and the bitmap tables. The sizes set here are the capacities the rest of the code
	 * loops over. The constants zeroed here get their real values in _initsettings and _initgame,
	 * which must run before anything compares against them.
	 */
	public static String _globals() throws Exception{
		mostCurrent._adview = new AdViewWrapper();
		mostCurrent._interstitialad = new AdmobInterstitialsAds();
		mostCurrent._rewardad = new AdmobInterstitialsAds();
		_adshowncount = 0;
		_adloadattempts = 0;
		_adpending = false;
		
		mostCurrent._awardmessagepanel = new _messagepanel();
		mostCurrent._gameoverpanel = new _messagepanel();
		mostCurrent._movingpanel = new _messagepanel();
		mostCurrent._scorepanel = new _messagepanel();
		mostCurrent._continuepanel = new _messagepanel();
		continuePanelShowing = false;
		mostCurrent._screen = new _screendata();
		mostCurrent._animpanels = new _anmpaneldata[2];
		for (int i=0; i<mostCurrent._animpanels.length;i++) {
			mostCurrent._animpanels[i] = new _anmpaneldata();
		}
		
		mostCurrent._overlaypanel = new PanelWrapper();
		
		_swipe_left = 0;
		_swipe_right = 0;
		_swipe_up = 0;
		_swipe_down = 0;
		
		_pnl_main = 0;
		_pnl_grid = 0;
		_pnl_info = 0;
		_pnl_game = 0;
		_char_type = 0;
		
		_falling_egg= 0;
		_breaking_egg = 0;
		_fading_egg = 0;
		_branchchartype = 0;
      	
		mostCurrent._score = new _scoretype();
		// Points popups are taken only from idle slots, so at most fifty show at once.
		mostCurrent._bonuspool = new _bonustype[50];
		for (int i=0;i<mostCurrent._bonuspool.length;i++) {
			mostCurrent._bonuspool[i] = new _bonustype();
		}
		mostCurrent._activebonuses = new _bonustype[3];
		for (int i=0;i<mostCurrent._activebonuses.length;i++) {
			mostCurrent._activebonuses[i] = new _bonustype();
		}
		_bonuswidth = 0;
		_bonusheight = 0;
		mostCurrent._mainscreen = new _mainscreentype();
		mostCurrent._game = new _gametype();
		mostCurrent._highlight = new _highlighttype();
		mostCurrent._player = new _playertype();
		
		mostCurrent._cellbitmaps = new CanvasWrapper.BitmapWrapper[5];
		for (int i=0;i<mostCurrent._cellbitmaps.length;i++) {
			mostCurrent._cellbitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent._basebitmaps = new CanvasWrapper.BitmapWrapper[9];
		for (int i=0;i<mostCurrent._basebitmaps.length;i++) {
			mostCurrent._basebitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent._eggbitmaps = new CanvasWrapper.BitmapWrapper[10];
		for (int i=0;i<mostCurrent._eggbitmaps.length;i++) {
			mostCurrent._eggbitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent._crackbitmaps = new CanvasWrapper.BitmapWrapper[10];
		for (int i=0;i<mostCurrent._crackbitmaps.length;i++) {
			mostCurrent._crackbitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent._fadebitmaps = new CanvasWrapper.BitmapWrapper[10];
		for (int i=0;i<mostCurrent._fadebitmaps.length;i++) {
			mostCurrent._fadebitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent._bonusbitmaps = new CanvasWrapper.BitmapWrapper[10];
		for (int i=0;i<mostCurrent._bonusbitmaps.length;i++) {
			mostCurrent._bonusbitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		mostCurrent._background = new CanvasWrapper.BitmapWrapper();
		mostCurrent._shufflebitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._shufflezerobitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._videobitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._awardbitmaps = new CanvasWrapper.BitmapWrapper[3];
		for (int i=0;i<mostCurrent._awardbitmaps.length;i++) {
			mostCurrent._awardbitmaps[i] = new CanvasWrapper.BitmapWrapper();
		}
		// _initgamepanel sets cellMax to 7, matching these bounds, and every grid loop runs up to
		// cellMax-1.
		mostCurrent._cells = new _celltype[7][];
		for (int i=0;i<mostCurrent._cells.length;i++) {
			mostCurrent._cells[i] = new _celltype[7];
			for (int j=0;j<7;j++) {
				mostCurrent._cells[i][j] = new _celltype();
			}
		}
		mostCurrent._previewcells = new _celltype[3];
		for (int i=0;i<mostCurrent._previewcells.length;i++) {
			mostCurrent._previewcells[i] = new _celltype();
		}
		// One carrier per cell of a full row and a full column.
		mostCurrent._boardcells = new _celltype[7+7];
		for (int i=0;i<mostCurrent._boardcells.length;i++) {
			mostCurrent._boardcells[i] = new _celltype();
		}
		mostCurrent._shufflecells = new _celltype[2];
		for (int i=0;i<mostCurrent._shufflecells.length;i++) {
			mostCurrent._shufflecells[i] = new _celltype();
		}
		mostCurrent._awardanimations = new _awardanimationtye[2];
		for (int i=0;i<mostCurrent._awardanimations.length;i++) {
			mostCurrent._awardanimations[i] = new _awardanimationtye();
		}
		mostCurrent._match = new _matchtype();
		mostCurrent._rowshiftqueue = new _shiftquetype();
		mostCurrent._columnshiftqueue = new _shiftquetype();
		isBonusFly = false;
		// See the slot layout on _characteranims; the loops over slots 3 to 22 and the +20 and +40
		// offsets depend on this size.
		mostCurrent._characteranims = new _anmcharactertype[66];
		for (int i=0;i<mostCurrent._characteranims.length;i++) {
			mostCurrent._characteranims[i] = new _anmcharactertype();
		}
		
		mostCurrent._infopanel = new PanelWrapper();
		_infopanelopen = false;
	
		return "";
		
		
	}
	
	/**
	 * Slides the award screen out to the left, stops the award monkey, and clears
	 * awardScreenActive so that exit and game over no longer slide it out.
	 */
	public static String _closeawardscreen() throws Exception {
		mostCurrent._awardmessagepanel.endX = (int)(-(mostCurrent._awardmessagepanel.pnl.getWidth() + 2f * mostCurrent._screen.scale));
		mostCurrent._awardmessagepanel.beginX = mostCurrent._awardmessagepanel.pnl.getLeft();
		_showmessagepanel(mostCurrent._awardmessagepanel);
		mostCurrent._characteranims[63].active = false;
		mostCurrent._score.awardScreenActive = false;
		
		return "";
	}
	
	/**
	 * The continue button: the continue panel slides out, and the game panel, as it was left,
	 * replaces the main screen and is active again.
	 */
	public static String _bbhidemessagepanels_click() throws Exception{
		_playsound(_sounds.click);
		continuePanelShowing = false;
		mostCurrent._continuepanel.endX = (int)(-(mostCurrent._continuepanel.pnl.getWidth() + 2f * mostCurrent._screen.scale));
		mostCurrent._continuepanel.beginX = mostCurrent._continuepanel.pnl.getLeft();
		_showmessagepanel(mostCurrent._continuepanel);
		setPanelState(mostCurrent._mainscreen.pnl,false, false, true, 1, 0, 0,false);
		setPanelState(mostCurrent._game.pnl,true, true, true, 1, 0, 1,false);
		mostCurrent._game.active = true;

		return "";
	}
	
	/**
	 * Selects the grid cell under the dragged seed. Nothing changes when that cell is already
	 * selected. Otherwise the old selection snaps back, and the new cell is accepted when it is an
	 * empty playing cell (base 0) or, for a special seed (base 3 to 5), an idle cell (base 6).
	 */
	public static String selectCell(_celltype cel) throws Exception{
		if (!cel.imv.getTag().equals(mostCurrent._highlight.n)) {
			snapCellToGrid();
			if ((cel.base == 0) || (cel.base == 6 && (mostCurrent._previewcells[mostCurrent._player.activeSeedCellNo].base > 2) &&(mostCurrent._previewcells[mostCurrent._player.activeSeedCellNo].base < 6))) {
			mostCurrent._highlight.n = (int) (BA.ObjectToNumber(cel.imv.getTag()));
			cel.imv.BringToFront();
			mostCurrent._previewcells[mostCurrent._player.activeSeedCellNo].imv.BringToFront();
			// The tag is y*cellMax+x, so tag 17 with cellMax 7 gives x = 17 % 7 = 3 and y =
			// (17-3)/7 = 2.
			mostCurrent._highlight.x = mostCurrent._highlight.n % mostCurrent._game.cellMax;
			mostCurrent._highlight.y = (int)(((mostCurrent._highlight.n-mostCurrent._highlight.x)/(double)mostCurrent._game.cellMax));
		
			// The cell grows by offset on each side about its centre: cellWidth 96 gives offset 12
			// and a view 120 wide, starting 12 pixels up and to the left.
			cel.imv.setLeft(cel.imv.getLeft()-mostCurrent._highlight.offset);
			cel.imv.setTop(cel.imv.getTop()-mostCurrent._highlight.offset);
			cel.imv.setWidth(mostCurrent._game.cellWidth+mostCurrent._highlight.offset*2);
			cel.imv.setHeight(mostCurrent._game.cellWidth+mostCurrent._highlight.offset*2);
			_drawcell(cel,cel.base);
			
			}
		}
		
		return "";
	}
	
/**
 * Points highlight.x and highlight.y at a cell so that resolveMatches works around it. n is not
 * touched, so no cell is drawn as selected.
 */
public static String highlightCell(_celltype cel) throws Exception{
		
		cel.imv.BringToFront();
		mostCurrent._highlight.x = cel.gridX;
		mostCurrent._highlight.y = cel.gridY;
		
		return "";
	}
	
	/**
	 * While playing, one shuffle draws new seeds for both fixed slots and for the free seed if
	 * present. At zero shuffles it offers the reward video instead.
	 */
	public static String _imvshuffleseedcells_click() throws Exception{
		if (mostCurrent._game.gameOverActive == false) {
		if (mostCurrent._shufflecells[1].value > 0) {
			_playsound(_sounds.drop);
			_updateshuffles(-1);
			randomizeCell(mostCurrent._previewcells[0]);
			randomizeCell(mostCurrent._previewcells[1]);
			if (mostCurrent._previewcells[2].active == true) {
				randomizeCell(mostCurrent._previewcells[2]);
			}
		} else {
			showShuffleRewardDialog();
		}
		
		}
		return "";
	}
	
	/**
	 * Adds amount (a negative amount spends) to the count held on shufflecells[1], never letting
	 * it fall below 0, and redraws the button and its count.
	 */
	public static String _updateshuffles(int amount) throws Exception{
		mostCurrent._shufflecells[1].value = mostCurrent._shufflecells[1].value + amount;
		Common.Log("Shuffles = " + BA.NumberToString(mostCurrent._shufflecells[1].value));
		if (mostCurrent._shufflecells[1].value <=0) {
			mostCurrent._shufflecells[1].value = 0;
			// At zero, the button shows _shufflezerobitmap and a blank " " in place of a number.
			// Otherwise it shows _shufflebitmap and the count.
			mostCurrent._shufflecells[0].cvs.DrawColor(Colors.Transparent);
			mostCurrent._shufflecells[0].cvs.DrawBitmap(mostCurrent._shufflezerobitmap.getObject(),(Rect)(Common.Null),mostCurrent._game.cellRect.getObject());
			_drawtext(" ",mostCurrent._shufflecells[1].cvs,mostCurrent._shufflecells[1].imv,mostCurrent._fadebitmaps,true);
		} else {
			mostCurrent._shufflecells[0].cvs.DrawColor(Colors.Transparent);
			mostCurrent._shufflecells[0].cvs.DrawBitmap(mostCurrent._shufflebitmap.getObject(),(Rect)(Common.Null),mostCurrent._game.cellRect.getObject());
			_drawtext(BA.NumberToString(mostCurrent._shufflecells[1].value),mostCurrent._shufflecells[1].cvs,mostCurrent._shufflecells[1].imv,mostCurrent._fadebitmaps,true);
		}
		
		if (amount > 0)  _startegganimation(mostCurrent._shufflecells[0].x, mostCurrent._shufflecells[0].y);
		mostCurrent._shufflecells[0].imv.Invalidate();
		
		return "";
	}

/**
 * The event prefixes "Ad", "mwadi" and "mwReward" name the ads' handlers, such as
 * _mwreward_adclosed. The banner is 320 by 50 dip, the strip _initgamepanel leaves free below the
 * grid.
 */
public static String  _initads() throws Exception{
_adpending = Common.False;
// Banner ad centred along the bottom edge of the screen
mostCurrent._adview.Initialize(mostCurrent.activityBA,"Ad","BANNER_AD_UNIT_ID");
// For example, a 1080-pixel width at density 3 turns 320 dip into 960 pixels and a left of
// (1080-960)/2 = 60.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),(int)((mostCurrent._screen.x-Common.DipToCurrent((int) (320)))/(double)(2)),(int)(mostCurrent._screen.y-Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (320)),Common.DipToCurrent((int) (50)));
mostCurrent._adview.LoadAd();
mostCurrent._adview.BringToFront();
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"mwadi","INTERSTITIAL_AD_UNIT_ID");
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
mostCurrent._rewardad.Initialize(mostCurrent.activityBA,"mwReward","REWARD_AD_UNIT_ID");
mostCurrent._rewardad.LoadAd(mostCurrent.activityBA);
_adloadattempts = (int) (1);
_adshowncount = (int) (-1);
return "";
}
/**
 * A falling egg has 5 frames, one a tick, loops, and falls scale pixels a tick. A breaking egg
 * plays 4 frames once at one a tick, and a fading egg 4 frames once at one every third tick. All
 * start parked at x = screen.x, two units square.
 */
public static String  _initegganimations() throws Exception{
int _i = 0;
// Slots i, i+20 and i+40 hold the falling, breaking and fading stages of the same egg
{
final int step = 1;
final int limit = (int) (22);
_i = (int) (3) ;
for (;_i <= limit ;_i = _i + step ) {
_loadanimation(mostCurrent._characteranims[_i],(int) (5),(int) (1),(int) (-1),(int) (0),"eggFalling-","png",_falling_egg);
_createanimview(mostCurrent._characteranims[_i],mostCurrent._game.pnl,"imvEggFalling",(int) (mostCurrent._screen.x),(int) (0),(int) (2*mostCurrent._screen.scale),(int) (2*mostCurrent._screen.scale));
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
 * Initialize wipes the slot and creates new view and canvas wrappers, so _createanimview has to
 * come after this call.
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
/**
 * _scorepanel covers the game panel from the top down to the grid. Slots 0 and 1 sit inside it at
 * half its height, slot 65 in its top right corner, and the branch (slot 2) lies across the full
 * width just below it, on the game panel.
 */
public static String  _initmessageanimations() throws Exception{
int _anmsize = 0;
mostCurrent._scorepanel.Initialize();
mostCurrent._scorepanel.pnl.Initialize(mostCurrent.activityBA,"msgAnmPanel");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._scorepanel.pnl.getObject()),(int) (0),(int) (0),(int) (mostCurrent._screen.x),mostCurrent._game.pnlBG.getTop());
mostCurrent._scorepanel.pnl.BringToFront();
// The panel slides out to the left in steps of 5% of the screen width
mostCurrent._scorepanel.beginX = (int) (0);
mostCurrent._scorepanel.beginY = mostCurrent._scorepanel.pnl.getTop();
mostCurrent._scorepanel.endX = (int) (-mostCurrent._screen.x);
mostCurrent._scorepanel.endY = mostCurrent._scorepanel.beginY;
mostCurrent._scorepanel.oX = (int) (-(0.05*mostCurrent._screen.x));
mostCurrent._scorepanel.oY = (int) (0);
_anmsize = (int) (mostCurrent._scorepanel.pnl.getHeight()/(double)2);
_loadanimation(mostCurrent._characteranims[(int) (0)],(int) (13),(int) (0),(int) (3),(int) (0),"monkey0-","png",_char_type);
_createanimview(mostCurrent._characteranims[(int) (0)],mostCurrent._scorepanel.pnl,"imvAC",(int) (mostCurrent._screen.x-_anmsize*2),(int) (_anmsize),(int) (_anmsize),(int) (_anmsize));
_loadanimation(mostCurrent._characteranims[(int) (1)],(int) (21),(int) (3),(int) (1),(int) (0),"monkey1-","gif",_char_type);
_createanimview(mostCurrent._characteranims[(int) (1)],mostCurrent._scorepanel.pnl,"imvAC",(int) (_anmsize),(int) (_anmsize),(int) (_anmsize),(int) (_anmsize));
_loadanimation(mostCurrent._characteranims[(int) (2)],(int) (4),(int) (3),(int) (5),(int) (0),"branch-","png",_branchchartype);
_createanimview(mostCurrent._characteranims[(int) (2)],mostCurrent._game.pnl,"imvBranch",(int) (0),(int) (mostCurrent._scorepanel.pnl.getHeight()-mostCurrent._screen.scale*1.25),(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.x/(double)6));
_loadanimation(mostCurrent._characteranims[(int) (65)],(int) (12),(int) (2),(int) (2),(int) (0),"monkey4-","gif",_char_type);
_createanimview(mostCurrent._characteranims[(int) (65)],mostCurrent._scorepanel.pnl,"imvAC",(int) (mostCurrent._scorepanel.pnl.getWidth()-10*mostCurrent._screen.scale),(int) (0),(int) (10*mostCurrent._screen.scale),(int) (8*mostCurrent._screen.scale));
return "";
}
/**
 * The target rectangle is the view's full size, so every frame is stretched to fill the view.
 */
public static String  _createanimview(main._anmcharactertype _animation,PanelWrapper _pnl,String _imvname,int _x,int _y,int _width,int _height) throws Exception{
_animation.imv.Initialize(mostCurrent.activityBA,_imvname);
_pnl.AddView((android.view.View)(_animation.imv.getObject()),_x,_y,_width,_height);
_animation.cvs.Initialize((android.view.View)(_animation.imv.getObject()));
_animation.tRect.Initialize((int) (0),(int) (0),_width,_height);
// Clear to transparent and show the first frame
_animation.cvs.DrawColor(Common.Colors.Transparent);
_animation.cvs.DrawBitmap((android.graphics.Bitmap)(_animation.bmp[(int) (0)].getObject()),(android.graphics.Rect)(Common.Null),(android.graphics.Rect)(_animation.tRect.getObject()));
_animation.imv.Invalidate();
return "";
}
/**
 * The order of the calls matters. The type constants must be set before _loadanimation copies them
 * into charType. _loadbitmaps must run before _initawardanimations, which uses _basebitmaps[8].
 * The game panel and cellWidth must exist before the bonus, egg and award views are added to it.
 */
public static String  _initgame() throws Exception{
mostCurrent._activity.setColor(Common.Colors.Black);
// Both 20 ms timers are only set up here. The game timer is enabled at the very end, once
// everything it touches exists.
_tmrgame.Initialize(processBA,"tmrGame",(long) (20));
_tmrmessagepanel.Initialize(processBA,"tmrMessagePanel",(long) (20));
mostCurrent._movingpanel.Initialize();
mostCurrent._movingpanel.active = Common.False;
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
// The main-screen monkey (slot 64) starts looping at once.
_resetanimation(mostCurrent._characteranims[(int) (64)]);
_initads();
// The info panel starts just off the right edge of the screen
mostCurrent._infopanel.Initialize(mostCurrent.activityBA,"pnlInfo");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._infopanel.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.y));
mostCurrent._infopanel.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"info.jpg").getObject()));
mostCurrent._infopanel.setTag((Object)(_pnl_info));
_infopanelopen = Common.False;
_tmrgame.setEnabled(Common.True);
return "";
}
/**
 * Each burst takes 10 steps, one every second tick, and shrinks by a tenth of a cell per step. Its
 * ten pieces show _basebitmaps[8] and wait off screen until a burst starts.
 */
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
mostCurrent._awardanimations[_i].dZ = (int) (mostCurrent._awardanimations[_i].beginWidth/(double)mostCurrent._awardanimations[_i].maxFrames);
{
final int cellStep = 1;
final int cellLimit = (int) (mostCurrent._awardanimations[_i].c.length-1);
_j = (int) (0) ;
for (;_j <= cellLimit ;_j = _j + cellStep ) {
mostCurrent._awardanimations[_i].c[_j].Initialize();
mostCurrent._awardanimations[_i].c[_j].imv.Initialize(mostCurrent.activityBA,"imvAA");
mostCurrent._awardanimations[_i].c[_j].imv.setGravity(Common.Gravity.FILL);
mostCurrent._awardanimations[_i].c[_j].imv.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._basebitmaps[(int) (8)].getObject()));
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._awardanimations[_i].c[_j].imv.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) (mostCurrent._screen.scale),(int) (mostCurrent._screen.scale));
 }
};
 }
};
return "";
}
/**
 * Asset names carry the index, for example _basebitmaps[i] from cell-i.png. The loop over 0 to 9
 * fills the four ten-entry tables together.
 */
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
final int limit = (int) (mostCurrent._basebitmaps.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._basebitmaps[_i].Initialize(Common.File.getDirAssets(),"cell-"+BA.NumberToString(_i)+".png");
 }
};
mostCurrent._background.Initialize(Common.File.getDirAssets(),"bmpHL.png");
{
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
mostCurrent._shufflebitmap.Initialize(Common.File.getDirAssets(),"btnShuffle2.png");
mostCurrent._shufflezerobitmap.Initialize(Common.File.getDirAssets(),"btnShuffleZero.png");
mostCurrent._videobitmap.Initialize(Common.File.getDirAssets(),"imvVideo.png");
// Multiplier images start at 2x
{
final int step = 1;
final int limit = (int) (mostCurrent._awardbitmaps.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._awardbitmaps[_i].Initialize(Common.File.getDirAssets(),BA.NumberToString((_i+2))+"xBonus2.png");
 }
};
return "";
}
/**
 * Both popup kinds are added to the game panel parked at x = screen.x. Their frame timing is in
 * ms, compared with DateTime.getNow by the update methods.
 */
public static String  _initbonusanimations() throws Exception{
int _i = 0;
// Bonus views are two cells wide and one cell high.
_bonuswidth = (int) (mostCurrent._game.cellWidth*2);
_bonusheight = mostCurrent._game.cellWidth;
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
// Each shrink step is a fifth of a frame's share: with cellWidth 96, bonuswidth 192 gives oX =
// 192/8/5 = 4 and oY = 96/8/5 = 2, truncated.
mostCurrent._bonuspool[_i].oX = (int) ((_bonuswidth/(double)mostCurrent._bonuspool[_i].MaxFrames)/5.0);
mostCurrent._bonuspool[_i].oY = (int) ((_bonusheight/(double)mostCurrent._bonuspool[_i].MaxFrames)/5.0);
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
mostCurrent._activebonuses[_i].oX = (int) (mostCurrent._activebonuses[_i].imv.getWidth()/(double)mostCurrent._activebonuses[_i].MaxFrames/5.0);
mostCurrent._activebonuses[_i].oY = (int) (mostCurrent._activebonuses[_i].imv.getHeight()/(double)mostCurrent._activebonuses[_i].MaxFrames/5.0);
mostCurrent._activebonuses[_i].tRect.Initialize((int) (mostCurrent._screen.x),(int) (0),(int) (mostCurrent._screen.scale),(int) (mostCurrent._screen.scale));
 }
};
return "";
}
/**
 * The panel is 0.7 of the screen width wide and half of it high. It is parked at the right edge
 * and placed vertically as a square of the width would be centred. msg is shown only after a new
 * highest score.
 */
public static String _buildgameoverpanel() throws Exception{
mostCurrent._gameoverpanel.Initialize();
mostCurrent._gameoverpanel.pnl.Initialize(mostCurrent.activityBA,"msgGameOver");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._gameoverpanel.pnl.getObject()),(int) (mostCurrent._screen.x),(int) ((mostCurrent._screen.y-mostCurrent._screen.x)/(double)2),(int) (mostCurrent._screen.x*0.7),(int) (mostCurrent._screen.x/(double)2));
mostCurrent._gameoverpanel.pnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gameOverBG.png").getObject()));
mostCurrent._gameoverpanel.pnl.BringToFront();
int _pad = (int) (2*mostCurrent._screen.scale);
int _pad1 = (int) (mostCurrent._screen.scale);
// three rows: title, message and the buttons
int _iconheight = (int) ((mostCurrent._gameoverpanel.pnl.getHeight()-2*_pad-2*_pad1)/(double)3);
// the panel slides in from the right edge to the centre
mostCurrent._gameoverpanel.beginX = (int) (mostCurrent._screen.x);
mostCurrent._gameoverpanel.beginY = mostCurrent._gameoverpanel.pnl.getTop();
mostCurrent._gameoverpanel.endX = (int) ((mostCurrent._screen.x-mostCurrent._gameoverpanel.pnl.getWidth())/(double)2);
mostCurrent._gameoverpanel.endY = mostCurrent._gameoverpanel.beginY;
mostCurrent._gameoverpanel.oX = (int) (-0.05*mostCurrent._screen.x);
mostCurrent._gameoverpanel.oY = (int) (0);
mostCurrent._gameoverpanel.title.Initialize(mostCurrent.activityBA,"lblMsgGameOver");
mostCurrent._gameoverpanel.pnl.AddView((android.view.View)(mostCurrent._gameoverpanel.title.getObject()),_pad,_pad,(int) (mostCurrent._gameoverpanel.pnl.getWidth()-2*_pad),_iconheight);
mostCurrent._gameoverpanel.title.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gameOVer.png").getObject()));
mostCurrent._gameoverpanel.msg.Initialize(mostCurrent.activityBA,"lblMsgGameOver");
mostCurrent._gameoverpanel.pnl.AddView((android.view.View)(mostCurrent._gameoverpanel.msg.getObject()),_pad,(int) (_pad+_pad1+_iconheight),(int) (mostCurrent._gameoverpanel.pnl.getWidth()-2*_pad),_iconheight);
mostCurrent._gameoverpanel.msg.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"newHighScore.png").getObject()));
mostCurrent._gameoverpanel.btn[(int) (0)].Initialize(mostCurrent.activityBA,"btnExitFromGameOver");
mostCurrent._gameoverpanel.pnl.AddView((android.view.View)(mostCurrent._gameoverpanel.btn[(int) (0)].getObject()),_pad,(int) (_pad+_pad1*2+_iconheight*2),_iconheight,_iconheight);
mostCurrent._gameoverpanel.btn[(int) (0)].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnExit.png").getObject()));
mostCurrent._gameoverpanel.btn[(int) (1)].Initialize(mostCurrent.activityBA,"btnRedo");
mostCurrent._gameoverpanel.pnl.AddView((android.view.View)(mostCurrent._gameoverpanel.btn[(int) (1)].getObject()),(int) (mostCurrent._gameoverpanel.pnl.getWidth()-_pad-_iconheight),(int) (2*_iconheight+(_pad+_pad1*2)),_iconheight,_iconheight);
mostCurrent._gameoverpanel.btn[(int) (1)].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnRedo.png").getObject()));
return "";
}
/**
 * The buttons form a 2 by 2 block about the centre, 5 units square: Info and Exit to the left of
 * the centre line, Play and Sound to the right. The highest-score image and its number go below
 * Exit.
 */
public static String _buildmainpanel() throws Exception{
mostCurrent._mainscreen.Initialize();
mostCurrent._mainscreen.pnl.Initialize(mostCurrent.activityBA,"pnlMain");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mainscreen.pnl.getObject()),(int) (0),(int) (0),(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.y));
// the tag holds the panel id
mostCurrent._mainscreen.pnl.setTag(_pnl_main);
mostCurrent._mainscreen.pnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg99999.jpg").getObject()));
_loadanimation(mostCurrent._characteranims[(int) (64)],(int) (12),(int) (3),(int) (-1),(int) 0,"monkey4-","gif",_char_type);
_createanimview(mostCurrent._characteranims[(int) (64)],mostCurrent._mainscreen.pnl,"pnlMainAnm",(int) ((mostCurrent._screen.x-12*mostCurrent._screen.scale)/(double)2),(int) (mostCurrent._screen.y/(double)2-14*mostCurrent._screen.scale),(int) (12*mostCurrent._screen.scale),(int) (9*mostCurrent._screen.scale));
int _btnsize = (int) (5*mostCurrent._screen.scale);
mostCurrent._mainscreen.btnInfo.Initialize(mostCurrent.activityBA,"btnInfo");
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.btnInfo.getObject()),(int) (mostCurrent._screen.x/(double)2-mostCurrent._screen.scale*6),(int) ((mostCurrent._screen.y-_btnsize)/(double)2),_btnsize,_btnsize);
mostCurrent._mainscreen.btnInfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.btnInfo.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnInfo.png").getObject()));
mostCurrent._mainscreen.btnPlay.Initialize(mostCurrent.activityBA,"btnPlay");
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.btnPlay.getObject()),(int) (mostCurrent._screen.x/(double)2+mostCurrent._screen.scale),(int) ((mostCurrent._screen.y-_btnsize)/(double)2),_btnsize,_btnsize);
mostCurrent._mainscreen.btnPlay.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.btnPlay.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnPlay2.png").getObject()));
mostCurrent._mainscreen.btnExit.Initialize(mostCurrent.activityBA,"btnExit");
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.btnExit.getObject()),(int) (mostCurrent._screen.x/(double)2-mostCurrent._screen.scale*6),(int) ((mostCurrent._screen.y+_btnsize)/(double)2+mostCurrent._screen.scale),_btnsize,_btnsize);
mostCurrent._mainscreen.btnExit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.btnExit.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnExit.png").getObject()));
mostCurrent._mainscreen.btnSound.Initialize(mostCurrent.activityBA,"btnSound");
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.btnSound.getObject()),(int) (mostCurrent._screen.x/(double)2+mostCurrent._screen.scale),(int) ((mostCurrent._screen.y+_btnsize)/(double)2+mostCurrent._screen.scale),_btnsize,_btnsize);
mostCurrent._mainscreen.btnSound.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.btnSound.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"soundOn.png").getObject()));
mostCurrent._mainscreen.lblHighestScore.Initialize(mostCurrent.activityBA,"lblHighestScore");
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.lblHighestScore.getObject()),(int) (6*mostCurrent._screen.scale),(int) (mostCurrent._mainscreen.btnExit.getTop()+mostCurrent._mainscreen.btnExit.getHeight()+mostCurrent._screen.scale),(int) (20*mostCurrent._screen.scale),(int) (3*mostCurrent._screen.scale));
mostCurrent._mainscreen.lblHighestScore.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainscreen.lblHighestScore.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bmpHighestScore.png").getObject()));
mostCurrent._mainscreen.imv.Initialize(mostCurrent.activityBA,"imvHighestScore");
mostCurrent._mainscreen.pnl.AddView((android.view.View)(mostCurrent._mainscreen.imv.getObject()),(int) (6*mostCurrent._screen.scale),(int) (mostCurrent._mainscreen.lblHighestScore.getTop()+mostCurrent._mainscreen.lblHighestScore.getHeight()+mostCurrent._screen.scale),(int) (20*mostCurrent._screen.scale),(int) (3*mostCurrent._screen.scale));
mostCurrent._mainscreen.cvs.Initialize((android.view.View)(mostCurrent._mainscreen.imv.getObject()));
return "";
}
public static String _initscoreview() throws Exception{
int _i = 0;
mostCurrent._score.Initialize();
mostCurrent._score.imv.Initialize(mostCurrent.activityBA,"imvScore");
// The score view is added to _scorepanel's panel, so that panel has to be initialized before
// this runs. The view is half the screen width wide and 2.5 units high.
mostCurrent._scorepanel.pnl.AddView((android.view.View)(mostCurrent._score.imv.getObject()),(int) (0),(int) (0),(int) (mostCurrent._screen.x/(double)2),(int) (2.5*mostCurrent._screen.scale));
mostCurrent._score.cvs.Initialize((android.view.View)(mostCurrent._score.imv.getObject()));
// digit bitmaps n0-r.png .. n9-r.png
{
final int step7 = 1;
final int limit7 = (int) (9);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
mostCurrent._score.bmp[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"n"+BA.NumberToString(_i)+"-r.png");
 }
};
// The goals are an award every 800 points and a free seed every 1000. A video must run 10000 ms to
// pay, and rewards are at least 150000 ms apart.
mostCurrent._score.defaultPointsForAward = (int) (800);
mostCurrent._score.pointsForFreeSeedCell = (int) (1000);
mostCurrent._score.rewardAdDelay = (long) (10000);
mostCurrent._score.nextRewardDelay = (long) (150000);
return "";
}
/**
 * Every size comes from the device: scale is width/32, so a 1080-pixel width gives scale 33.75.
 */
public static String _initlayout() throws Exception{
_initsettings();
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA)));
mostCurrent._screen.x = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
mostCurrent._screen.y = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
mostCurrent._screen.scale = (float) (mostCurrent._screen.x/(double)32);
mostCurrent._screen.centerX = (float) (mostCurrent._screen.x/(double)2);
mostCurrent._screen.quarterX = (float) (mostCurrent._screen.x/(double)4);
mostCurrent._screen.scroll = (float) (mostCurrent._screen.y/(double)64);
mostCurrent._screen.centerY = (float) (mostCurrent._screen.y/(double)2);
mostCurrent._screen.quarterY = (float) (mostCurrent._screen.y/(double)4);
mostCurrent._screen.bgHeight = (float) (mostCurrent._screen.y+4*mostCurrent._screen.scale);
mostCurrent._screen.offsetY = (float) (0);
return "";
}
/**
 * Also stops both swipe slots. The swipe timers are set up again on each call, and _initgame
 * reaches this twice, once through _initlayout.
 */
public static String _initsettings() throws Exception{
_tmranimatepanel.Initialize(processBA,"tmrAnimatePanel",(long) (50));
_tmrcustompanel.Initialize(processBA,"tmrCustomPanel",(long) (5));
mostCurrent._animpanels[(int) (0)].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._animpanels[(int) (1)].active = anywheresoftware.b4a.keywords.Common.False;
_swipe_left = (int) (-1);
_swipe_right = (int) (1);
_swipe_up = (int) (-1);
_swipe_down = (int) (1);
_pnl_main = (int) (0);
_pnl_grid = (int) (1);
_pnl_info = (int) (2);
_pnl_game = (int) (3);
return "";
}
/**
 * Sound starts switched on. The players are loaded from assets under processBA, so they belong to
 * the process, not to the activity.
 */
public static String _loadsounds() throws Exception{
_sounds.Initialize();
_sounds.active = anywheresoftware.b4a.keywords.Common.True;
_sounds.shift.Initialize2(processBA,"mdShift");
_sounds.shift.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"swipe.ogg");
_sounds.newHighScore.Initialize2(processBA,"mdNewHighScore");
_sounds.newHighScore.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"monkey0.ogg");
_sounds.award.Initialize2(processBA,"mdAward");
_sounds.award.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"magic-chime.ogg");
_sounds.award2.Initialize2(processBA,"mdAward2");
_sounds.award2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hint.ogg");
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
/**
 * Reads the list written by saveGame: 6 header entries, then 2 per cell, 104 in all for a 7 by 7
 * grid. It runs after _startgame has parked every cell, so cells saved as inactive stay idle, and
 * active ones come back as empty cells or as eggs with their saved numbers.
 */
public static String _loadsavedgame() throws Exception{
int _row = 0;
int _col = 0;
int _index = 0;
int _cellvalue = 0;
anywheresoftware.b4a.objects.collections.List _s = null;
_s = new anywheresoftware.b4a.objects.collections.List();
_s.Initialize2(anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"exampleStudio/monkeyEggs/savedGame.txt"));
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
if (_cellvalue>0) { 
mostCurrent._cells[_col][_row].value = _cellvalue;
_drawcell(mostCurrent._cells[_col][_row],(int) (1));
_drawtext(BA.NumberToString(mostCurrent._cells[_col][_row].value),mostCurrent._cells[_col][_row].cvs,mostCurrent._cells[_col][_row].imv,mostCurrent._eggbitmaps,anywheresoftware.b4a.keywords.Common.False);
 };
 };
// each cell takes two entries: the active flag and the value
_index = (int) (_index+2);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_col)+":"+BA.NumberToString(_row)+":"+BA.NumberToString(mostCurrent._cells[_col][_row].value));
 }
};
 }
};
return "";
}
	/**
	 * Slides the eggs in the cell's column away from it: those above move up and those below move
	 * down, into the empty playing cells between them and the edge. An idle cell stops the run and
	 * resets the gap count. For a target at row 3 with row 0 empty and rows 1 and 2 eggs, row 0
	 * gives counter 1. Row 1's egg flies to row 0 and row 1 empties. Row 2's egg then flies to row
	 * 1.
	 */
	public static String settleColumn(final _celltype _cel) throws Exception {
		boolean _active = false;
		int _ypos = 0;
		int _counter = 0;
		_active = false;
		_ypos = 0;
		_counter = 0;
		if (_cel.gridY>0) {
			for(_ypos = 0; _ypos <= _cel.gridY-1; _ypos++) {
				if (mostCurrent._cells[_cel.gridX][_ypos].active) {
					if (mostCurrent._cells[_cel.gridX][_ypos].base==0) {
						_counter++;
					}
					else {
						// An egg with no gap before it is carried onto its own place. Its value is
						// zeroed here and written back when the carrier lands.
						startCellMove(mostCurrent._cells[_cel.gridX][_ypos],mostCurrent._cells[_cel.gridX][_ypos-_counter],true);
						mostCurrent._cells[_cel.gridX][_ypos].value = 0;
						_drawcell(mostCurrent._cells[_cel.gridX][_ypos],(int) (0));
						_active = true;
					}
				}
				else {
					_counter = 0;
				}
			}
		}
		if (_cel.gridY<mostCurrent._game.cellMax-1) {
			_counter = 0;
			for(_ypos = (int) (mostCurrent._game.cellMax-1); _ypos >= _cel.gridY+1; _ypos--) {
				if (mostCurrent._cells[_cel.gridX][_ypos].active) {
					if (mostCurrent._cells[_cel.gridX][_ypos].base==0) {
						_counter++;
					}
					else {
						startCellMove(mostCurrent._cells[_cel.gridX][_ypos],mostCurrent._cells[_cel.gridX][_ypos+_counter],true);
						mostCurrent._cells[_cel.gridX][_ypos].value = 0;
						_drawcell(mostCurrent._cells[_cel.gridX][_ypos],(int) (0));
						_active = true;
					}
				}
				else {
					_counter = 0;
				}
			}
		}
		// When any egg moved, the column is queued from row 0, so slideCells matches each egg once
		// the carriers have landed.
		if (_active) {
			mostCurrent._columnshiftqueue.x = _cel.gridX;
			mostCurrent._columnshiftqueue.y = (int) (0);
			mostCurrent._columnshiftqueue.active = true;
			_playsound(_sounds.shift);
		}
		return "";
	}
	/**
	 * True when every playing cell holds an egg. It is also true with no playing cells at all,
	 * since 0 equals 0.
	 */
	public static boolean allActiveCellsFilled() throws Exception {
		int _activecells = 0;
		int _filledcells = 0;
		int _xpos = 0;
		int _ypos = 0;
		_activecells = (int) (0);
		_filledcells = (int) (0);
		for(_ypos = 0; _ypos <= mostCurrent._game.cellMax-1; _ypos++) {
			for(_xpos = (int) (0); _xpos <= mostCurrent._game.cellMax-1; _xpos++) {
				if (mostCurrent._cells[_xpos][_ypos].active) {
					_activecells++;
					if (mostCurrent._cells[_xpos][_ypos].value>0) {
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
	/**
	 * Maps the seed's top-left corner to a grid cell: offset 270, cellWidth 154 and top 600 give
	 * row (600-270)/154 = 2. Off the grid's rows, or over an idle cell with an egg seed, the
	 * selection is dropped; otherwise selectCell decides.
	 */
	public static String checkSeedLanding() throws Exception {
		mostCurrent._highlight.scanY = (int) ((mostCurrent._previewcells[mostCurrent._player.activeSeedCellNo].imv.getTop()-mostCurrent._game.offset)/(double)mostCurrent._game.cellWidth);
		if (mostCurrent._highlight.scanY<mostCurrent._game.cellMax && mostCurrent._highlight.scanY>=0) {
			mostCurrent._highlight.scanX = (int) (mostCurrent._previewcells[mostCurrent._player.activeSeedCellNo].imv.getLeft()/(double)mostCurrent._game.cellWidth);
			if (mostCurrent._cells[mostCurrent._highlight.scanX][mostCurrent._highlight.scanY].active==false && (mostCurrent._previewcells[mostCurrent._player.activeSeedCellNo].base<=2 || mostCurrent._previewcells[mostCurrent._player.activeSeedCellNo].base>=6)) {
				snapCellToGrid();
			}
			else {
				selectCell(mostCurrent._cells[mostCurrent._highlight.scanX][mostCurrent._highlight.scanY]);
			}
		}
		else {
			snapCellToGrid();
		}
		return "";
	}

	/**
	 * Merges around the selected cell until a pass finds nothing. In one pass every neighbour
	 * equal to the value at the start of the pass merges, and each adds 1 to the cell. A 2 dropped
	 * between two 2s becomes 4 in the first pass, and the next pass looks for 4s. rank counts all
	 * merges: rank 2 with final value 4 makes _refreshcell add 4*10*2 = 80.
	 */
	public static String resolveMatches() throws Exception {
		int _rank = 0;
		if (mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].value>0) {
			mostCurrent._match.x = mostCurrent._highlight.x;
			mostCurrent._match.y = mostCurrent._highlight.y;
			mostCurrent._match.value = mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].value;
			mostCurrent._match.active = true;
			_rank = (int) (0);
			while (mostCurrent._match.active) {
				// merges found around the current match position in this pass
				int _found = mergeCellWith((int) (mostCurrent._match.x-1),mostCurrent._match.y)+mergeCellWith((int) (mostCurrent._match.x+1),mostCurrent._match.y)+mergeCellWith(mostCurrent._match.x,(int) (mostCurrent._match.y-1))+mergeCellWith(mostCurrent._match.x,(int) (mostCurrent._match.y+1));
				_rank = (int) (_rank+_found);
				if (_found==0) {
					mostCurrent._match.active = false;
				}
				else {
					mostCurrent._match.value = mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].value;
				}
				// The cell is redrawn after each pass, so its number follows the merges.
				_drawcell(mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y],(int) (mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].base));
				_drawtext(BA.NumberToString(mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].value),mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].cvs,mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].imv,mostCurrent._eggbitmaps,false);
			}
			Common.Log("Matches = "+BA.NumberToString(_rank));
			if (_rank>0) {
				_refreshcell(mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y],(int) (_rank));
			}
			// A new highest egg raises the cap on the numbers randomizeCell hands out.
			if (mostCurrent._match.value>mostCurrent._game.highestSeedValue) {
				mostCurrent._game.highestSeedValue = (int) (mostCurrent._match.value);
			}
			Common.Log("highest value = "+BA.NumberToString(mostCurrent._game.highestSeedValue));
		}
		return "";
	}
	/**
	 * Rnd(0,99) draws 0 to 98: 0-31 gives egg 1, 32-63 egg 2, 64-79 egg 3, 80-81 base 3, 82-83
	 * base 4, 84-85 base 5, and 86-98 a higher egg. With highestSeedValue 6, Rnd(3,6)+1 gives 4 to
	 * 6, so a seed is at most the highest egg made so far.
	 */
	public static String randomizeCell(final _celltype _cell) throws Exception {
		int _nextbase = 0;
		int _eggchance = 0;
		_nextbase = (int) (3);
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
			if (mostCurrent._game.highestSeedValue==3) {
				_cell.value = (int) (3);
				_nextbase = (int) (1);
			}
			else {
				_cell.value = (int) (Common.Rnd(3,mostCurrent._game.highestSeedValue)+1);
				_nextbase = (int) (1);
			}
		}
		_drawcell(_cell,(int) (_nextbase));
		// Only eggs carry a number; special seeds show their base image alone.
		if (_nextbase==1) {
			_drawtext(BA.NumberToString(_cell.value),_cell.cvs,_cell.imv,mostCurrent._eggbitmaps,false);
		}
		return "";
	}
	/**
	 * Marks a random cluster about the centre as playing cells. The centre cross is always marked,
	 * then one cell two to the left or right, one two above or below, and a few diagonal cells
	 * chosen by coin flips (Rnd(0,9) below 5). Cells stay within two of the centre, so cellMax
	 * must be at least 5.
	 */
	public static String buildLevelLayout() throws Exception {
		int _cellmidx = 0;
		int _cellmidy = 0;
		int _xpos = 0;
		int _ypos = 0;
		_cellmidx = (int) (mostCurrent._game.cellMax/2.0);
		_cellmidy = (int) (mostCurrent._game.cellMax/2.0);
		mostCurrent._cells[_cellmidx][_cellmidy].base = (int) (0);
		mostCurrent._cells[_cellmidx-1][_cellmidy].base = (int) (0);
		mostCurrent._cells[_cellmidx+1][_cellmidy].base = (int) (0);
		mostCurrent._cells[_cellmidx][_cellmidy-1].base = (int) (0);
		mostCurrent._cells[_cellmidx][_cellmidy+1].base = (int) (0);
		if (Common.Rnd(0,9)<5) {
			Common.Log(BA.NumberToString(1));
			mostCurrent._cells[_cellmidx-2][_cellmidy].base = (int) (0);
		}
		else {
			Common.Log(BA.NumberToString(2));
			mostCurrent._cells[_cellmidx+2][_cellmidy].base = (int) (0);
		}
		if (Common.Rnd(0,9)<5) {
			if (Common.Rnd(0,9)<5) {
				mostCurrent._cells[_cellmidx-1][_cellmidy-1].base = (int) (0);
			}
			else {
				mostCurrent._cells[_cellmidx-1][_cellmidy+1].base = (int) (0);
			}
		}
		else {
			mostCurrent._cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
			mostCurrent._cells[_cellmidx+1][_cellmidy+2].base = (int) (0);
			if (Common.Rnd(0,9)<5) {
				mostCurrent._cells[_cellmidx+1][_cellmidy-1].base = (int) (0);
			}
			else {
				mostCurrent._cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
			}
		}
		if (Common.Rnd(0,9)<5) {
			Common.Log(BA.NumberToString(3));
			mostCurrent._cells[_cellmidx][_cellmidy-2].base = (int) (0);
		}
		else {
			Common.Log(BA.NumberToString(4));
			mostCurrent._cells[_cellmidx][_cellmidy+2].base = (int) (0);
		}
		if (Common.Rnd(0,9)<5) {
			if (Common.Rnd(0,9)<5) {
				mostCurrent._cells[_cellmidx-1][_cellmidy-1].base = (int) (0);
			}
			else {
				mostCurrent._cells[_cellmidx+1][_cellmidy-1].base = (int) (0);
			}
		}
		else {
			mostCurrent._cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
			mostCurrent._cells[_cellmidx+1][_cellmidy+2].base = (int) (0);
			if (Common.Rnd(0,9)<5) {
				mostCurrent._cells[_cellmidx-1][_cellmidy+1].base = (int) (0);
			}
			else {
				mostCurrent._cells[_cellmidx+1][_cellmidy+1].base = (int) (0);
			}
		}
		// Only cells set to base 0 above are reset; _startgame left every other cell at base 6,
		// idle and parked.
		for(_ypos = 0; _ypos <= mostCurrent._game.cellMax-1; _ypos++) {
			for(_xpos = (int) (0); _xpos <= mostCurrent._game.cellMax-1; _xpos++) {
				if (mostCurrent._cells[_xpos][_ypos].base==0) {
					_resetcell(mostCurrent._cells[_xpos][_ypos],(int) (0),false);
				}
			}
		}
		return "";
	}
	/**
	 * _moved becomes 1 when any panel moved this tick. The timer stops only on a tick where
	 * neither panel is active.
	 */
	public static String _tmranimatepanel_tick() throws Exception {
		int _moved = 0;
		_moved = 0;
		for(int _rank = (int) (0); _rank <= 1; _rank++) {
			if (mostCurrent._animpanels[_rank].active) {
				// Both branches cover 30 units: 6 units a tick for 5 ticks on screens taller than
				// 800 pixels, 5 units for 6 ticks otherwise. hidePanel then places the panel at
				// its end, a full width away. With scale 33.75 the steps cover about 1012 of 1080
				// pixels before that.
				if (mostCurrent._screen.y>800.0f) {
					mostCurrent._animpanels[_rank].pnl.setLeft((int) ((mostCurrent._animpanels[_rank].pnl.getLeft()+(6*mostCurrent._animpanels[_rank].oX)*mostCurrent._screen.scale)));
					mostCurrent._animpanels[_rank].pnl.setTop((int) (mostCurrent._animpanels[_rank].pnl.getTop()+(6*mostCurrent._animpanels[_rank].oY)*mostCurrent._screen.scale));
					mostCurrent._animpanels[_rank].count = (int) (mostCurrent._animpanels[_rank].count+1);
					if (mostCurrent._animpanels[_rank].count==5) {
						hidePanel((int) (_rank));
						_moved = (int) (1);
						continue;
					}
				}
				else {
					mostCurrent._animpanels[_rank].pnl.setLeft((int) ((mostCurrent._animpanels[_rank].pnl.getLeft()+(5*mostCurrent._animpanels[_rank].oX)*mostCurrent._screen.scale)));
					mostCurrent._animpanels[_rank].pnl.setTop((int) (mostCurrent._animpanels[_rank].pnl.getTop()+(5*mostCurrent._animpanels[_rank].oY)*mostCurrent._screen.scale));
					mostCurrent._animpanels[_rank].count = (int) (mostCurrent._animpanels[_rank].count+1);
					if (mostCurrent._animpanels[_rank].count==6) {
						hidePanel((int) (_rank));
					}
				}
				_moved = (int) (1);
			}
		}
		if (_moved==0) {
			_tmranimatepanel.setEnabled(false);
			// The arriving panel is remembered as the overlay.
			mostCurrent._overlaypanel = mostCurrent._animpanels[1].pnl;
		}
		return "";
	}
	/**
	 * Matching and shifting stop while the board breaks. slideCells runs before _updateframes, so
	 * it reads _cellsshifting as the previous tick left it or as startCellMove cleared it. The egg
	 * and monkey animations run even when no game is active.
	 */
	public static String _tmrgame_tick() throws Exception {
		if (mostCurrent._game.active) {
			if (mostCurrent._game.gameOverActive) {
				_drawgameovercells();
			}
			else {
				_updatemovingcell();
				slideCells();
			}
			_updateframes();
			_updatebonusframes();
			_updatemultiplierbonuses();
			_updateawardanimations();
			drawRewardAnimation();
		}
		_updateegganimations();
		return "";
	}
	/**
	 * Moves the current panel by oX each tick; oX is negative for every panel shown, so panels
	 * move left. When the test against endX is met, the panel is placed at endX and the timer
	 * stops.
	 */
	public static String _tmrmessagepanel_tick() throws Exception {
		if (mostCurrent._movingpanel.pnl.getLeft()-mostCurrent._movingpanel.oX<=mostCurrent._movingpanel.endX) {
			mostCurrent._movingpanel.pnl.setLeft((int) (mostCurrent._movingpanel.endX));
			_tmrmessagepanel.setEnabled(false);
		}
		else {
			mostCurrent._movingpanel.pnl.setLeft((int) (mostCurrent._movingpanel.pnl.getLeft()+mostCurrent._movingpanel.oX));
		}
		return "";
	}
	/**
	 * Flips the switch and shows its state on both sound buttons. The click is played after the
	 * switch, so it sounds only when sound is turned on.
	 */
	public static String toggleSound() throws Exception {
		_sounds.active = Common.Not(_sounds.active);
		if (_sounds.active) {
			mostCurrent._mainscreen.btnSound.SetBackgroundImageNew(Common.LoadBitmap(Common.File.getDirAssets(),"soundOn.png").getObject());
			mostCurrent._game.btnSound.SetBackgroundImageNew(Common.LoadBitmap(Common.File.getDirAssets(),"soundOn.png").getObject());
		}
		else {
			mostCurrent._mainscreen.btnSound.SetBackgroundImageNew(Common.LoadBitmap(Common.File.getDirAssets(),"soundOff.png").getObject());
			mostCurrent._game.btnSound.SetBackgroundImageNew(Common.LoadBitmap(Common.File.getDirAssets(),"soundOff.png").getObject());
		}
		_playsound(_sounds.click);
		return "";
	}
	/**
	 * Undoes selectCell's growth and redraws the face. n -1 means no selection, so a second call
	 * does nothing.
	 */
	public static String snapCellToGrid() throws Exception {
		if (mostCurrent._highlight.n!=-1) {
			mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].imv.setLeft((int) (mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].x));
			mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].imv.setTop((int) (mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].y));
			mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].imv.setWidth((int) (mostCurrent._game.cellWidth));
			mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].imv.setHeight((int) (mostCurrent._game.cellWidth));
			_drawcell(mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y],(int) (mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y].base));
			mostCurrent._highlight.n = (int) (-1);
		}
		return "";
	}
	/**
	 * Redraws the row given by _rowshiftqueue.y, each cell with its own base.
	 */
	public static String redrawRow() throws Exception {
		int _xpos = 0;
		for(_xpos = (int) (0); _xpos <= mostCurrent._game.cellMax-1; _xpos++) {
			_drawcell(mostCurrent._cells[_xpos][mostCurrent._rowshiftqueue.y],(int) (mostCurrent._cells[_xpos][mostCurrent._rowshiftqueue.y].base));
		}
		return "";
	}
	/**
	 * Adds the points to the score and to both goal counters and redraws the score.
	 */
	public static String _addscore(int _points) throws Exception {
		mostCurrent._score.value = (int) (mostCurrent._score.value+_points);
		_drawtext(BA.NumberToString(mostCurrent._score.value),mostCurrent._score.cvs,mostCurrent._score.imv,mostCurrent._score.bmp,true);
		mostCurrent._score.awardValue = (int) (mostCurrent._score.awardValue+_points);
		mostCurrent._score.currentPointsForFreeSeedCell = (int) (mostCurrent._score.currentPointsForFreeSeedCell+_points);
		if (mostCurrent._game.gameOverActive==false) {
			checkAward();
		}
		return "";
	}
/**
 * Builds the game screen: the game panel (hidden until a game starts), the grid's area and its
 * highlight, and the game's sound, redo and exit buttons in the row below the grid.
 */
public static String  _initgamepanel() throws Exception{
int _rowy = 0;
int _place = 0;
mostCurrent._game.Initialize();
mostCurrent._game.pnl.Initialize(mostCurrent.activityBA,"pnlGame");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._game.pnl.getObject()),(int) (0),(int) (0),(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.y));
mostCurrent._game.pnl.setTag((Object)(_pnl_game));
mostCurrent._game.pnl.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"bg99999.jpg").getObject()));
mostCurrent._game.pnl.setVisible(Common.False);
mostCurrent._game.cellMax = (int) (7);
// The grid starts at x 0 and y offset, under the 8 units of the score panel. A cell fits seven
// across and eight down (the grid and the row below it) above the 50 dip banner.
mostCurrent._game.offset = (int) (8*mostCurrent._screen.scale);
// For a 1080 by 1920 screen at density 3: scale 33.75, offset 270 and 50 dip = 150, so cellWidth =
// min(1080/7, (1920-270-150)/8) = min(154.3, 187.5) = 154.
mostCurrent._game.cellWidth = (int) (Math.min(mostCurrent._screen.x/(double)mostCurrent._game.cellMax,(mostCurrent._screen.y-mostCurrent._game.offset-Common.DipToCurrent((int) (50)))/(double)(mostCurrent._game.cellMax+1)));
mostCurrent._game.pnlBG.Initialize(mostCurrent.activityBA,"");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.pnlBG.getObject()),(int) (0),mostCurrent._game.offset,(int) (mostCurrent._game.cellWidth*mostCurrent._game.cellMax),(int) (mostCurrent._game.cellWidth*mostCurrent._game.cellMax));
// The highlight waits off screen until a seed is held.
mostCurrent._game.imvBGGrid.Initialize(mostCurrent.activityBA,"");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.imvBGGrid.getObject()),(int) (mostCurrent._screen.x),mostCurrent._game.offset,(int) (mostCurrent._game.cellWidth*mostCurrent._game.cellMax),(int) (mostCurrent._game.cellWidth*mostCurrent._game.cellMax));
mostCurrent._game.cvsBGGrid.Initialize((android.view.View)(mostCurrent._game.imvBGGrid.getObject()));
mostCurrent._game.bgRect.Initialize((int) (0),(int) (0),(int) (mostCurrent._game.cellWidth*mostCurrent._game.cellMax),(int) (mostCurrent._game.cellWidth*mostCurrent._game.cellMax));
mostCurrent._game.cellRect.Initialize((int) (0),(int) (0),mostCurrent._game.cellWidth,mostCurrent._game.cellWidth);
// A selected cell grows by an eighth of a cell on every side.
mostCurrent._highlight.offset = (int) (mostCurrent._game.cellWidth/(double)8);
mostCurrent._match.updateDelay = (int) (1);
// The row below the grid has cellMax places: three preview cells, the shuffle button and these.
_rowy = (int) (mostCurrent._game.offset+mostCurrent._game.cellMax*mostCurrent._game.cellWidth);
// place is a seventh of the screen width, so these three buttons take places 4, 5 and 6 of the
// row.
_place = (int) (mostCurrent._screen.x/(double)mostCurrent._game.cellMax);
mostCurrent._game.btnSound.Initialize(mostCurrent.activityBA,"btnSound");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.btnSound.getObject()),(int) (4*_place),_rowy,mostCurrent._game.cellWidth,mostCurrent._game.cellWidth);
mostCurrent._game.btnSound.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"soundOn.png").getObject()));
mostCurrent._game.btnRedo.Initialize(mostCurrent.activityBA,"btnRedo");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.btnRedo.getObject()),(int) (5*_place),_rowy,mostCurrent._game.cellWidth,mostCurrent._game.cellWidth);
mostCurrent._game.btnRedo.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"btnRedo.png").getObject()));
mostCurrent._game.btnExit.Initialize(mostCurrent.activityBA,"btnGameExit");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.btnExit.getObject()),(int) (6*_place),_rowy,mostCurrent._game.cellWidth,mostCurrent._game.cellWidth);
mostCurrent._game.btnExit.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"btnExit.png").getObject()));
return "";
}
/**
 * Places the grid cells, the three preview cells in the row below the grid and the 14 board cells
 * that carry moving eggs (off screen). Their images are drawn once the bitmaps are loaded.
 */
public static String  _initgamecells() throws Exception{
int _x = 0;
int _y = 0;
int _i = 0;
int _rowy = 0;
for (_y = 0; _y <= mostCurrent._game.cellMax-1; _y++) {
for (_x = 0; _x <= mostCurrent._game.cellMax-1; _x++) {
mostCurrent._cells[_x][_y].Initialize();
mostCurrent._cells[_x][_y].x = (int) (_x*mostCurrent._game.cellWidth);
mostCurrent._cells[_x][_y].y = (int) (mostCurrent._game.offset+_y*mostCurrent._game.cellWidth);
mostCurrent._cells[_x][_y].gridX = _x;
mostCurrent._cells[_x][_y].gridY = _y;
// the shake: a sixteenth of a cell, at least one pixel
mostCurrent._cells[_x][_y].dx = (int) (Math.max(1,mostCurrent._game.cellWidth/16));
mostCurrent._cells[_x][_y].dy = mostCurrent._cells[_x][_y].dx;
mostCurrent._cells[_x][_y].imv.Initialize(mostCurrent.activityBA,"");
// selectCell reads the tag as n = y * cellMax + x
mostCurrent._cells[_x][_y].imv.setTag((Object)(_y*mostCurrent._game.cellMax+_x));
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._cells[_x][_y].imv.getObject()),mostCurrent._cells[_x][_y].x,mostCurrent._cells[_x][_y].y,mostCurrent._game.cellWidth,mostCurrent._game.cellWidth);
mostCurrent._cells[_x][_y].cvs.Initialize((android.view.View)(mostCurrent._cells[_x][_y].imv.getObject()));
}
}
_rowy = (int) (mostCurrent._game.offset+mostCurrent._game.cellMax*mostCurrent._game.cellWidth);
for (_i = 0; _i <= mostCurrent._previewcells.length-1; _i++) {
mostCurrent._previewcells[_i].Initialize();
mostCurrent._previewcells[_i].tag = _i;
// Previews take places 0 to 2 of the row below the grid; the shuffle button takes place 3.
mostCurrent._previewcells[_i].x = (int) (_i*mostCurrent._screen.x/(double)mostCurrent._game.cellMax);
mostCurrent._previewcells[_i].y = _rowy;
mostCurrent._previewcells[_i].imv.Initialize(mostCurrent.activityBA,"");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._previewcells[_i].imv.getObject()),mostCurrent._previewcells[_i].x,_rowy,mostCurrent._game.cellWidth,mostCurrent._game.cellWidth);
mostCurrent._previewcells[_i].cvs.Initialize((android.view.View)(mostCurrent._previewcells[_i].imv.getObject()));
}
for (_i = 0; _i <= mostCurrent._boardcells.length-1; _i++) {
mostCurrent._boardcells[_i].Initialize();
mostCurrent._boardcells[_i].imv.Initialize(mostCurrent.activityBA,"");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._boardcells[_i].imv.getObject()),(int) (mostCurrent._screen.x),(int) (0),mostCurrent._game.cellWidth,mostCurrent._game.cellWidth);
mostCurrent._boardcells[_i].cvs.Initialize((android.view.View)(mostCurrent._boardcells[_i].imv.getObject()));
}
return "";
}
/**
 * Builds the award screen: award animation 63 above a button for each prize, an extra grid cell
 * and two shuffles. It waits off the right edge, the size and height of the game-over panel.
 */
public static String  _showchooseprizemessage() throws Exception{
int _pad = 0;
int _size = 0;
mostCurrent._awardmessagepanel.Initialize();
mostCurrent._awardmessagepanel.pnl.Initialize(mostCurrent.activityBA,"msgAward");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._awardmessagepanel.pnl.getObject()),(int) (mostCurrent._screen.x),(int) ((mostCurrent._screen.y-mostCurrent._screen.x)/(double)2),(int) (mostCurrent._screen.x*0.7),(int) (mostCurrent._screen.x/(double)2));
mostCurrent._awardmessagepanel.pnl.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"gameOverBG.png").getObject()));
mostCurrent._awardmessagepanel.beginY = mostCurrent._awardmessagepanel.pnl.getTop();
mostCurrent._awardmessagepanel.endY = mostCurrent._awardmessagepanel.beginY;
mostCurrent._awardmessagepanel.oX = (int) (-0.05*mostCurrent._screen.x);
_pad = (int) (2*mostCurrent._screen.scale);
// The size fits two rows and three pads into the height: a 540-pixel panel with pad 67 gives
// (540-201)/2 = 169.
_size = (int) ((mostCurrent._awardmessagepanel.pnl.getHeight()-3*_pad)/(double)2);
_loadanimation(mostCurrent._characteranims[(int) (63)],(int) (13),(int) (1),(int) (-1),(int) (0),"monkey0-","png",_char_type);
_createanimview(mostCurrent._characteranims[(int) (63)],mostCurrent._awardmessagepanel.pnl,"imvAward",(int) ((mostCurrent._awardmessagepanel.pnl.getWidth()-_size)/(double)2),_pad,_size,_size);
mostCurrent._awardmessagepanel.btn[(int) (0)].Initialize(mostCurrent.activityBA,"btnAddGridCell");
mostCurrent._awardmessagepanel.pnl.AddView((android.view.View)(mostCurrent._awardmessagepanel.btn[(int) (0)].getObject()),_pad,(int) (2*_pad+_size),_size,_size);
mostCurrent._awardmessagepanel.btn[(int) (0)].SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"cell-0.png").getObject()));
mostCurrent._awardmessagepanel.btn[(int) (1)].Initialize(mostCurrent.activityBA,"btnAddShuffle");
mostCurrent._awardmessagepanel.pnl.AddView((android.view.View)(mostCurrent._awardmessagepanel.btn[(int) (1)].getObject()),(int) (mostCurrent._awardmessagepanel.pnl.getWidth()-_pad-_size),(int) (2*_pad+_size),_size,_size);
mostCurrent._awardmessagepanel.btn[(int) (1)].SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"btnShuffle2.png").getObject()));
return "";
}
/**
 * Builds the panel that offers a game that was left, with one button that returns to it. It waits
 * off the right edge until Play is pressed while that game is still there.
 */
public static String  _showcontinuemessage() throws Exception{
int _size = 0;
mostCurrent._continuepanel.Initialize();
mostCurrent._continuepanel.pnl.Initialize(mostCurrent.activityBA,"msgContinue");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._continuepanel.pnl.getObject()),(int) (mostCurrent._screen.x),(int) ((mostCurrent._screen.y-mostCurrent._screen.x)/(double)2),(int) (mostCurrent._screen.x*0.7),(int) (mostCurrent._screen.x/(double)2));
mostCurrent._continuepanel.pnl.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"gameOverBG.png").getObject()));
mostCurrent._continuepanel.beginY = mostCurrent._continuepanel.pnl.getTop();
mostCurrent._continuepanel.endY = mostCurrent._continuepanel.beginY;
mostCurrent._continuepanel.oX = (int) (-0.05*mostCurrent._screen.x);
_size = (int) (mostCurrent._continuepanel.pnl.getHeight()/(double)2);
mostCurrent._continuepanel.btn[(int) (0)].Initialize(mostCurrent.activityBA,"bbhideMessagePanels");
mostCurrent._continuepanel.pnl.AddView((android.view.View)(mostCurrent._continuepanel.btn[(int) (0)].getObject()),(int) ((mostCurrent._continuepanel.pnl.getWidth()-_size)/(double)2),(int) (_size/(double)2),_size,_size);
mostCurrent._continuepanel.btn[(int) (0)].SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"btnPlay2.png").getObject()));
continuePanelShowing = Common.False;
return "";
}
/**
 * Builds the shuffle button (shuffleCells[0]) with its count (shuffleCells[1]) over its lower right
 * quarter, and shows the highest score on the main screen.
 */
public static String  _initextraviews() throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._shufflecells.length-1; _i++) {
mostCurrent._shufflecells[_i].Initialize();
}
mostCurrent._shufflecells[(int) (0)].x = (int) (3*mostCurrent._screen.x/(double)mostCurrent._game.cellMax);
mostCurrent._shufflecells[(int) (0)].y = (int) (mostCurrent._game.offset+mostCurrent._game.cellMax*mostCurrent._game.cellWidth);
mostCurrent._shufflecells[(int) (0)].imv.Initialize(mostCurrent.activityBA,"imvShuffleSeedCells");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._shufflecells[(int) (0)].imv.getObject()),mostCurrent._shufflecells[(int) (0)].x,mostCurrent._shufflecells[(int) (0)].y,mostCurrent._game.cellWidth,mostCurrent._game.cellWidth);
mostCurrent._shufflecells[(int) (0)].cvs.Initialize((android.view.View)(mostCurrent._shufflecells[(int) (0)].imv.getObject()));
mostCurrent._shufflecells[(int) (1)].x = (int) (mostCurrent._shufflecells[(int) (0)].x+mostCurrent._game.cellWidth/(double)2);
mostCurrent._shufflecells[(int) (1)].y = (int) (mostCurrent._shufflecells[(int) (0)].y+mostCurrent._game.cellWidth/(double)2);
mostCurrent._shufflecells[(int) (1)].imv.Initialize(mostCurrent.activityBA,"");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._shufflecells[(int) (1)].imv.getObject()),mostCurrent._shufflecells[(int) (1)].x,mostCurrent._shufflecells[(int) (1)].y,(int) (mostCurrent._game.cellWidth/(double)2),(int) (mostCurrent._game.cellWidth/(double)2));
mostCurrent._shufflecells[(int) (1)].cvs.Initialize((android.view.View)(mostCurrent._shufflecells[(int) (1)].imv.getObject()));
// highScore is 0 here, because _initscoreview has just initialised the score; _handlegameover
// draws it again when it is beaten.
_drawtext(BA.NumberToString(mostCurrent._score.highScore),mostCurrent._mainscreen.cvs,mostCurrent._mainscreen.imv,mostCurrent._score.bmp,Common.True);
return "";
}
/**
 * Starts a game: every grid cell idle and parked, then the starting cells of buildLevelLayout, or
 * the saved game when saved is true. Score, counters, seeds and shuffles start again and the game
 * panel replaces the main screen.
 */
public static String  _startgame(boolean _saved) throws Exception{
int _x = 0;
int _y = 0;
int _i = 0;
for (_y = 0; _y <= mostCurrent._game.cellMax-1; _y++) {
for (_x = 0; _x <= mostCurrent._game.cellMax-1; _x++) {
// idle cells have base 6, so buildLevelLayout only resets the cells it chose
mostCurrent._cells[_x][_y].active = Common.False;
mostCurrent._cells[_x][_y].value = (int) (0);
mostCurrent._cells[_x][_y].imv.setLeft((int) (mostCurrent._screen.x));
mostCurrent._cells[_x][_y].imv.setTop(mostCurrent._cells[_x][_y].y);
mostCurrent._cells[_x][_y].imv.setWidth(mostCurrent._game.cellWidth);
mostCurrent._cells[_x][_y].imv.setHeight(mostCurrent._game.cellWidth);
_drawcell(mostCurrent._cells[_x][_y],(int) (6));
}
}
for (_i = 0; _i <= mostCurrent._boardcells.length-1; _i++) {
_hidecell(mostCurrent._boardcells[_i]);
}
mostCurrent._match.active = Common.False;
mostCurrent._match.updating = Common.False;
mostCurrent._highlight.n = (int) (-1);
mostCurrent._player.active = Common.True;
mostCurrent._player.seedCellActive = Common.False;
mostCurrent._rowshiftqueue.active = Common.False;
mostCurrent._columnshiftqueue.active = Common.False;
mostCurrent._game.allCellsActive = Common.False;
mostCurrent._game.highestSeedValue = (int) (3);
mostCurrent._score.value = (int) (0);
mostCurrent._score.awardValue = (int) (0);
mostCurrent._score.currentPointsForAward = mostCurrent._score.defaultPointsForAward;
mostCurrent._score.currentPointsForFreeSeedCell = (int) (0);
_drawtext("0",mostCurrent._score.cvs,mostCurrent._score.imv,mostCurrent._score.bmp,Common.True);
// A saved game replaces the starting layout, and its counters overwrite the ones just set.
if (_saved) { 
_loadsavedgame();
 }else {
buildLevelLayout();
 };
// Both fixed seeds get new values and go home; the free-seed slot starts empty and parked.
for (_i = 0; _i <= 1; _i++) {
_redrawcell(_i,Common.True);
}
mostCurrent._previewcells[(int) (2)].active = Common.False;
mostCurrent._previewcells[(int) (2)].imv.setLeft((int) (mostCurrent._screen.x));
// Every game starts with three shuffles. Amount 0 only redraws the button, without a burst.
mostCurrent._shufflecells[(int) (1)].value = (int) (3);
_updateshuffles((int) (0));
mostCurrent._game.cvsBGGrid.DrawColor(Colors.Transparent);
mostCurrent._game.cvsBGGrid.DrawBitmap(mostCurrent._background.getObject(),(Rect)(Common.Null),mostCurrent._game.bgRect.getObject());
mostCurrent._game.imvBGGrid.setLeft((int) (mostCurrent._screen.x));
mostCurrent._game.bgActive = Common.False;
mostCurrent._game.gameOverActive = Common.False;
mostCurrent._game.active = Common.True;
setPanelState(mostCurrent._game.pnl,true, true, true, 1, 0, 1,false);
setPanelState(mostCurrent._mainscreen.pnl,false, false, true, 1, 0, 0,false);
return "";
}
/**
 * The game panel's touch: down picks a preview seed, move carries it under the finger over the
 * grid, up drops it on the selected cell or sends it home.
 */
public static String  _pnlgame_touch(int _action,float _x,float _y) throws Exception{
_celltype _seed = null;
_celltype _cel = null;
int _n = 0;
int _i = 0;
if (mostCurrent._game.active==false || mostCurrent._game.gameOverActive) { 
return "";};
if (_action==mostCurrent._activity.ACTION_DOWN) { 
_handletouch((int) (_x),(int) (_y));
return "";
 };
if (mostCurrent._player.seedCellActive==false) { 
return "";};
_n = mostCurrent._player.activeSeedCellNo;
_seed = mostCurrent._previewcells[_n];
if (_action==mostCurrent._activity.ACTION_MOVE) { 
// the seed is centred under the finger
_seed.imv.setLeft((int) (_x-mostCurrent._game.cellWidth/(double)2));
_seed.imv.setTop((int) (_y-mostCurrent._game.cellWidth/(double)2));
checkSeedLanding();
return "";
 };
if (_action!=mostCurrent._activity.ACTION_UP) { 
return "";};
// With no cell selected the seed goes back to its place and keeps its value.
if (mostCurrent._highlight.n==-1) { 
_seed.imv.setLeft(_seed.x);
_seed.imv.setTop(_seed.y);
 }else {
// cel is read before snapCellToGrid clears the selection.
_cel = mostCurrent._cells[mostCurrent._highlight.x][mostCurrent._highlight.y];
snapCellToGrid();
_playsound(_sounds.drop);
if (_seed.base==1) { 
// an egg fills the empty cell and merges with its equal neighbours
_cel.value = _seed.value;
_drawcell(_cel,(int) (1));
resolveMatches();
 }else if (_seed.base==3) { 
// the cell joins the grid, empty
_resetcell(_cel,(int) (0),Common.True);
 }else if (_seed.base==4) { 
// the eggs of the column slide away from the cell
settleColumn(_cel);
 }else {
// the eggs of the row go: slideCells redraws it once nothing moves
for (_i = 0; _i <= mostCurrent._game.cellMax-1; _i++) {
if (mostCurrent._cells[_i][_cel.gridY].active) { 
mostCurrent._cells[_i][_cel.gridY].value = (int) (0);
mostCurrent._cells[_i][_cel.gridY].base = (int) (0);
 };
}
mostCurrent._rowshiftqueue.y = _cel.gridY;
mostCurrent._rowshiftqueue.active = Common.True;
 };
// slot 2 holds a free seed once; the others get a new one
if (_n==2) { 
_seed.active = Common.False;
_seed.imv.setLeft((int) (mostCurrent._screen.x));
 }else {
_redrawcell(_n,Common.True);
 };
 };
// the grid's highlight goes, and idle cells brought home for a special seed leave again
mostCurrent._game.imvBGGrid.setLeft((int) (mostCurrent._screen.x));
mostCurrent._game.bgActive = Common.False;
for (_i = 0; _i <= mostCurrent._game.cellMax*mostCurrent._game.cellMax-1; _i++) {
if (mostCurrent._cells[_i%mostCurrent._game.cellMax][(int) (_i/mostCurrent._game.cellMax)].active==false) { 
mostCurrent._cells[_i%mostCurrent._game.cellMax][(int) (_i/mostCurrent._game.cellMax)].imv.setLeft((int) (mostCurrent._screen.x));
 };
}
mostCurrent._player.seedCellActive = Common.False;
// Only a drop on a cell can end the game, and it ends once every playing cell holds an egg.
if (_cel!=null && allActiveCellsFilled()) { 
_endgame();
 };
return "";
}
/**
 * Draws each digit of text from bitmaps[digit], side by side and centred in the canvas, each at
 * most as wide as the canvas is high. Anything but a digit, such as " ", leaves its place blank.
 * clear empties the canvas first; without it the digits go over what is there.
 */
public static String  _drawtext(String _text,CanvasWrapper _cvs,ImageViewWrapper _imv,CanvasWrapper.BitmapWrapper[] _bitmaps,boolean _clear) throws Exception{
int _width = 0;
int _height = 0;
int _size = 0;
int _left = 0;
int _i = 0;
int _digit = 0;
CanvasWrapper.RectWrapper _rect = null;
if (_clear) { 
_cvs.DrawColor(Colors.Transparent);};
_width = _cvs.getBitmap().getWidth();
_height = _cvs.getBitmap().getHeight();
// On a 200 by 50 canvas, "123" gives size = min(200/3, 50) = 50 and left = (200-150)/2 = 25, so
// the digits fill 25-75, 75-125 and 125-175. An empty text draws nothing.
_size = (int) (Math.min(_width/(double)Math.max(1,_text.length()),_height));
_left = (int) ((_width-_size*_text.length())/(double)2);
_rect = new CanvasWrapper.RectWrapper();
for (_i = 0; _i <= _text.length()-1; _i++) {
_digit = "0123456789".indexOf(_text.charAt(_i));
if (_digit>=0) { 
_rect.Initialize((int) (_left+_i*_size),(int) (0),(int) (_left+(_i+1)*_size),_height);
_cvs.DrawBitmap(_bitmaps[_digit].getObject(),(Rect)(Common.Null),_rect.getObject());
 };
}
_imv.Invalidate();
return "";
}
/**
 * Sets the cell's base and draws its image, _basebitmaps[base], as _resetcell does.
 */
public static String  _drawcell(_celltype _cel,int _base) throws Exception{
_cel.base = _base;
_cel.cvs.DrawColor(Colors.Transparent);
_cel.cvs.DrawBitmap(mostCurrent._basebitmaps[_cel.base].getObject(),(Rect)(Common.Null),mostCurrent._game.cellRect.getObject());
_cel.imv.Invalidate();
return "";
}
/**
 * Every sound goes through here: it plays only while sound is on.
 */
public static String  _playsound(anywheresoftware.b4a.objects.MediaPlayerWrapper _mp) throws Exception{
if (_sounds.active) { 
_mp.Play();};
return "";
}
/**
 * Shows the popups for a merge of multi cells and adds the points the popup shows. At game over
 * _drawgameovercells adds them itself.
 */
public static String  _refreshcell(_celltype _cel,int _multi) throws Exception{
_showbonuspopup(_cel,_multi);
_showmultiplierbonus(_cel,_multi);
if (mostCurrent._game.gameOverActive==false) { 
_addscore((int) (mostCurrent._match.value*10*_multi));};
return "";
}
/**
 * Slides mp.pnl from beginX to endX, oX a tick: _tmrmessagepanel_tick moves _movingpanel.
 */
public static String  _showmessagepanel(_messagepanel _mp) throws Exception{
_mp.pnl.setLeft(_mp.beginX);
_mp.pnl.BringToFront();
mostCurrent._movingpanel = _mp;
_tmrmessagepanel.setEnabled(Common.True);
return "";
}
/**
 * Ends award burst c: it turns idle and its pieces are parked off screen.
 */
public static String  _hideawardanimation(int _c) throws Exception{
int _g = 0;
mostCurrent._awardanimations[_c].active = Common.False;
for (_g = 0; _g <= mostCurrent._awardanimations[_c].c.length-1; _g++) {
mostCurrent._awardanimations[_c].c[_g].imv.setLeft((int) (mostCurrent._screen.x));
}
return "";
}
/**
 * Draws the animation's current frame, as _createanimview draws the first.
 */
public static String  _drawcharacterframe(_anmcharactertype _anim) throws Exception{
_anim.cvs.DrawColor(Common.Colors.Transparent);
_anim.cvs.DrawBitmap((android.graphics.Bitmap)(_anim.bmp[_anim.currentFrame].getObject()),(android.graphics.Rect)(Common.Null),(android.graphics.Rect)(_anim.tRect.getObject()));
_anim.imv.Invalidate();
return "";
}
/**
 * Moves a falling egg down by dY. At the bottom of the screen it breaks: a breaking egg (slots 23
 * to 42) takes its place and the falling egg ends.
 */
public static String  _dropcharacter(_anmcharactertype _anim) throws Exception{
// For a 1920-pixel screen and a 67-pixel egg, the egg stops with its top at 1853 and its break
// starts there.
_anim.imv.setTop((int) (_anim.imv.getTop()+_anim.dY));
if (_anim.imv.getTop()+_anim.imv.getHeight()>=mostCurrent._screen.y) { 
_anim.imv.setTop((int) (mostCurrent._screen.y-_anim.imv.getHeight()));
_spawncharacter(_anim,(int) (23),(int) (43));
_anim.active = Common.False;
 };
return "";
}
/**
 * Runs once when the broken board has waited its 3 seconds: the game stops, a beaten highest score
 * is kept and shown, and the game-over panel comes in. A saved game is not offered again.
 */
public static String  _handlegameover() throws Exception{
mostCurrent._game.active = Common.False;
if (mostCurrent._score.value>mostCurrent._score.highScore) { 
mostCurrent._score.highScore = mostCurrent._score.value;
_drawtext(BA.NumberToString(mostCurrent._score.highScore),mostCurrent._mainscreen.cvs,mostCurrent._mainscreen.imv,mostCurrent._score.bmp,Common.True);
mostCurrent._gameoverpanel.msg.setVisible(Common.True);
_playsound(_sounds.newHighScore);
 }else {
mostCurrent._gameoverpanel.msg.setVisible(Common.False);
_playsound(_sounds.gameOver);
 };
// The save file is removed, so the next Play starts a new game.
Common.File.Delete(Common.File.getDirRootExternal(),"exampleStudio/monkeyEggs/savedGame.txt");
mostCurrent._gameoverpanel.beginX = (int) (mostCurrent._screen.x);
mostCurrent._gameoverpanel.endX = (int) ((mostCurrent._screen.x-mostCurrent._gameoverpanel.pnl.getWidth())/(double)2);
_showmessagepanel(mostCurrent._gameoverpanel);
return "";
}
/**
 * Parks a board cell that has arrived.
 */
public static String  _hidecell(_celltype _cel) throws Exception{
_cel.active = Common.False;
_cel.imv.setLeft((int) (mostCurrent._screen.x));
return "";
}
/**
 * Draws a new seed in preview cell n, back at its home when home is true.
 */
public static String  _redrawcell(int _n,boolean _home) throws Exception{
randomizeCell(mostCurrent._previewcells[_n]);
if (_home) { 
mostCurrent._previewcells[_n].imv.setLeft(mostCurrent._previewcells[_n].x);
mostCurrent._previewcells[_n].imv.setTop(mostCurrent._previewcells[_n].y);
 };
return "";
}
/**
 * Sets the score and the highest score that a saved game holds, and redraws the score.
 */
public static String  _restorescore(int _value,int _highscore) throws Exception{
mostCurrent._score.value = _value;
mostCurrent._score.highScore = _highscore;
_drawtext(BA.NumberToString(mostCurrent._score.value),mostCurrent._score.cvs,mostCurrent._score.imv,mostCurrent._score.bmp,Common.True);
return "";
}
/**
 * What Back means on the screen that is up: the info panel closes, a running game is left as with
 * its exit button, a finished one as from the game-over panel, and the main screen asks to exit.
 */
public static String  _updatescreen() throws Exception{
if (_infopanelopen) { 
_pnlinfo_click();
 }else if (mostCurrent._game.pnl.getVisible()) { 
if (mostCurrent._game.active) { 
_btngameexit_click();
 }else {
_btnexitfromgameover_click();
 };
 }else {
confirmAppExit();
 };
return "";
}
/**
 * The main screen swipes out to the left while the info panel, parked at x = screen.x, swipes in
 * to 0.
 */
public static String  _btninfo_click() throws Exception{
_playsound(_sounds.click);
_startswipepanel(mostCurrent._mainscreen.pnl,_swipe_left,(int) (0),(int) (0));
_startswipepanel(mostCurrent._infopanel,_swipe_left,(int) (0),(int) (1));
_infopanelopen = Common.True;
return "";
}
/**
 * A click on the info panel swipes it out and the main screen back in.
 */
public static String  _pnlinfo_click() throws Exception{
// The info panel is now slot 0 and leaves to the right. The main screen, left at -screen.x by the
// earlier swipe, comes back in.
_playsound(_sounds.click);
_startswipepanel(mostCurrent._infopanel,_swipe_right,(int) (0),(int) (0));
_startswipepanel(mostCurrent._mainscreen.pnl,_swipe_right,(int) (0),(int) (1));
_infopanelopen = Common.False;
return "";
}
/**
 * Play returns to a game that was left by offering it on the continue panel; otherwise it starts
 * a game, the saved one when there is one.
 */
public static String  _btnplay_click() throws Exception{
_playsound(_sounds.click);
// Leaving a game with its exit button keeps player.active and clears game.active, which leads
// here.
if (mostCurrent._player.active && mostCurrent._game.active==false && mostCurrent._game.gameOverActive==false) { 
mostCurrent._continuepanel.beginX = (int) (mostCurrent._screen.x);
mostCurrent._continuepanel.endX = (int) ((mostCurrent._screen.x-mostCurrent._continuepanel.pnl.getWidth())/(double)2);
_showmessagepanel(mostCurrent._continuepanel);
continuePanelShowing = Common.True;
 }else {
// Whether the save file exists decides between the saved game and a new one.
_startgame(Common.File.Exists(Common.File.getDirRootExternal(),"exampleStudio/monkeyEggs/savedGame.txt"));
 };
return "";
}
public static String  _btnexit_click() throws Exception{
_playsound(_sounds.click);
confirmAppExit();
return "";
}
public static String  _btnsound_click() throws Exception{
toggleSound();
return "";
}
public static String  _btngameexit_click() throws Exception{
_playsound(_sounds.click);
confirmExit();
return "";
}
/**
 * Starts a new game, from the game screen or from the game-over panel, which leaves first.
 */
public static String  _btnredo_click() throws Exception{
_playsound(_sounds.click);
if (mostCurrent._game.active==false) { 
mostCurrent._gameoverpanel.endX = (int) (-(mostCurrent._gameoverpanel.pnl.getWidth()+2*mostCurrent._screen.scale));
mostCurrent._gameoverpanel.beginX = mostCurrent._gameoverpanel.pnl.getLeft();
_showmessagepanel(mostCurrent._gameoverpanel);
 };
_startgame(Common.False);
return "";
}
public static String  _btnexitfromgameover_click() throws Exception{
_playsound(_sounds.click);
slideOutGamePanels();
return "";
}
/**
 * The rewarded video opened: its watching time starts.
 */
public static String  _mwreward_adopened() throws Exception{
mostCurrent._score.rewardAdStartTime = DateTime.getNow();
return "";
}
/**
 * The rewarded video closed. Watched for rewardAdDelay ms, it earns three shuffles, and the next
 * reward waits nextRewardDelay ms. The next video is loaded.
 */
public static String  _mwreward_adclosed() throws Exception{
// Opened at t and closed 12000 ms later pays. Closed after 8000 ms it does not pay, and the wait
// before the next offer does not start either.
if (DateTime.getNow()-mostCurrent._score.rewardAdStartTime>=mostCurrent._score.rewardAdDelay) { 
_updateshuffles((int) (3));
_playsound(_sounds.award2);
mostCurrent._score.nextRewardDelayStartTime = DateTime.getNow();
mostCurrent._score.nextRewardDelayActive = Common.True;
 };
mostCurrent._rewardad.LoadAd(mostCurrent.activityBA);
return "";
}
	/**
	 * Ends panel rank's swipe where it belongs: the leaving panel (0) fully off screen on the side
	 * it moved to, the arriving one (1) at 0,0.
	 */
	public static String hidePanel(int rank) throws Exception {
		mostCurrent._animpanels[rank].active = false;
		if (rank == 0) {
			// oX -1 puts a panel leaving to the left at -screen.x, and oY 0 keeps its top at 0.
			mostCurrent._animpanels[rank].pnl.setLeft((int) (mostCurrent._animpanels[rank].oX * mostCurrent._screen.x));
			mostCurrent._animpanels[rank].pnl.setTop((int) (mostCurrent._animpanels[rank].oY * mostCurrent._screen.y));
		} else {
			mostCurrent._animpanels[rank].pnl.setLeft(0);
			mostCurrent._animpanels[rank].pnl.setTop(0);
		}
		return "";
	}

	/**
	 * Shows or hides a panel: visible, enabled, and front 1 brings it to the front. The other
	 * arguments hold the same values in every call and change nothing.
	 */
	public static String setPanelState(PanelWrapper pnl, boolean visible, boolean enabled, boolean option1, int option2, int option3, int front, boolean option4) throws Exception {
		pnl.setVisible(visible);
		pnl.setEnabled(enabled);
		if (front == 1) {
			pnl.BringToFront();
		}
		return "";
	}

	/**
	 * When the award counter reaches its goal the award screen comes in and the counter starts
	 * again; when the free-seed counter reaches its goal a free seed fills preview slot 2.
	 */
	public static String checkAward() throws Exception {
		// With the 800 goal, a 90-point merge at 750 opens the award screen and awardValue starts
		// again at 0, dropping the 40 over the goal.
		if (mostCurrent._score.awardValue >= mostCurrent._score.currentPointsForAward) {
			mostCurrent._score.awardValue = 0;
			mostCurrent._awardmessagepanel.beginX = (int) (mostCurrent._screen.x);
			mostCurrent._awardmessagepanel.endX = (int) ((mostCurrent._screen.x - mostCurrent._awardmessagepanel.pnl.getWidth()) / 2f);
			_showmessagepanel(mostCurrent._awardmessagepanel);
			mostCurrent._score.awardScreenActive = true;
			_resetanimation(mostCurrent._characteranims[63]);
			_playsound(_sounds.award5);
		}
		if (mostCurrent._score.currentPointsForFreeSeedCell >= mostCurrent._score.pointsForFreeSeedCell) {
			_seedfreecell();
		}
		return "";
	}

	/**
	 * Returns 1 and merges when the cell at (x, y) is on the grid, active and holds the match
	 * value: its egg flies into the match cell, which grows by one, and it empties. Else 0.
	 */
	public static int mergeCellWith(int x, int y) throws Exception {
		if (x < 0 || y < 0 || x >= mostCurrent._game.cellMax || y >= mostCurrent._game.cellMax) {
			return 0;
		}
		if (!mostCurrent._cells[x][y].active || mostCurrent._cells[x][y].value != mostCurrent._match.value) {
			return 0;
		}
		startCellMove(mostCurrent._cells[x][y], mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y], false);
		mostCurrent._cells[x][y].value = 0;
		_drawcell(mostCurrent._cells[x][y], 0);
		// The increment happens now, before the carrier lands. Later checks in the same pass still
		// compare against match.value, the value at the start of the pass.
		mostCurrent._cells[mostCurrent._match.x][mostCurrent._match.y].value++;
		return 1;
	}

	/**
	 * The first idle board cell carries from's egg to to's grid place in 5 frames of _updateframes.
	 * A shifting move then hands its value to to; a merging one shakes the match cell.
	 */
	public static String startCellMove(_celltype from, _celltype to, boolean shifting) throws Exception {
		for (int i = 0; i < mostCurrent._boardcells.length; i++) {
			_celltype cel = mostCurrent._boardcells[i];
			if (!cel.active) {
				cel.value = from.value;
				cel.gridX = to.gridX;
				cel.gridY = to.gridY;
				cel.shifting = shifting;
				cel.maxFrames = 5;
				cel.currentFrame = 0;
				// Steps are truncated: from x 0 to x 154 gives dx 30. The carrier is parked when
				// it lands, and the grid cell draws the egg in its own place.
				cel.dx = (int) ((to.x - from.x) / (double) cel.maxFrames);
				cel.dy = (int) ((to.y - from.y) / (double) cel.maxFrames);
				cel.imv.setLeft(from.x);
				cel.imv.setTop(from.y);
				_drawcell(cel, 1);
				_drawtext(BA.NumberToString(cel.value), cel.cvs, cel.imv, mostCurrent._eggbitmaps, false);
				cel.imv.BringToFront();
				cel.active = true;
				// Clearing the flag at once holds slideCells back until _updateframes sees every
				// carrier landed.
				_cellsshifting = false;
				return "";
			}
		}
		return "";
	}

	/**
	 * Each tick while playing: once no board cell moves, works through a queued shift. A settled
	 * column resolves the matches of its eggs one row a tick; an emptied row is redrawn.
	 */
	public static String slideCells() throws Exception {
		if (!_cellsshifting) {
			return "";
		}
		// A column comes before a row. A column checks one row per tick, and any merge it starts
		// clears _cellsshifting, so the next row waits for those carriers.
		if (mostCurrent._columnshiftqueue.active) {
			_celltype cel = mostCurrent._cells[mostCurrent._columnshiftqueue.x][mostCurrent._columnshiftqueue.y];
			if (cel.active && cel.value > 0) {
				highlightCell(cel);
				resolveMatches();
			}
			mostCurrent._columnshiftqueue.y++;
			if (mostCurrent._columnshiftqueue.y >= mostCurrent._game.cellMax) {
				mostCurrent._columnshiftqueue.active = false;
			}
		} else if (mostCurrent._rowshiftqueue.active) {
			redrawRow();
			mostCurrent._rowshiftqueue.active = false;
		}
		return "";
	}

	/**
	 * Writes the game as _loadsavedgame reads it: the score and the highest score, the highest
	 * seed value, the three score counters, then the active flag and the value of every cell, row
	 * by row.
	 */
	public static String saveGame() throws Exception {
		anywheresoftware.b4a.objects.collections.List s = new anywheresoftware.b4a.objects.collections.List();
		s.Initialize();
		s.Add(mostCurrent._score.value);
		s.Add(mostCurrent._score.highScore);
		s.Add(mostCurrent._game.highestSeedValue);
		s.Add(mostCurrent._score.currentPointsForFreeSeedCell);
		s.Add(mostCurrent._score.currentPointsForAward);
		s.Add(mostCurrent._score.awardValue);
		for (int row = 0; row < mostCurrent._game.cellMax; row++) {
			for (int col = 0; col < mostCurrent._game.cellMax; col++) {
				s.Add(mostCurrent._cells[col][row].active ? 1 : 0);
				s.Add(mostCurrent._cells[col][row].value);
			}
		}
		// The folder is created before writing. The file lies under the external root, at the path
		// that Play and game over check.
		Common.File.MakeDir(Common.File.getDirRootExternal(), "exampleStudio/monkeyEggs");
		Common.File.WriteList(Common.File.getDirRootExternal(), "exampleStudio/monkeyEggs/savedGame.txt", s);
		return "";
	}

	/**
	 * Offers three shuffles for a video once the wait after the last reward is over. Yes shows
	 * the video ad; its events grant the shuffles.
	 */
	public static String showShuffleRewardDialog() throws Exception {
		// Inside the wait the click does nothing. Once the wait is over the flag is cleared, so
		// later clicks ask again.
		if (mostCurrent._score.nextRewardDelayActive && DateTime.getNow() - mostCurrent._score.nextRewardDelayStartTime <= mostCurrent._score.nextRewardDelay) {
			return "";
		}
		mostCurrent._score.nextRewardDelayActive = false;
		// Only the positive button shows the video; its events then grant the shuffles.
		int result = Common.Msgbox2(BA.ObjectToCharSequence("Watch a video for 3 more shuffles?"), BA.ObjectToCharSequence("No shuffles left"), "Yes", "", "No", (Bitmap)(Common.Null), mostCurrent.activityBA);
		if (result == DialogResponse.POSITIVE) {
			mostCurrent._rewardad.Show(mostCurrent.activityBA);
		}
		return "";
	}
}
