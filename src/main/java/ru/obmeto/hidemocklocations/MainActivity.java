package ru.obmeto.hidemocklocations;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainActivity extends AppCompatActivity {

	final String ATTRIBUTE_NAME_APP = "app";
	final String ATTRIBUTE_CHECKED_APP = "checked";
	final String ATTRIBUTE_NAME_PACKAGE = "package";
	final String ATTRIBUTE_IMAGE = "image";
	private PackageManager pm;
	private PrefHelper mPrefHelper;
	private ListView listViewAllApps;
	private Toolbar toolbar;
	public Context ct;
	private LockOrientation mLockOrientation;
	private ArrayList<App> allAppsList;
	private MaterialSearchView searchView;
	private ArrayList<String> preSelectedApps;
	private boolean selftest = false; // SET TRUE IF SELF TEST OK
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		toolbar = findViewById(R.id.toolbar);
		listViewAllApps = findViewById(R.id.listViewAllApps);
		setSupportActionBar(toolbar);

		ct = this;
		allAppsList = new ArrayList<App>();
		FloatingActionButton fab = findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
					ArrayList<App> changedApps = getChangedApps();
					if (changedApps.isEmpty()) {
						finish();
					} else {
						String appName = "Chosed app";
						if (!changedApps.isEmpty())
							appName = changedApps.get(0).getName();
						String st;
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
							st = getResources().getString(R.string.restart_info,
									appName);
						} else {
							st = getResources().getString(R.string.restart_info_v26,
									appName);
						}
						final AlertDialog.Builder builder = new AlertDialog.Builder(
								MainActivity.this);
						builder.setTitle(getString(R.string.restart))
								.setMessage(
										st)
								.setCancelable(false)
								.setNegativeButton(
										getString(R.string.go_apps_info),
										new DialogInterface.OnClickListener() {
											public void onClick(
													final DialogInterface dialog,
													final int id) {
												for (App app : getChangedApps()) {

													Intent intent = new Intent(
															Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
													intent.setData(Uri
															.parse("package:"
																	+ app.getPackage()));
													startActivity(intent);
												}
												dialog.cancel();
												finish();
											}
										});
						final AlertDialog alert = builder.create();
						alert.show();
					}

			}
		});

		if (!checkNecessaryApp())
			finish();


		mPrefHelper = new PrefHelper(this);
		mPrefHelper.putString("1", "vaule"); // Create settings file
		preSelectedApps = mPrefHelper.getArrayList(PrefHelper.SELECTED_PACKAGES);

		listViewAllApps.addHeaderView(getLayoutInflater().inflate(
				R.layout.header_list, null));
		listViewAllApps.addFooterView(getLayoutInflater().inflate(
				R.layout.footer_list, null));

		mLockOrientation = new LockOrientation(this);

		new fillListTask().execute();
		showSelftestMessage();

		// Create the search view
		searchView = findViewById(R.id.search_view);
		searchView.setOnQueryTextListener(getSearchListener());
		searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

			@Override
			public void onSearchViewShown() {
				mLockOrientation.lock();
			}

			@Override
			public void onSearchViewClosed() {
				mLockOrientation.unlock();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		searchView.setOnQueryTextListener(null);
	}

	@Override
	public void onBackPressed() {
		if (searchView.isSearchOpen()) {
			searchView.closeSearch();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPrefHelper.makeWorldReadable();
	}

	private MaterialSearchView.OnQueryTextListener getSearchListener() {
		return new MaterialSearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (newText != null && !newText.isEmpty()) {
					ArrayList<App> listFound = new ArrayList<App>();
					for (App app : allAppsList) {

						if (app.getName().toLowerCase()
								.contains(newText.toLowerCase())
								|| app.getPackage().toLowerCase()
										.contains(newText.toLowerCase())) {
							listFound.add(app);
						}
						AppAdapter appAdapter = new AppAdapter(ct, listFound);
						listViewAllApps.setAdapter(appAdapter);
					}
				} else {
					if (allAppsList != null) {
						AppAdapter appAdapter = new AppAdapter(ct, allAppsList);
						listViewAllApps.setAdapter(appAdapter);
					}
				}
				return false;
			}
		};
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);

		// Get the menu item.
		MenuItem item = menu.findItem(R.id.action_search);
		item.setVisible(isShowSearch);

		// Attach the search view to the menu item
		searchView.setMenuItem(item);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	private Boolean isShowSearch = false;

	private void showSearch(Boolean isShow) {
		isShowSearch = isShow;
		invalidateOptionsMenu();
	}

	private boolean checkNecessaryApp() {
		List<ApplicationInfo> app = getPackageManager().getInstalledApplications(
				0);
		return checkNecessaryApp(app);
	}

	private boolean checkNecessaryApp(List<ApplicationInfo> apps) {
		boolean isMockLocationsInstalled = false;
		boolean isXPossedInstalled = false;
		boolean result = true;
		for (ApplicationInfo appInf : apps) {
			if (appInf.packageName.equals("ru.obmeto.mocklocations")) {
				isMockLocationsInstalled = true;
			}
			if (appInf.packageName.equals("de.robv.android.xposed.installer")) {
				isXPossedInstalled = true;
			}
		}

		// Show necessary dialog
		if (!isMockLocationsInstalled) {
			showInstallMockLocationsDialog();
			result = false;
		}

		if (!isXPossedInstalled) {
			showInstallXposedDialog();
			result = false;
		}

		return result;
	}

	private void showInstallMockLocationsDialog() {
		Intent intent = new Intent(this, InstallMockLocations.class);
		startActivity(intent);
	}

	private void showInstallXposedDialog() {
		Intent intent = new Intent(this, InstallXPosed.class);
		startActivity(intent);
	}

	private ArrayList<String> getHiddenPackages() {
		ArrayList<String> result = new ArrayList<String>();
		result.add("ru.obmeto.mocklocations");
		result.add("ru.obmeto.hidemocklocations");
		result.add("de.robv.android.xposed.installer");
		return result;
	}

	private List<App> sortApps(ArrayList<App> sortAppList) {
		Collections.sort(sortAppList, new Comparator<App>() {
			public int compare(App o1, App o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});

		Collections.sort(sortAppList, new Comparator<App>() {
			public int compare(App o1, App o2) {
				return (o2.isBoxSelect() + "").compareTo(o1.isBoxSelect() + "");
			}
		});
		return sortAppList;
	}

	private void waitLayoutShow() {
		findViewById(R.id.waitLayout).setVisibility(View.VISIBLE);
	}

	private void waitLayoutHide() {
		findViewById(R.id.waitLayout).setVisibility(View.GONE);
	}

	private void showSelftestMessage() {
		if (!selftest) {
			View notWorkingL = findViewById(R.id.not_working_header);
			View workingL = findViewById(R.id.working_header);
			notWorkingL.setVisibility(View.VISIBLE);
			workingL.setVisibility(View.GONE);
			Button headderBt = findViewById(R.id.header_button);
			headderBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(MainActivity.this, NotWorkActivity.class));
					android.os.Process.killProcess(android.os.Process.myPid());

				}
			});
		}
	}

	private ArrayList<App> getChangedApps() {
		ArrayList<App> result = new ArrayList<App>();
		ArrayList<String> postSelectedApps = mPrefHelper.getArrayList(PrefHelper.SELECTED_PACKAGES);
		ArrayList<String> packages = getDifferentStrings(preSelectedApps,
				postSelectedApps);
		for (App app : allAppsList) {
			if (packages.contains(app.getPackage())) {
				result.add(app);
			}
		}
		return result;
	}

	private ArrayList<String> getDifferentStrings(ArrayList<String> pre,
			ArrayList<String> post) {
		ArrayList<String> result = new ArrayList<String>();
		result.addAll(pre);
		ArrayList<String> forAdd = new ArrayList<String>();
		ArrayList<String> forDel = new ArrayList<String>();

		for (String p : post) {
			if (result.contains(p)) {
				forDel.add(p);
			}else{
				forAdd.add(p);
			}
		}
		result.removeAll(forDel);
		result.addAll(forAdd);
		return result;
	}

	class fillListTask extends AsyncTask<Void, Void, ArrayList<App>> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLockOrientation.lock();

			pd = new ProgressDialog(ct);
			pd.setMessage(getString(R.string.please_wait));
			waitLayoutShow();
			showSearch(false);
		}

		@Override
		protected ArrayList<App> doInBackground(Void... params) {
			pm = ct.getPackageManager();
			ArrayList<String> hiddenPackages = getHiddenPackages(); // get
			// hidden
			// packages
			List<ApplicationInfo> apps = pm.getInstalledApplications(0); // get
			// all
			// apps
			ArrayList<App> appList = new ArrayList<App>();
			ArrayList<String> filteredApps = new ArrayList<String>();
			ArrayList<String> selectedPackages = mPrefHelper
					.getSelectedPackages();

			for (ApplicationInfo appInfo : apps) {
				if (!hiddenPackages // skip hidden apps
						.contains(appInfo.packageName)) {
					
					appList.add(new App(appInfo.loadLabel(pm).toString(),
							appInfo.packageName, appInfo
									.loadIcon(pm), selectedPackages
									.contains(appInfo.packageName),appInfo.icon));		
				}
			}
			sortApps(appList);
			return appList;
		}

		@Override
		protected void onPostExecute(ArrayList<App> result) {
			super.onPostExecute(result);

			allAppsList = result;
			AppAdapter appAdapter = new AppAdapter(ct, allAppsList); 
			listViewAllApps.setAdapter(appAdapter);
			waitLayoutHide();
			mLockOrientation.unlock();
			showSearch(true);
		}

	}

}
