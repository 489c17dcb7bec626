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
		appArrayList = new ArrayList<String>(); 
		mPrefHelper.putArrayList(PrefHelper.RECENT_PACKAGES, appArrayList);
	}
	
	public void checkApp(String app){
		L.d(appArrayList.toString());
		if (appArrayList.isEmpty()){
			appArrayList.add(app);
			
		}
		else {
			for (String listedApp : appArrayList){
				if(listedApp.equals(app)){
					appArrayList.remove(listedApp);
				}
				else appArrayList.add(app);
				mPrefHelper.putArrayList(PrefHelper.RECENT_PACKAGES, appArrayList);
			}
			} 
	}
	
	public ArrayList<String> getAppArrayList(){
		return mPrefHelper.getArrayList(PrefHelper.RECENT_PACKAGES);
	}
}
