package ru.obmeto.hidemocklocations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

public class PrefHelper {
	public static final String NAME_PREF_FILE = "p";
	public static final String SELECTED_PACKAGES = "selected_packages";
	public static final String RECENT_PACKAGES = "recent_packages";
	private Context ct;
	private SharedPreferences sPref;

	PrefHelper(Context _ct) {
		ct = _ct;
		sPref = ct.getSharedPreferences(NAME_PREF_FILE, Context.MODE_PRIVATE);

		// Fill if first executing
		fillIsInstall();

	}
	
	public void makeWorldReadable(){
		File prefsDir = new File(ct.getApplicationInfo().dataDir, "shared_prefs");
        File prefsFile = new File(prefsDir, NAME_PREF_FILE+".xml");
        if (prefsFile.exists()) {
            prefsFile.setReadable(true, false);	
        }
	}
	

	private void fillIsInstall() {
		String install = "install";
		if (getString(install, "0").equals("0")) {
			putString(install, "1");
		}
	}

	public void putString(String itemName, String vaule) {
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString(itemName, vaule);
		ed.commit();
	}

	public String getString(String itemName, String defaultVaule) {
		return sPref.getString(itemName, defaultVaule);
	}

	public void putStringSet(String itemName, Set<String> vaule) {
		SharedPreferences.Editor ed = sPref.edit();
		ed.remove(itemName);
		ed.putStringSet(itemName, vaule);
		ed.apply();
	}

	public Set<String> getStringSet(String itemName, Set<String> defaultVaule) {
		return sPref.getStringSet(itemName, defaultVaule);
	}

	public void putArrayList(String itemName, ArrayList<String> vaule) {
		 SharedPreferences.Editor ed = sPref.edit();
		 GsonBuilder builder = new GsonBuilder();
	       Gson gson = builder.create();
	         ed.putString(itemName, gson.toJson(vaule));
	       ed.commit();
	}

	public ArrayList<String> getArrayList(String itemName) {
		ArrayList<String> result = new ArrayList<String>();
		try {
			GsonBuilder builder = new GsonBuilder();
			Gson gson = builder.create();
			ArrayList<String> defaultVaule = new ArrayList<String>();
			String vaule = sPref.getString(itemName, gson.toJson(defaultVaule));

			result = gson.fromJson(vaule, ArrayList.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return result;
	}

	public ArrayList<String> getSelectedPackages() {
		return getArrayList(SELECTED_PACKAGES);
	}

}
