package ru.obmeto.hidemocklocations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppAdapter extends BaseAdapter {
	private Context ct;
	private ArrayList<App> apps;

	AppAdapter(Context ct, ArrayList<App> apps) {
		this.ct = ct;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public App getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(ct).inflate(R.layout.item_app, parent, false);
		}
		final App app = getItem(position);
		((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(app.getIcon());
		((TextView) view.findViewById(R.id.app_name)).setText(app.getName());
		((TextView) view.findViewById(R.id.app_package)).setText(app.getPackage());
		CheckBox box = view.findViewById(R.id.app_check);
		box.setChecked(app.isBoxSelect());
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save at once; the saved list may hold apps that a search hides
				app.setBoxSelect(((CheckBox) v).isChecked());
				PrefHelper prefHelper = new PrefHelper(ct);
				ArrayList<String> selected = prefHelper.getSelectedPackages();
				selected.remove(app.getPackage());
				if (app.isBoxSelect())
					selected.add(app.getPackage());
				prefHelper.putArrayList(PrefHelper.SELECTED_PACKAGES, selected);
			}
		});
		return view;
	}
}
