package monkey.eggs;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity {
	public static main mostCurrent;
	static boolean afterFirstLayout;
	BALayout layout;
	ActivityWrapper _activity;
    public static BA processBA;

    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
			// raiseEvent2 reports the activity_keypress handler's result. A null result counts the
			// same as true, so the key is handled and nothing else happens. The null check must
			// stay first, because res == true unboxes and would throw on null.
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
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
        /**
         * The menu item's title is the event sender. The raised event name is the listener's
         * eventName plus "_click".
         */
        public boolean onMenuItemClick(MenuItem item) {
            
		    processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            
			// Always reports the click as consumed, whatever the event handler does.
			return true;
		}
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// The activity is held weakly so a queued message does not keep a destroyed instance
			// alive. The identity check drops a message posted by an earlier instance after a
			// newer one has become mostCurrent.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			// The paused flag is cleared before activity_resume is raised, so the handler already
			// sees the activity as running.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	// Polls until the layout has a width, then fixes its size and runs the first-layout setup once.
	static class WaitForLayout implements Runnable {
		public void run() {
			// Shared across instances through a static flag, so the first-layout setup runs at
			// most once until something resets it.
			if (afterFirstLayout)
				return;
			// With no current activity, polling stops here and is not rescheduled.
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				// Retries every 5 ms until the view has been measured. A width of 0 means it has
				// not been laid out yet.
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured size into the layout params fixes the layout at its first
			// measured size, so later content cannot resize it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the callback, so any further WaitForLayout already posted
			// returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	// Redraws the reward cells once the reward delay has passed and the second cell is empty.
	public static String drawRewardAnimation() throws Exception{
// Both times are DateTime milliseconds, and the comparison is strict. With start 10000 and delay
// 3000, nothing is drawn at 13000 and drawing begins at 13001. Cell 1 must also hold value 0.
// Nothing here changes either condition, so every call that passes redraws again.
if (DateTime.getNow()-mostCurrent._score.nextRewardDelayStartTime>mostCurrent._score.nextRewardDelay && mostCurrent._shufflecells[(int) (1)].value==0) { 
// Cell 0 is cleared before drawing, so earlier content does not show through. The exit bitmap is
// drawn after the highlight, so it lands on top of it. A null source rect takes the whole bitmap
// and scales it into cellRect.
mostCurrent._shufflecells[(int) (0)].cvs.DrawColor(Colors.Transparent);
mostCurrent._shufflecells[(int) (0)].cvs.DrawBitmap(mostCurrent._highlightbitmap.getObject(),(Rect)(Common.Null),mostCurrent._game.cellRect.getObject());
mostCurrent._shufflecells[(int) (0)].cvs.DrawBitmap(mostCurrent._exitbitmap.getObject(),(Rect)(Common.Null),mostCurrent._game.cellRect.getObject());
_drawtext(" ",mostCurrent._shufflecells[(int) (1)].cvs,mostCurrent._shufflecells[(int) (1)].imv,mostCurrent._fadebitmaps,Common.True);
 };
// Always returns an empty string, whether or not anything was drawn.
return "";
}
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
/**
 * Initialize creates a new, unprepared wrapper for every sound, replacing any earlier ones. The
 * wrappers still need loading before use.
 */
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
// Fixed at 21 frames. Every slot gets its own empty wrapper, so no element is null, but none holds
// a bitmap yet.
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
// Ten _celltype objects are constructed but Initialize is not called on them. Their IsInitialized
// stays false and their imv and cvs stay null until each one is initialized.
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
/**
 * These are millisecond values in the same units as DateTime.getNow, which is why they are long
 * rather than int.
 */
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
// anmMonkey is constructed but not initialized. Its bmp array and wrappers are null until its own
// Initialize runs.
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
public static class _bonustype{
public boolean IsInitialized;
/**
 * This type spells its flag Active with a capital letter, unlike the other types' active field.
 */
public boolean Active;
public anywheresoftware.b4a.objects.ImageViewWrapper imv;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper tRect;
public int value;
public int currentFrame;
public int MaxFrames;
/**
 * Frame timing here is held as long, while the other animation types use int.
 */
public long frameDelay;
public long currentFrameDelay;
public int oX;
public int oY;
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
/**
 * Reward timing fields are in DateTime milliseconds. nextRewardDelay and nextRewardDelayStartTime
 * decide when drawRewardAnimation may draw.
 */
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
// Ten score bitmaps, each slot holding a fresh empty wrapper.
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
public static class _anmpaneldata{
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public int activePanel;
public int nextPanel;
public int oX;
/**
 * oY, endX and endY are floats for fractional movement between frames, while oX stays an int.
 */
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
/**
 * This type has no active flag. Initialize only zeroes the measurements.
 */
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
// Four button slots, each with a fresh unconfigured wrapper, so indexes 0 to 3 are never null
// after Initialize.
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
}
