/*
 * Drives MainActivity under Robolectric. Before each test, every raw clip is registered with the
 * shadow media player, and every player the activity creates is recorded in order. Tests touch the
 * pager and advance the main looper by hand to step the background flash. The recorded players let
 * them check the newest player's source and state across hotspot presses, clip end, pause, paging
 * and the info dialog.
 */
package cyromex.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** MainActivity launched as the start launches it, on a 720x1280 screen: hotspots sit 180,340 in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
	/**
	 * Fully opaque ARGB colours that the layout background alternates between while a clip plays.
	 */
	private static final int WHITE = 0xFFFFFFFF, YELLOW = 0xFFFFFF00;
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ViewPager pager;

	@Before
	public void launch() throws Exception {
		// Each R.raw field holds a clip id. Registering every clip as 1000 ms long with no
		// preparation delay gives the shadow player a known duration, so a clip ends after 1000 ms
		// of looper time.
		for (Field clip : R.raw.class.getFields()) {
			ShadowMediaPlayer.addMediaInfo(source(clip.getInt(null)), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		// Creation order is kept, so lastPlayer is always the most recently created player.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
		activity = controller.get();
		pager = activity.findViewById(R.id.img);
	}

	private static DataSource source(int clip) {
		// The DataSource comparisons hold only if this URI matches the one the activity plays
		// from.
		return DataSource.toDataSource("android.resource://cyromex.main/" + clip);
	}

	private boolean touch(int x, int y) {
		// Sends a bare ACTION_DOWN at screen coordinates; the result tells whether the pager
		// consumed it.
		return pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private void idle(long ms) {
		// Runs main-looper tasks due within ms milliseconds; idle(0) runs only what is already
		// due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private int background() {
		return ((ColorDrawable) activity.findViewById(R.id.relativelayout).getBackground()).getColor();
	}

	private ShadowMediaPlayer lastPlayer() {
		return players.get(players.size() - 1);
	}

	/** Drags most of a page to the left and lets the pager settle, drawing frames as a screen does. */
	private void swipe() {
		pager.beginFakeDrag();
		pager.fakeDragBy(-600);
		pager.endFakeDrag();
		// Drawing the decor view each frame lets the pager's scroll advance, because scrolling is
		// computed during drawing.
		Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 10; frame++) {
			idle(100);
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	private int carOnScreen() {
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView page = (ImageView) pager.getChildAt(i);
			// The page whose left edge equals the pager's scroll offset is the one filling the
			// screen. A result of 0 means no page lines up, for example mid-scroll.
			if (page.getLeft() == pager.getScrollX()) {
				return shadowOf(page.getDrawable()).getCreatedFromResId();
			}
		}
		return 0;
	}

	@Test
	public void launchShowsFullscreenPagerOfEightCarsAndInfoButton() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(8, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.audi, carOnScreen());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button_Info).getVisibility());
	}

	@Test
	public void hotspotPlaysItsClipWhileBackgroundFlashesEvery200ms() {
		assertTrue(touch(357, 479));
		assertEquals(source(R.raw.l0), lastPlayer().getDataSource());
		assertEquals(State.STARTED, lastPlayer().getState());
		// The first due flash step shows white, and each further 200 ms flips the colour.
		idle(0);
		assertEquals(WHITE, background());
		idle(200);
		assertEquals(YELLOW, background());
		idle(200);
		assertEquals(WHITE, background());
	}

	@Test
	public void touchOutsideEveryHotspotPlaysNothing() {
		assertFalse(activity.onTouch(pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 357, 300, 0)));
		assertTrue(players.isEmpty());
	}

	@Test
	public void secondPressReleasesFirstPlayerAndKeepsOneFlashEvery200ms() {
		touch(357, 479);
		idle(100);
		ShadowMediaPlayer first = lastPlayer();
		// This second hotspot is pressed during the first clip. The flash must then change after
		// exactly 200 ms and not at 199, which shows only one timer is running.
		touch(357, 560);
		assertEquals(State.END, first.getState());
		assertEquals(source(R.raw.e0), lastPlayer().getDataSource());
		idle(0);
		int colour = background();
		idle(199);
		assertEquals(colour, background());
		idle(1);
		assertNotEquals(colour, background());
	}

	@Test
	public void clipEndStopsFlashingAndReleasesPlayer() {
		touch(357, 479);
		// 1100 ms passes the registered 1000 ms length, so the completion has fired.
		idle(1100);
		assertEquals(State.END, lastPlayer().getState());
		assertEquals(WHITE, background());
		// 400 ms spans two flash periods, so an unchanged white shows the timer is gone.
		idle(400);
		assertEquals(WHITE, background());
	}

	@Test
	public void pauseDuringClipStopsFlashingAndReleasesPlayer() {
		touch(357, 479);
		idle(200);
		assertEquals(YELLOW, background());
		controller.pause();
		assertEquals(State.END, lastPlayer().getState());
		assertEquals(WHITE, background());
		idle(400);
		assertEquals(WHITE, background());
	}

	@Test
	public void pagerMoveDuringClipStopsClipAndFlashing() {
		touch(357, 479);
		idle(200);
		pager.beginFakeDrag();
		// A 100-pixel drag starts a page move without completing a page change, and that alone
		// must end the clip.
		pager.fakeDragBy(-100);
		assertEquals(State.END, lastPlayer().getState());
		assertEquals(WHITE, background());
	}

	@Test
	public void swipedPageShowsItsCarAndItsOwnHotspotsPlayTheirClips() {
		swipe();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.bmw, carOnScreen());
		// Each page keeps its own hotspots: here the second car plays ul1, while the fourth car's
		// point below plays e0.
		assertTrue(touch(356, 610));
		assertEquals(source(R.raw.ul1), lastPlayer().getDataSource());
		swipe();
		swipe();
		assertEquals(R.drawable.honda, carOnScreen());
		assertTrue(touch(417, 848));
		assertEquals(source(R.raw.e0), lastPlayer().getDataSource());
	}

	@Test
	public void infoButtonOpensCarKeyDialogThatOkCloses() {
		activity.findViewById(R.id.button_Info).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Car Key", shadowOf(dialog).getTitle());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs pending main-looper work from the click before checking that the dialog closed.
		idle(0);
		assertFalse(dialog.isShowing());
	}
}
