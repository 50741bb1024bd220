/*
 * Inflates the howtouse layout and makes the text of its six TextViews, textView1 to textView6,
 * white.
 */
package com.beltevio.DJRemixMusic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.tornelin.BestDJMixing.R;

public class HowtoUse extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtouse);
		// findViewById only finds these views after setContentView above, and each id must exist
		// in the layout or setTextColor fails on null.
		TextView text = (TextView) findViewById(R.id.textView1);
		text.setTextColor(Color.WHITE);
		text = (TextView) findViewById(R.id.textView2);
		text.setTextColor(Color.WHITE);
		text = (TextView) findViewById(R.id.textView3);
		text.setTextColor(Color.WHITE);
		text = (TextView) findViewById(R.id.textView4);
		text.setTextColor(Color.WHITE);
		text = (TextView) findViewById(R.id.textView5);
		text.setTextColor(Color.WHITE);
		text = (TextView) findViewById(R.id.textView6);
		text.setTextColor(Color.WHITE);
		
		
	}

}
