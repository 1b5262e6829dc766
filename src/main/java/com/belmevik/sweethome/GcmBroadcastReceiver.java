/*
 * Receives incoming broadcasts and hands each intent to GCMNotificationIntentService through
 * startWakefulService.
 */
package com.belmevik.sweethome;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.WakefulBroadcastReceiver;

/** Recoit les messages GCM et les confie a GCMNotificationIntentService */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp = new ComponentName(context.getPackageName(),
				GCMNotificationIntentService.class.getName());
		// The received intent is retargeted in place, so the service gets its original extras.
		startWakefulService(context, intent.setComponent(comp));
		setResultCode(Activity.RESULT_OK);
	}
}
