/*
 * Robolectric tests that check the launcher entry point, MenuSelect, and its lesson button. Each
 * test starts from a freshly set-up activity and a registered click sound. The tests check the
 * button colour and wait-bar visibility, the 200 ms delay before one lesson intent, playback of
 * the click sound, and the state restored after pausing.
 */
package zenlazo.mohamed.arvegetables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MenuSelectTest {
	private ActivityController<MenuSelect> controller;
	private MenuSelect menu;

	@Before
	public void launch() {
		// Registers the click resource with ShadowMediaPlayer, with a 100 ms duration and no
		// preparation delay, so that menu.snd can be prepared without real audio.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://zenlazo.mohamed.arvegetables/" + R.raw.click), new ShadowMediaPlayer.MediaInfo(100, 0));
		// Resolves the launch intent to prove that MenuSelect, not MainActivity, is the launcher
		// activity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("zenlazo.mohamed.arvegetables");
		assertEquals(MenuSelect.class.getName(), launcher.getComponent().getClassName());
		controller = Robolectric.buildActivity(MenuSelect.class, launcher).setup();
		menu = controller.get();
	}

	private void assertMenu(int buttonColor, int barVisibility) {
		assertEquals(buttonColor, ((ColorDrawable) menu.findViewById(R.id.imageButton1).getBackground()).getColor());
		assertEquals(barVisibility, menu.findViewById(R.id.waitbar).getVisibility());
	}

	@Test
	public void launchShowsGreenButtonAndSlidingArrow() {
		assertMenu(Color.GREEN, View.INVISIBLE);
		Animation arrow = menu.findViewById(R.id.ImgArraowAnim).getAnimation();
		assertEquals(Animation.INFINITE, arrow.getRepeatCount());
	}

	@Test
	public void tapsOpenLessonOnceAfter200msAndPlayClick() throws Exception {
		// Makes startActivity fail unless the target activity is declared in the manifest.
		shadowOf(menu.getApplication()).checkActivities(true);
		View button = menu.findViewById(R.id.imageButton1);
		button.performClick();
		button.performClick();
		assertMenu(Color.GRAY, View.VISIBLE);
		// At 199 ms nothing has started yet, and one more millisecond reaches the 200 ms mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
		assertNull(shadowOf(menu).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent lesson = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), lesson.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, lesson.getFlags());
		assertNull(shadowOf(menu).getNextStartedActivity());
		ShadowMediaPlayer sound = shadowOf(menu.snd);
		// Polls for up to 5 s (500 × 10 ms), because playback may start off the test thread.
		for (int i = 0; i < 500 && sound.getState() == PREPARED; i++) Thread.sleep(10);
		assertEquals(STARTED, sound.getState());
		button.performClick();
		Thread.sleep(99);
		assertEquals(PREPARED, shadowOf(menu.snd).getState());
	}

	@Test
	public void backOnMenuRestoresGreenButton() {
		menu.findViewById(R.id.imageButton1).performClick();
		// Pausing and resuming stands in for returning to the menu, and the button must reset.
		controller.pause().resume();
		assertMenu(Color.GREEN, View.INVISIBLE);
	}
}
