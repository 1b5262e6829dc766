/*
 * Stand-in for the support library v4's FragmentManager: hands on to the
 * platform's FragmentManager.
 */
package android.support.v4.app;

public class FragmentManager {

	private final android.app.FragmentManager fragments;

	FragmentManager(android.app.FragmentManager fragments) {
		this.fragments = fragments;
	}

	public Fragment findFragmentById(int id) {
		return (Fragment) fragments.findFragmentById(id);
	}
}
