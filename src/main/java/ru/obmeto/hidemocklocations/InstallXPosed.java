package ru.obmeto.hidemocklocations;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/** Says that the Xposed framework and its installer are needed; the button opens the installer's download page. */
public class InstallXPosed extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		((TextView) findViewById(R.id.info_text)).setText(R.string.install_xposed);
		((TextView) findViewById(R.id.info_button)).setText(R.string.install_xposed_button);
	}

	public void open(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://repo.xposed.info/module/de.robv.android.xposed.installer")));
	}
}
