/*
 * Turns mostly horizontal flings into rite navigation on RitesActivity.
 */
package com.ellevo.stretchapp;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	final RitesActivity activity; 

	SwipeGestureListener(RitesActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		try {

			float verticalDistance = Math.abs(e1.getY() - e2.getY());
			// diff is the start X minus the end X, so a finger moving left gives a positive value.
			// For example, a fling from x=400 to x=250 with velocityX 300 gives diff 150 and opens
			// the next rite.
			float diff = e1.getX() - e2.getX();

			if (verticalDistance > 200)
				return false;

			// Left swipe
			if (diff > 100 && Math.abs(velocityX) > 200) {
				activity.onNextEx(activity.getWindow().getDecorView().getRootView());
			}
			// Right swipe
			else if (-diff > 100 && Math.abs(velocityX) > 200) {
				activity.onPrevEx(activity.getWindow().getDecorView().getRootView());
			}

		} catch (Exception e) {
		}
		return false; // false = rest of the tasks will be handled
	}
}
