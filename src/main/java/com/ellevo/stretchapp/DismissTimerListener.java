/*
 * Click handler that stops the given Stopwatch's ticking, then resets it, which shows 00:00:00 and
 * clears its paused flag.
 */
package com.ellevo.stretchapp;

import android.view.View;

class DismissTimerListener implements View.OnClickListener {
	final RitesActivity activity;
	final Stopwatch timer; 
	
	DismissTimerListener(RitesActivity activity, Stopwatch timer) {
		super();
		this.activity = activity;
		this.timer = timer;
	}
	
	@Override
	public void onClick(View v) {
		timer.pause();
		timer.reset();
	}
}
