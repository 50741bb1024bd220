/*
 * Redirects every received broadcast to GcmIntentService and starts it under a wake lock, which
 * GcmIntentServiceTest expects to be released once the service has handled the intent.
 */
package com.tornelin.BestDJMixing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		startWakefulService(context, intent.setComponent(new ComponentName(context, GcmIntentService.class)));
	}
}
