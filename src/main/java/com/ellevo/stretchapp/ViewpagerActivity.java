/*
 * Image pager screen for list position 26, with one action-bar tab per page. Tabs and pages stay
 * in step both ways: selecting a tab moves the pager through onTabSelected, and changing page
 * selects the tab through PageChangeListener. ImagePagerAdapter supplies the pages and
 * StretchPageTransformer animates them.
 */
package com.ellevo.stretchapp;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

public class ViewpagerActivity extends TransitionActivity implements ActionBar.TabListener {

	/**
	 * Static, so it is shared by every instance and replaced each time onCreate runs.
	 */
	static ModelSettings modelSettings = null;   
    ImagePagerAdapter pagerAdapter;
    ViewPager pager;
    
	  @Override
	  public void onBackPressed() {
		  super.onBackPressed();
	  }

	  @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_viewpager);

			modelSettings = new ModelSettings(this);

			final ActionBar actionBar = getActionBar();
			// Index 26 matches the list row that opens this screen.
			actionBar.setTitle(getResources().getStringArray(R.array.list_items)[26]);
			actionBar.setSubtitle(getResources().getStringArray(R.array.long_items_description)[26]);
	        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		    pagerAdapter =
		            new ImagePagerAdapter(this, getFragmentManager());
		        pager = findViewById(R.id.pager);
		        pager.setAdapter(pagerAdapter);
		        pager.setPageTransformer(true, new StretchPageTransformer());
		        pager.setOnPageChangeListener(new PageChangeListener(this, actionBar));
	        // Adding the first tab selects it and calls onTabSelected, which needs pager already
	        // set; tabs are added in index order, so tab i matches page i.
	        for (int i = 0; i < pagerAdapter.getCount(); i++) {
	        	actionBar.addTab(
	        	            actionBar.newTab()
	        	                    .setText(pagerAdapter.getPageTitle(i))
	        	                    .setTabListener(this));
	        }
		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
			
		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			pager.setCurrentItem(tab.getPosition());
		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			
		}
}
