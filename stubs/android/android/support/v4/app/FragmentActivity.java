/*
 * Stand-in for the support library v4's FragmentActivity: Maven Central serves
 * only r6/r7, which lack members the app calls. Hands on to the platform's fragments.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}
}
