/*
 * Supplies the pager with a fixed set of 22 image pages, each built by ImageFragment.
 */
package com.ellevo.stretchapp;

import android.app.Fragment;
import android.app.FragmentManager;

public class ImagePagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

    private final ViewpagerActivity activity;

    public ImagePagerAdapter(ViewpagerActivity activity, FragmentManager fm) {
        super(fm);
       this.activity = activity;
    }

    // Page item for the given position
    @Override
    public Fragment getItem(int position) {
        // Adds one so that position 0 shows image 1, matching the title from getPageTitle.
        return ImageFragment.newInstance(position + 1);
    }

    // Number of pages
    @Override
    public int getCount() {
        return 22;
    }

    // Page title
    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position + 1);
    }

}
