/*
 * Handles each message intent passed on by GcmBroadcastReceiver, on the IntentService worker
 * thread. onHandleIntent checks the GCM message type, hands the extras to sendNotification, and
 * then releases the receiver's wake lock. sendNotification fills in any missing fields and reads
 * the numeric "type" extra to choose what tapping the notification opens. For type 5 it also
 * stores a News record, and for type 4 it shows a toast, posted through the main-thread Handler,
 * instead of a notification.
 */
package com.tornelin.BestDJMixing;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.beltevio.DJRemixMusic.MainActivity;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a
 * partial wake lock for this service while the service does its work. When the
 * service is finished, it calls {@code completeWakefulIntent()} to release the
 * wake lock.
 */

public class GcmIntentService extends IntentService {
	/**
	 * This counter is static, so every instance of the service shares it. Starting at 1, the first
	 * message uses request code 2 and notification id 3, and the next uses 4 and 5.
	 */
	public static int NOTIFICATION_ID = 1;
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;
	String mTitle;

	// for Debug
	public static final String TAG = "GCM Demo";
	Handler mHandler;
	/**
	 * Reset to false at the start of each sendNotification call. Only type 4 sets it, and that
	 * skips the notification.
	 */
	boolean is_noty = false;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created in onCreate, which runs on the main thread, so anything posted to it runs there
		// rather than on the onHandleIntent worker thread.
		mHandler = new Handler();
	}
	TaskStackBuilder stackBuilder;
	
	SharedPreferences pref;
	SharedPreferences.Editor edit;

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);	
		String messageType = gcm.getMessageType(intent);
		// Send-error, deleted and ordinary message types all get a notification. Other types, and
		// intents with empty extras, get none.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				sendNotification(extras);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotification(extras);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {

				sendNotification(extras);
				Log.i(TAG, "Received: " + extras.toString());
			}
		}
		// Placed after the checks so it runs for every intent, including those ignored above.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 * @param msg 
	 */
	private void sendNotification(Bundle msg) {

		int mId = ++NOTIFICATION_ID;
		is_noty = false;
		Log.e("BUNDLE", msg.toString());
		
		// if json data does not contain every key then replace it with '-'
		if(msg.getString("title") == null){
			// Missing keys become "-" so the later getString calls and the concat never see null.
			// For example, a message with only the title "Hi" shows "Hi-" as its content text.
			msg.putString("title", "-");
		}
		
		if(msg.getString("message") == null){
			msg.putString("message", "-");
		}
		
		if(msg.getString("link") == null){
			msg.putString("link", "-");
		}
		
		if(msg.getString("emotion") == null){
			msg.putString("emotion", "-");
		}
		
		pref = getSharedPreferences("UPDATE_INSTANCE", MODE_PRIVATE) ;
		edit = pref.edit();
		
		PendingIntent intent = null;
		Intent backIntent  = new Intent(getApplicationContext(),MainActivity.class);
		backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A missing type defaults to "0" and reaches the default case, which posts a notification
		// with no content intent. A non-numeric type makes parseInt throw a NumberFormatException
		// out of this method.
		switch(Integer.parseInt(msg.getString("type", "0"))){
			case 1:
				// Simple message
				stackBuilder = TaskStackBuilder.create(this);
				stackBuilder.addNextIntent(backIntent);
				// Each message has its own request code mId, so FLAG_UPDATE_CURRENT does not
				// replace the extras of an earlier notification.
				intent = stackBuilder.getPendingIntent(mId, PendingIntent.FLAG_UPDATE_CURRENT);
	
				break;
			case 2:
				// dialog message
				Intent dlgIntent  = new Intent(getApplicationContext(),DailogeNotice.class);
				// The whole bundle is passed on, including any "-" placeholders.
				dlgIntent.putExtras(msg);
				
				stackBuilder = TaskStackBuilder.create(this);
				stackBuilder.addNextIntent(dlgIntent);				
				intent = stackBuilder.getPendingIntent(mId, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 3:
				// Browser message
				Intent webNotfyIntent  = new Intent(getApplicationContext(), CustomeWebView.class);
				webNotfyIntent.putExtras(msg);
				
				stackBuilder = TaskStackBuilder.create(this);
				stackBuilder.addNextIntent(webNotfyIntent);
				
				intent = stackBuilder.getPendingIntent(mId, PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 4: 
				// silent message
				is_noty = true;
				String mText = msg.getString("title");
				// Posted to the Handler so the toast is built on the main thread.
				mHandler.post(new DisplayToast(mText));
				break;
			case 5:
				Intent mainIntent  = new Intent(getApplicationContext(),MainActivity.class);
				stackBuilder = TaskStackBuilder.create(this);
				stackBuilder.addNextIntent(mainIntent);
				intent = stackBuilder.getPendingIntent(mId, PendingIntent.FLAG_UPDATE_CURRENT);
				
				DatabaseHandler db = new DatabaseHandler(getApplicationContext());
				// Stores a News record built from the four filled-in fields, passing "News" as the
				// second argument.
				db.addNews(new News(msg.getString("title"), msg.getString("message"), msg.getString("link"), msg.getString("emotion")),"News");
				break;
			default: break;
		}
		if(!is_noty){
			mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);		
			
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this);
		
			mBuilder.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle(msg.getString("title"))
			.setStyle(new NotificationCompat.BigTextStyle().bigText(msg.getString("message")))
			.setAutoCancel(true)
			.setContentText(msg.getString("title").concat(msg.getString("message")));					
		
			mBuilder.setContentIntent(intent);
			mBuilder.setDefaults(Notification.DEFAULT_ALL);
			mNotificationManager.notify(++NOTIFICATION_ID, mBuilder.build());
		}
		
		
		
	}

	// Shows a toast on the main thread
	private class DisplayToast implements Runnable {
		String mText;

		public DisplayToast(String text) {
			mText = text;
		}

		public void run() {
			Toast.makeText(GcmIntentService.this, mText, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopForeground(true);
	}
}
