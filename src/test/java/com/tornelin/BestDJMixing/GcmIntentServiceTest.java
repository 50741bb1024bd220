/*
 * Pushes fake GCM broadcasts through the app's receiver, then runs GcmIntentService on the intent
 * it started and checks notifications, the News table, toasts and the wake lock. receive must run
 * before handle, because the broadcast is what starts the service and takes the lock.
 */
package com.tornelin.BestDJMixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Sends a RECEIVE broadcast in the app's package category with the given extras, runs the main
	 * looper so the receiver handles it, and returns the service intent it started; null arguments
	 * give null extras.
	 */
	Intent receive(String type, String title, String message) {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("type", type).putExtra("title", title).putExtra("message", message));
		// Broadcasts are delivered through the main looper, so without idle() no receiver would
		// have run and no service would be started yet.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	/**
	 * Creates the IntentService and runs it on the intent synchronously, returning the service so
	 * later intents can go to the same instance.
	 */
	GcmIntentService handle(Intent intent) {
		return Robolectric.buildIntentService(GcmIntentService.class, intent).create().handleIntent().get();
	}

	ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void dialogMessageOpensDailogeNotice() {
		// The wake lock is checked before and after handling, which shows that handling the
		// intent, not the broadcast, releases it.
		Intent intent = receive("2", "Party", "Tonight");
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		handle(intent);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// The notification's PendingIntent is unpacked to the Intent it would start; the message
		// carries no link, and the test expects "-" in its place.
		Intent open = shadowOf(notifications().getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(DailogeNotice.class.getName(), open.getComponent().getClassName());
		assertEquals("-", open.getStringExtra("link"));
		// Building DailogeNotice from that intent shows its dialog, which is the latest
		// AlertDialog read below.
		Robolectric.buildActivity(DailogeNotice.class, open).setup();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Party", dialog.getTitle());
		assertEquals("Tonight", dialog.getMessage());
	}

	@Test
	public void newsMessageIsStored() {
		// Type "5" is expected to store a News row, with "-" for the absent link and emotion, and
		// to post one notification as well.
		handle(receive("5", "Mix", "New set"));
		Cursor c = new DatabaseHandler(app).getReadableDatabase().rawQuery("SELECT title, message, link, emotion FROM News", null);
		assertTrue(c.moveToFirst());
		assertEquals("Mix,New set,-,-", c.getString(0) + "," + c.getString(1) + "," + c.getString(2) + "," + c.getString(3));
		c.close();
		assertEquals(1, notifications().size());
	}

	@Test
	public void silentMessageToastsAndLaterMessagesStillNotify() {
		// Type "4" is expected to show its title as a toast and post nothing; the same instance
		// then gets a type "2" message, which must still notify, so the silent message must not
		// suppress later ones.
		GcmIntentService service = handle(receive("4", "Hush", null));
		assertEquals("Hush", ShadowToast.getTextOfLatestToast());
		assertEquals(0, notifications().size());
		// onHandleIntent is called on the existing instance, because handle() would build a new
		// service.
		service.onHandleIntent(receive("2", "Loud", null));
		assertEquals(1, notifications().size());
	}

	@Test
	public void messageWithoutTypeStillNotifies() {
		// With no type extra at all, a notification is still expected.
		handle(receive(null, "Plain", "Text"));
		assertEquals(1, notifications().size());
	}
}
