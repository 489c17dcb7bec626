package ru.obmeto.hidemocklocations;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void recentAppsTogglesAndSavesEveryCall() {
		RecentApps recent = new RecentApps(RuntimeEnvironment.getApplication());
		recent.checkApp("a");
		assertEquals(asList("a"), recent.getAppArrayList());
		recent.checkApp("b");
		recent.checkApp("a");
		assertEquals(asList("b"), recent.getAppArrayList());
		new RecentApps(RuntimeEnvironment.getApplication()).checkApp("c");
		assertEquals(asList("b", "c"), recent.getAppArrayList());
	}

	@Test
	public void randomizerStaysInRange() {
		for (int i = 0; i < 200; i++) {
			long r = Randomizer.getRandom(3, 5);
			assertTrue(r >= 3 && r <= 5);
			assertTrue(Randomizer.getRandomLargeLetters(4).matches("[A-Z]{4}"));
			assertTrue(Randomizer.getRandomSmallLetters(4).matches("[a-z]{4}"));
		}
	}

	private int lock(String qualifiers, int rotation) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(rotation);
		new LockOrientation(activity).lock();
		return activity.getRequestedOrientation();
	}

	@Test
	public void lockOrientationKeepsCurrentOne() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, lock("port", Surface.ROTATION_0));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, lock("port", Surface.ROTATION_180));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, lock("land", Surface.ROTATION_90));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, lock("land", Surface.ROTATION_270));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LockOrientation lockOrientation = new LockOrientation(activity);
		lockOrientation.test();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		lockOrientation.unlock();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
	}
}
