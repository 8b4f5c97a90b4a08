/*
 * Reads a stored model number from private shared preferences and resets anything outside 0 to 1
 * to 0. getDrawableName returns a fixed prefix whatever that number is, and callers append a
 * number to it.
 */
package com.ellevo.stretchapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ModelSettings {

	private final String prefsName = "BLACKMONK";
	private final String modelKey = "MODEL";
	
	private SharedPreferences prefs = null;
	
	private int model = 0;

	public ModelSettings(Activity activity) {
		prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		model = prefs.getInt(modelKey,0);

		if((model < 0) || (model > 1)) {
			model = 0;
		}
	}

	public String getDrawableName() {
		return "drawable/c";
	}
}
