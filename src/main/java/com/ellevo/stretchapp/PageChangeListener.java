/*
 * Keeps action-bar tab selection in step with the pager: each page selected selects the tab at the
 * same index, so tabs must be added in page order.
 */
package com.ellevo.stretchapp;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ViewpagerActivity activity;
	final ActionBar actionBar;

	PageChangeListener(ViewpagerActivity activity, ActionBar actionBar) {
		super();
		this.activity = activity;
		this.actionBar = actionBar;
	}

	@Override
    public void onPageSelected(int position) {
           this.actionBar.setSelectedNavigationItem(position);
    }
}
