/*
 * Stand-in for the repackaged support-library ViewPager that TabBarView names. No registry serves
 * that class, and nothing calls its members, so it holds none.
 */
package android.support.v4n.view;

public class ViewPager {
}
