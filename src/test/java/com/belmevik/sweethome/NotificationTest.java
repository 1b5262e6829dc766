/*
 * Feeds push messages through the app's receiver and intent service and checks the notification
 * they post. It covers the title and text, the texts for the deleted-messages and send-error
 * types, and the screen that a tap opens according to the type extra.
 */
package com.belmevik.sweethome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationTest extends AppTestCase {

	/** A GCM message sent to the app, handled as the manifest joins receiver and service. */
	static Notification receive(Intent message) {
		Application app = RuntimeEnvironment.getApplication();
		// This is the action under which GCM delivers a message. The receiver only gets the
		// broadcast once the main looper runs.
		app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		// The service is built by hand and onHandleIntent is called directly, so the message is
		// handled on this thread rather than on a worker.
		Robolectric.buildService(GCMNotificationIntentService.class, started).create().get().onHandleIntent(started);
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(GCMNotificationIntentService.NOTIFICATION_ID);
	}

	static String text(Notification notification) {
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	static accueil tap(Notification notification) throws Exception {
		// The saved intent inside the notification's pending intent is launched as the home
		// screen's intent, as a tap would do.
		return Start.launch(shadowOf(notification.contentIntent).getSavedIntent());
	}

	@Test
	public void messageIsNotifiedAndItsTapOpensTheDeals() throws Exception {
		Notification notification = receive(new Intent().putExtra("message", "Une bougie offerte ce week-end").putExtra("type", "bp"));
		assertEquals("Sweet Home", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Une bougie offerte ce week-end", text(notification));
		assertEquals(ficheBonPlan.class.getName(), next(tap(notification)).getComponent().getClassName());
		// A later start from the launcher must open no other screen, so the notification's type
		// does not carry over.
		assertNull(next(Start.launch(null)));
	}

	@Test
	public void sendErrorAndDeletedPostTheirOwnTextsAndActuOpensTheNews() throws Exception {
		assertTrue(text(receive(new Intent().putExtra("message_type", "deleted_messages"))).startsWith("Deleted messages on server: "));
		Notification error = receive(new Intent().putExtra("message_type", "send_error").putExtra("type", "actu"));
		assertTrue(text(error).startsWith("Send error: "));
		assertEquals(listNews.class.getName(), next(tap(error)).getComponent().getClassName());
	}
}
