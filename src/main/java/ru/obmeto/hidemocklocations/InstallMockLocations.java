package ru.obmeto.hidemocklocations;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/** Says that ru.obmeto.mocklocations is needed; the button opens its store page. */
public class InstallMockLocations extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		((TextView) findViewById(R.id.info_text)).setText(R.string.install_mock_locations);
		((TextView) findViewById(R.id.info_button)).setText(R.string.install_mock_locations_button);
	}

	public void open(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=ru.obmeto.mocklocations")));
	}
}
