package com.belmevik.sweethome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servers.VendorServers;

/** Runs the vendor's servers' replacement beside each test class, and what the tests do as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Static: there is one server per test class, started before its first test and stopped after
	 * its last.
	 */
	static VendorServers servers;

	@BeforeClass
	public static void startServers() throws Exception {
		servers = new VendorServers(VendorServers.CONTENT);
	}

	@AfterClass
	public static void stopServers() {
		servers.stop();
	}

	@Before
	public void noNotification() {
		// Reset before each test, so a notification type or content folder set by one test does
		// not carry into the next.
		accueil._notifType = "";
		servers.content = VendorServers.CONTENT;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views exist and are
		// laid out.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that an entry of this screen's side menu starts. */
	static <T extends Activity> T fromMenu(Activity screen, String entry, Class<T> opened) {
		click(screen, "Menu");
		click(screen, entry);
		// Robolectric records started activities but does not open them, so the screen is built
		// from the recorded intent.
		return open(opened, next(screen));
	}

	/** Clicks the visible view that shows this label. */
	static void click(Activity screen, String label) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Text matching ignores case and accepts any text containing the label, so the first match
		// in tree order wins. No match throws IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	/** A finger moving dx pixels across the view. */
	static void swipe(View view, float dx) {
		long t = SystemClock.uptimeMillis();
		View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
		// Down at x=200 and up 100 ms later at 200+dx. With dx=300 the finger ends at x=500, a
		// rightward swipe. y moves only 10 pixels.
		listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
		listener.onTouch(view, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 110, 0));
	}

	static Intent next(Activity screen) {
		// Each call removes the intent it returns, so a second call gives the next one, or null.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** What a share chooser hands on. */
	static String shared(Activity screen) {
		Intent chooser = next(screen);
		// The chooser wraps the share intent in EXTRA_INTENT. Its EXTRA_TEXT is the shared text.
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}
}
