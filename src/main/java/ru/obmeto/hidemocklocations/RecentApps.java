package ru.obmeto.hidemocklocations;

import android.content.Context;

import java.util.ArrayList;

public class RecentApps {
	private final PrefHelper mPrefHelper;
	private ArrayList<String> appArrayList;
	Context ct;
	RecentApps(Context ct){
		this.ct = ct;
		mPrefHelper = new PrefHelper(this.ct);
		appArrayList = mPrefHelper.getArrayList(PrefHelper.RECENT_PACKAGES);
	}
	
	public void checkApp(String app){
		L.d(appArrayList.toString());
		if (appArrayList.contains(app)){
			appArrayList.remove(app);
		}
		else appArrayList.add(app);
		mPrefHelper.putArrayList(PrefHelper.RECENT_PACKAGES, appArrayList);
	}
	
	public ArrayList<String> getAppArrayList(){
		return mPrefHelper.getArrayList(PrefHelper.RECENT_PACKAGES);
	}
}
