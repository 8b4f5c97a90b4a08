/*
 * On click, pauses the given Stopwatch; the shown time stays frozen until start resumes it or
 * reset clears it.
 */
package com.ellevo.stretchapp;

import android.view.View;

class StopTimerListener implements View.OnClickListener {
	final RitesActivity activity;
	final Stopwatch timer; 
	
	StopTimerListener(RitesActivity activity, Stopwatch timer) {
		super();
		this.activity = activity;
		this.timer = timer;
	}
	
	@Override
	public void onClick(View v) {
		timer.pause();
	}
}
