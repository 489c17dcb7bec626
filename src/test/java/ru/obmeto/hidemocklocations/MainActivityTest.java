package ru.obmeto.hidemocklocations;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String ALPHA = "com.example.alpha", BETA = "com.example.beta", GAMMA = "org.example.gamma";
	private final PausedExecutorService executor = new PausedExecutorService();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/** Installs the packages, labelled by their last part, and starts the app from its launcher intent. */
	private void start(String... packages) {
		for (String pkg : packages) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = pkg;
			info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ru.obmeto.hidemocklocations");
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
	}

	private void load() {
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void startAndLoad() {
		start("ru.obmeto.mocklocations", "de.robv.android.xposed.installer", BETA, ALPHA, GAMMA);
		load();
	}

	private AppAdapter adapter() {
		ListView list = activity.findViewById(R.id.listViewAllApps);
		return (AppAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private List<String> rows() {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < adapter().getCount(); i++)
			result.add(adapter().getItem(i).getPackage());
		return result;
	}

	private CheckBox box(String pkg) {
		return adapter().getView(rows().indexOf(pkg), null, null).findViewById(R.id.app_check);
	}

	private Menu menu() {
		return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
	}

	private void search(String text) {
		((EditText) ((ViewGroup) activity.findViewById(R.id.search_view)).getChildAt(0)).setText(text);
	}

	private List<String> selected() {
		return new PrefHelper(activity).getSelectedPackages();
	}

	@Test
	public void startWithoutNeededAppsOpensBothScreensAndFinishes() {
		start();
		// the last started activity comes first
		assertEquals(InstallXPosed.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(InstallMockLocations.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listShowsOtherAppsTickedFirstThenByLabel() {
		new PrefHelper(RuntimeEnvironment.getApplication()).putArrayList(PrefHelper.SELECTED_PACKAGES,
				new ArrayList<String>(asList(GAMMA)));
		start("ru.obmeto.mocklocations", "de.robv.android.xposed.installer", BETA, ALPHA, GAMMA);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.waitLayout).getVisibility());
		assertFalse(menu().findItem(R.id.action_search).isVisible());
		load();

		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(asList(GAMMA, ALPHA, BETA), rows());
		assertTrue(box(GAMMA).isChecked());
		assertFalse(box(ALPHA).isChecked());
		assertEquals(View.GONE, activity.findViewById(R.id.waitLayout).getVisibility());
		assertTrue(menu().findItem(R.id.action_search).isVisible());
	}

	@Test
	public void tickSavesAtOnceAlsoWhileSearching() {
		startAndLoad();
		box(ALPHA).performClick();
		box(GAMMA).performClick();
		assertEquals(asList(ALPHA, GAMMA), selected());
		search("bet");
		assertEquals(asList(BETA), rows());
		box(BETA).performClick();
		assertEquals(asList(ALPHA, GAMMA, BETA), selected());
		search("");
		box(ALPHA).performClick();
		assertEquals(asList(GAMMA, BETA), selected());
	}

	@Test
	public void doneButtonFinishesOrOpensAppInfoOfChangedApps() {
		startAndLoad();
		activity.findViewById(R.id.fab).performClick();
		assertTrue(activity.isFinishing());

		startAndLoad();
		box(BETA).performClick();
		box(ALPHA).performClick();
		box(GAMMA).performClick();
		box(GAMMA).performClick();
		activity.findViewById(R.id.fab).performClick();
		assertFalse(activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.restart_info_v26, "alpha"), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (String pkg : asList(BETA, ALPHA)) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
			assertEquals("package:" + pkg, intent.getDataString());
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchFiltersByLabelOrPackageAndBackClosesIt() {
		startAndLoad();
		menu().performIdentifierAction(R.id.action_search, 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		search("ALP");
		assertEquals(asList(ALPHA), rows());
		search("ORG.");
		assertEquals(asList(GAMMA), rows());
		search("");
		assertEquals(3, rows().size());
		search("zzz");
		activity.onBackPressed();
		assertEquals(3, rows().size());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void notWorkingHeaderOpensNotWorkScreenAndEndsProcess() {
		startAndLoad();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.not_working_header).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.working_header).getVisibility());
		activity.findViewById(R.id.header_button).performClick();
		assertEquals(NotWorkActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void pauseMakesPreferencesWorldReadable() throws Exception {
		startAndLoad();
		File prefs = new File(activity.getApplicationInfo().dataDir, "shared_prefs/p.xml");
		assertTrue(prefs.setReadable(false, false) && prefs.setReadable(true, true));
		controller.pause();
		assertTrue(Files.getPosixFilePermissions(prefs.toPath()).contains(PosixFilePermission.OTHERS_READ));
	}
}
