package monkey.eggs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import anywheresoftware.b4a.objects.MediaPlayerWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts monkey.eggs.main as a launcher does and uses it as a player does. */
final class App {
	private static ActivityController<main> running;

	/** Starts the app in a new process; one that this test runs is closed first. */
	static main start() {
		if (running != null && running.get().getApplication() == RuntimeEnvironment.getApplication())
			running.pause().stop().destroy();
		main.processBA = null;
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the host's clock shows today's date
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		running = Robolectric.buildActivity(main.class).setup();
		run(100);
		return main.mostCurrent;
	}

	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void click(Object view) {
		((View) view).performClick();
		run(20);
	}

	/** Answers the next dialog with button which (DialogInterface.BUTTON_...). */
	static void answer(int which) {
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick());
	}

	static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		main.mostCurrent._game.pnl.getObject().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Drags preview seed slot onto grid cell (x, y), or anywhere when x is negative, and lets go. */
	static void drag(int slot, int x, int y) {
		main m = main.mostCurrent;
		int w = m._game.cellWidth;
		main._celltype seed = m._previewcells[slot];
		touch(MotionEvent.ACTION_DOWN, seed.x + w / 2f, seed.y + w / 2f);
		float tx = x < 0 ? 5 : x * w + w / 2f, ty = x < 0 ? 5 : m._game.offset + y * w + w / 2f;
		touch(MotionEvent.ACTION_MOVE, tx, ty);
		run(20);
		touch(MotionEvent.ACTION_UP, tx, ty);
		run(20);
	}

	/** Gives preview slot an egg seed of value, or a special seed of base 3 to 5 for value 0. */
	static void seed(int slot, int value, int base) throws Exception {
		main._celltype seed = main.mostCurrent._previewcells[slot];
		seed.value = value;
		main._drawcell(seed, base);
	}

	/** Makes grid cell (x, y) part of the grid, holding an egg of value (0 leaves it empty). */
	static main._celltype put(int x, int y, int value) throws Exception {
		main._celltype cell = main.mostCurrent._cells[x][y];
		main._resetcell(cell, 0, false);
		cell.value = value;
		if (value > 0)
			main._drawcell(cell, 1);
		return cell;
	}

	/** Starts a game on an empty board: only the cells the test puts are part of the grid. */
	static main newGame() throws Exception {
		main m = start();
		click(m._mainscreen.btnPlay.getObject());
		for (main._celltype[] column : m._cells)
			for (main._celltype cell : column) {
				cell.active = false;
				cell.value = 0;
				main._drawcell(cell, 6);
			}
		return m;
	}

	static int activeCells() {
		int n = 0;
		for (main._celltype[] column : main.mostCurrent._cells)
			for (main._celltype cell : column)
				if (cell.active)
					n++;
		return n;
	}

	static boolean playing(MediaPlayerWrapper sound) throws Exception {
		Field player = MediaPlayerWrapper.class.getDeclaredField("player");
		player.setAccessible(true);
		return shadowOf((MediaPlayer) player.get(sound)).getState() == ShadowMediaPlayer.State.STARTED;
	}
}
