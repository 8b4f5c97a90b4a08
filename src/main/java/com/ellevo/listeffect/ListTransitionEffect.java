/*
 * Plays a 300 ms decelerating vertical slide on one row, starting one row height above or below
 * its place and ending where the row sits.
 */
package com.ellevo.listeffect;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Slides a row in from the edge of the list that it enters by.
 */
public class ListTransitionEffect {

	private static final long DURATION_MS = 300;

	/**
	 * A direction of 1 means the row enters at the bottom and rises into place, -1 at the top.
	 */
	void animateIn(View item, int direction) {
		// Every value is relative to the row itself, so the start offset is direction times the
		// row's own height, and the list's size plays no part; -1 starts one row height up.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, direction,
				Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(DURATION_MS);
		animation.setInterpolator(new DecelerateInterpolator());
		item.startAnimation(animation);
	}
}
