package ru.obmeto.hidemocklocations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

public class LockOrientation {
	Activity act;

	public LockOrientation(Activity act){
		this.act = act;
	}
	
	@SuppressLint("InlinedApi")
	public void lock(){

		switch (act.getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else { // Android 2.2 (API 8) и выше
				int rotation = act.getWindowManager()
						.getDefaultDisplay().getRotation();
				if (rotation == Surface.ROTATION_0
						|| rotation == Surface.ROTATION_90) {
					act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				}
			}
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else { // Android 2.2 (API 8) и выше
				int rotation = act.getWindowManager()
						.getDefaultDisplay().getRotation();
				if (rotation != Surface.ROTATION_90
						&& rotation != Surface.ROTATION_180) {
					act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				}

			} 
			break;
		}
		// Поворот экрана выключен
	}
	
	public void unlock(){
		act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	
	public void test(){
		act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
}
