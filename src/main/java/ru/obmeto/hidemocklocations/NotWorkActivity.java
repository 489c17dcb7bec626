package ru.obmeto.hidemocklocations;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/** Says that the module must be enabled in the Xposed installer; the button opens the installer. */
public class NotWorkActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		((TextView) findViewById(R.id.info_text)).setText(R.string.not_work);
		((TextView) findViewById(R.id.info_button)).setText(R.string.not_work_button);
	}

	public void open(View view) {
		startActivity(getPackageManager().getLaunchIntentForPackage(
				"de.robv.android.xposed.installer"));
	}
}
