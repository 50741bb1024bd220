/*
 * Fills the screen with a WebView built in code and loads the URL from the starting intent's
 * "link" string extra.
 */
package com.tornelin.BestDJMixing;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class CustomeWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(getIntent().getStringExtra("link"));
	}
}
