package ru.obmeto.hidemocklocations;

import android.graphics.drawable.Drawable;

public class App {
	private String name;
	private String packageName;
	private Drawable icon;
	private boolean boxSelect;

	App(String name, String packageName, Drawable icon, boolean boxSelect, int iconRes) {
		this.name = name;
		this.packageName = packageName;
		this.icon = icon;
		this.boxSelect = boxSelect;
	}

	public String getName() {
		return name;
	}

	public String getPackage() {
		return packageName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public boolean isBoxSelect() {
		return boxSelect;
	}

	public void setBoxSelect(boolean boxSelect) {
		this.boxSelect = boxSelect;
	}
}
