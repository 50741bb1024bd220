/*
 * Exists only to host an alert dialog whose title and message come from the starting intent's
 * extras, and finishes the activity once that dialog goes away; GcmIntentServiceTest opens it from
 * a notification.
 */
package com.tornelin.BestDJMixing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DailogeNotice extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this)
				.setTitle(getIntent().getStringExtra("title"))
				.setMessage(getIntent().getStringExtra("message"))
				.setPositiveButton("OK", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// A cancelled dialog is also dismissed, so this runs after OK and after
						// back alike.
						finish();
					}
				}).show();
	}
}
