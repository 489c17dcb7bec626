package ru.obmeto.hidemocklocations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private Intent open(Class<? extends Activity> screen, int text) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		assertEquals(activity.getString(text), ((TextView) activity.findViewById(R.id.info_text)).getText().toString());
		activity.findViewById(R.id.info_button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void installMockLocationsOpensStorePage() {
		Intent intent = open(InstallMockLocations.class, R.string.install_mock_locations);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=ru.obmeto.mocklocations", intent.getDataString());
	}

	@Test
	public void installXPosedOpensDownloadPage() {
		Intent intent = open(InstallXPosed.class, R.string.install_xposed);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("http"));
		assertTrue(intent.getDataString().contains("de.robv.android.xposed.installer"));
	}

	@Test
	public void notWorkOpensXposedInstaller() throws Exception {
		ComponentName installer = new ComponentName("de.robv.android.xposed.installer", "de.robv.android.xposed.installer.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(installer);
		pm.addIntentFilterForActivity(installer, launcher);
		assertEquals(installer, open(NotWorkActivity.class, R.string.not_work).getComponent());
	}
}
