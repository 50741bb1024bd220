/* Stand-in for support-v4's WakefulBroadcastReceiver, which Maven Central lacks: holds a partial wake lock while the started service works. */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
	private static final String EXTRA_LOCK_ID = "wakeful_lock_id";
	private static final HashMap<Integer, PowerManager.WakeLock> locks = new HashMap<Integer, PowerManager.WakeLock>();
	private static int lastId;

	public static synchronized ComponentName startWakefulService(Context context, Intent intent) {
		ComponentName service = context.startService(intent.putExtra(EXTRA_LOCK_ID, ++lastId));
		if (service != null) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// The lock is acquired here with no timeout, while the support library's version
			// acquires it for at most sixty seconds.
			PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeful");
			lock.acquire();
			locks.put(lastId, lock);
		}
		return service;
	}

	public static synchronized boolean completeWakefulIntent(Intent intent) {
		PowerManager.WakeLock lock = locks.remove(intent.getIntExtra(EXTRA_LOCK_ID, 0));
		if (lock == null) {
			return false;
		}
		lock.release();
		return true;
	}
}
