/*
 * On click, starts the given Stopwatch, resuming from its stored elapsed time if it was paused.
 */
package com.ellevo.stretchapp;

import android.view.View;

class StartTimerListener implements View.OnClickListener {
	final RitesActivity activity;
	final Stopwatch timer; 
	
	StartTimerListener(RitesActivity activity, Stopwatch timer) {
		super();
		this.activity = activity;
		this.timer = timer;
	}
	
	@Override
	public void onClick(View v) {
		timer.start();
	}
}
