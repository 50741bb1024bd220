/* Stand-in for support-v4's NotificationCompat, which Maven Central lacks: hands on to android.app.Notification's Builder and BigTextStyle. */
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

	public static class Builder extends Notification.Builder {

		public Builder(Context context) {
			super(context);
		}
	}

	public static class BigTextStyle extends Notification.BigTextStyle {
	}
}
