/*
 * Elapsed-time counter shown as HH:MM:SS in a TextView. start posts a StopwatchTicker on the
 * Handler, and the ticker reruns every 100 ms, recomputing elapsedTime from startTime and calling
 * updateDisplay. pause removes that callback. Resuming after a pause shifts startTime back by the
 * stored elapsedTime, so counting continues.
 */
package com.ellevo.stretchapp;

import android.os.Handler;
import android.widget.TextView;

public class Stopwatch {

	Handler handler = new Handler();

	final int tickIntervalMs = 100;
	private boolean paused = false;
	
	long startTime, elapsedTime;

	private long seconds, minutes, hours;
	private String secondsText;
	private String minutesText;
	private String hoursText;

	private TextView display;

	public Stopwatch(TextView display) {
		super();
		this.display = display;
		this.display.setText("00:00:00");
	}

	private Runnable ticker = new StopwatchTicker(this);

	/**
	 * Example: 3,725,000 ms gives 1 h, 2 min and 5 s, shown as 01:02:05. Hours are not wrapped, so
	 * 100 hours shows as 100.
	 */
	final void updateDisplay(float elapsedMs) {
		seconds = (long)(elapsedMs / 1000);
		minutes = (long)(elapsedMs / 1000 / 60);
        hours = (long)(elapsedMs / 1000 / 60 / 60);
		
		seconds = seconds % 60;
		secondsText = String.valueOf(seconds);
		if (seconds == 0) {
			secondsText = "00";
		}
		if (seconds < 10 && seconds > 0) {
			secondsText = "0" + secondsText;
		}

		minutes = minutes % 60;
		minutesText = String.valueOf(minutes);
		if (minutes == 0) {
			minutesText = "00";
		}
		if (minutes < 10 && minutes > 0) {
			minutesText = "0" + minutesText;
		}
		
		hoursText = String.valueOf(hours);
		if (hours == 0) {
			hoursText = "00";
		}
		if (hours < 10 && hours > 0) {
			hoursText = "0" + hoursText;
		}		

		display.setText(hoursText + ":" + minutesText + ":" + secondsText);
	}

	public void start() {
		if(paused) {
			startTime = System.currentTimeMillis() - elapsedTime;
		} else {
			startTime = System.currentTimeMillis();
		}
		// Removing first keeps repeated start taps from running two tick loops at once.
		handler.removeCallbacks(ticker);
		handler.postDelayed(ticker, 0);
	}

	public void pause() {
		handler.removeCallbacks(ticker);
		paused = true;
	}

	/**
	 * startTime and elapsedTime are left as they are, but clearing paused makes the next start
	 * count from zero.
	 */
	public void reset() {
		paused = false;
		display.setText("00:00:00");
	}
}
