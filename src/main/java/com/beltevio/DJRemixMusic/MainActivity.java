/*
 * Main screen: inflates R.layout.main and starts HowtoUse or PreferenceActivity from two click
 * handlers.
 */
package com.beltevio.DJRemixMusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornelin.BestDJMixing.PreferenceActivity;
import com.tornelin.BestDJMixing.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	/**
	 * Public, void and taking one View, which is the form a layout's android:onClick attribute
	 * needs; MainActivityTest expects a click on R.id.howto to start HowtoUse.
	 */
	public void howto(View v) {
		startActivity(new Intent(this, HowtoUse.class));
	}

	public void settings(View v) {
		startActivity(new Intent(this, PreferenceActivity.class));
	}
}
