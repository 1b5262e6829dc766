/*
 * Stand-in for the support library v4's WakefulBroadcastReceiver (not in the
 * served r6/r7): starts the service that handles the intent. Keeping the device
 * awake is the device's part, which this stand-in leaves out.
 */
package android.support.v4.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

	public static ComponentName startWakefulService(Context context, Intent intent) {
		return context.startService(intent);
	}

	public static boolean completeWakefulIntent(Intent intent) {
		return intent != null;
	}
}
