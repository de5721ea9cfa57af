/*
 * Robolectric tests of the main screen, the info panel, sound, the hardware keys and leaving. Each
 * test starts the app with App.start, clicks its views through App.click or sends key presses
 * through key, and then reads the app's state, view positions and backgrounds. A dialog answer is
 * queued with App.answer before the click or key that opens the dialog. The main screen occupies
 * 320 by 470 pixels, and a slid-out panel sits at −320 or 320.
 */
package monkey.eggs;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

/** [A] the start and [B] the screens: main screen buttons, info, sound, keys, leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	@Test
	public void startShowsTheMainScreenWithItsFourButtons() {
		main m = App.start();
		Rect screen = new Rect(0, 0, 320, 470);
		// Each of these views must be fully on screen, show in the window and have a background.
		for (ViewWrapper<?> view : new ViewWrapper<?>[] {m._mainscreen.btnInfo, m._mainscreen.btnPlay, m._mainscreen.btnExit, m._mainscreen.btnSound, m._mainscreen.lblHighestScore}) {
			Rect shown = new Rect();
			assertTrue(view.getObject().getGlobalVisibleRect(shown));
			assertTrue(screen.contains(shown));
			assertNotNull(view.getObject().getBackground());
		}
		assertFalse(m._game.pnl.getObject().isShown());
	}

	@Test
	public void infoButtonSwipesTheInfoPanelInAndAClickSwipesItOut() throws Exception {
		main m = App.start();
		App.click(m._mainscreen.btnInfo.getObject());
		// The button's click sound starts playing.
		assertTrue(App.playing(main._sounds.click));
		App.run(1000);
		assertTrue(main._infopanelopen);
		assertEquals(0, m._infopanel.getLeft());
		assertEquals(-320, m._mainscreen.pnl.getLeft());
		// The info panel becomes the overlay panel while it is open, and the main screen takes
		// that role back once it closes.
		assertSame(m._infopanel, m._overlaypanel);
		App.click(m._infopanel.getObject());
		App.run(1000);
		assertFalse(main._infopanelopen);
		assertEquals(0, m._mainscreen.pnl.getLeft());
		assertEquals(320, m._infopanel.getLeft());
		assertSame(m._mainscreen.pnl, m._overlaypanel);
	}

	@Test
	public void soundButtonsTurnSoundOffAndOnOnBothScreens() throws Exception {
		main m = App.start();
		App.click(m._mainscreen.btnSound.getObject());
		assertFalse(main._sounds.active);
		assertShows("soundOff.png", m._mainscreen.btnSound, m._game.btnSound);
		// With sound off, the click sound does not play.
		assertFalse(App.playing(main._sounds.click));
		App.click(m._game.btnSound.getObject());
		assertTrue(main._sounds.active);
		assertShows("soundOn.png", m._mainscreen.btnSound, m._game.btnSound);
		// The click that turns sound back on plays its click sound.
		assertTrue(App.playing(main._sounds.click));
	}

	private static void assertShows(String image, ViewWrapper<?>... views) throws Exception {
		for (ViewWrapper<?> view : views)
			assertTrue(Common.LoadBitmap(Common.File.getDirAssets(), image).getObject().sameAs(((BitmapDrawable) view.getObject().getBackground()).getBitmap()));
	}

	@Test
	public void volumeKeysChangeTheMusicStreamAndGoToTheSystemAtTheLimit() {
		main m = App.start();
		AudioManager audio = (AudioManager) m.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
		// Volume up is consumed while the stream is below its maximum; at the maximum it is not
		// consumed and falls through to the system.
		assertTrue(key(m, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(key(m, KeyEvent.KEYCODE_VOLUME_UP));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		// The same holds at the lower limit: from 1 down to 0 the key is consumed, and at 0 it is
		// not.
		assertTrue(key(m, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(key(m, KeyEvent.KEYCODE_VOLUME_DOWN));
	}

	private static boolean key(main m, int code) {
		// Returns whether the key was consumed, after running the looper for 20 ms.
		boolean consumed = m.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		App.run(20);
		return consumed;
	}

	@Test
	public void backClosesTheInfoPanelLeavesAGameAndAsksBeforeLeavingTheApp() throws Exception {
		main m = App.start();
		App.click(m._mainscreen.btnInfo.getObject());
		App.run(1000);
		assertTrue(key(m, KeyEvent.KEYCODE_BACK));
		App.run(1000);
		assertFalse(main._infopanelopen);
		assertEquals(0, m._mainscreen.pnl.getLeft());
		// On the main screen, back opens the leave dialog; the neutral answer keeps the app
		// running.
		App.answer(BUTTON_NEUTRAL);
		assertTrue(key(m, KeyEvent.KEYCODE_BACK));
		assertFalse(m.isFinishing());
		App.click(m._mainscreen.btnPlay.getObject());
		// During a game, back with the positive answer ends the game and returns to the main
		// screen without finishing the activity.
		App.answer(BUTTON_POSITIVE);
		assertTrue(key(m, KeyEvent.KEYCODE_BACK));
		assertFalse(m._game.active);
		assertTrue(m._mainscreen.pnl.getVisible());
		assertFalse(m.isFinishing());
	}

	@Test
	public void gameExitButtonLeavesTheGameOnJustExitAndChangesNothingOnCancel() throws Exception {
		main m = App.newGame();
		// The neutral answer cancels and leaves the game running; the positive answer exits
		// without saving.
		App.answer(BUTTON_NEUTRAL);
		App.click(m._game.btnExit.getObject());
		assertTrue(m._game.active);
		assertTrue(m._game.pnl.getVisible());
		assertFalse(m._mainscreen.pnl.getVisible());
		App.answer(BUTTON_POSITIVE);
		App.click(m._game.btnExit.getObject());
		assertFalse(m._game.active);
		assertFalse(m._game.pnl.getVisible());
		assertTrue(m._mainscreen.pnl.getVisible());
	}

	@Test
	public void playOffersTheGameThatWasLeftAndItRunsOnWhereItStood() throws Exception {
		main m = App.newGame();
		App.put(3, 3, 0);
		App.answer(BUTTON_POSITIVE);
		App.click(m._game.btnExit.getObject());
		App.click(m._mainscreen.btnPlay.getObject());
		App.run(1000);
		assertTrue(main.continuePanelShowing);
		// Play shows the continue panel centred on the screen.
		assertEquals((320 - m._continuepanel.pnl.getWidth()) / 2, m._continuepanel.pnl.getLeft());
		App.click(m._continuepanel.btn[0].getObject());
		App.run(1000);
		assertTrue(m._continuepanel.pnl.getLeft() < -m._continuepanel.pnl.getWidth());
		assertTrue(m._game.active);
		assertTrue(m._game.pnl.getVisible());
		assertFalse(m._mainscreen.pnl.getVisible());
		App.seed(0, 2, 1);
		App.drag(0, 3, 3);
		// The empty grid cell from before leaving is still there and takes the 2.
		assertEquals(2, m._cells[3][3].value);
	}

	@Test
	public void exitButtonEndsTheAppOnYesOnly() {
		main m = App.start();
		App.answer(BUTTON_NEUTRAL);
		App.click(m._mainscreen.btnExit.getObject());
		assertFalse(m.isFinishing());
		App.answer(BUTTON_POSITIVE);
		App.click(m._mainscreen.btnExit.getObject());
		assertTrue(m.isFinishing());
		// The positive answer finishes the activity and kills the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
