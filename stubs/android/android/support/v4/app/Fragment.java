/*
 * Stand-in for the support library v4's Fragment: a platform fragment, so that
 * the platform inflates it from a layout's <fragment> tag.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
