package com.ellevo.stretchapp;

/**
 * One tick of the Stopwatch loop: it stores the elapsed time, redraws, and reposts itself, so the
 * loop runs until pause removes it.
 */
class StopwatchTicker implements Runnable {
	final Stopwatch stopwatch;

	StopwatchTicker(Stopwatch stopwatch) {
		super();
		this.stopwatch = stopwatch;
	}

	@Override
	public void run() {
		stopwatch.elapsedTime = System.currentTimeMillis() - stopwatch.startTime;
		stopwatch.updateDisplay(stopwatch.elapsedTime);
		stopwatch.handler.postDelayed(this, stopwatch.tickIntervalMs);
	}
}
