/*
 * Declares one method through which an implementing view receives a ViewPager.
 */
package net.lorbemex.wixvpn.views;

import android.support.v4.view.ViewPager;

public interface TabBarView {
	void setViewPager(ViewPager view);
}
