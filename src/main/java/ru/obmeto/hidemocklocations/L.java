package ru.obmeto.hidemocklocations;

import android.util.Log;

public class L {
	public static void d(String message) {
		Log.d("HideMockLocations", message);
	}
}
