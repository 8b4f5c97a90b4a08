/*
 * Base activity that replaces the window transitions: slide-in and scale-out on create, scale-in
 * and slide-out on pause. Subclasses must call super in both methods.
 */
package com.ellevo.stretchapp;

import android.app.Activity;
import android.os.Bundle;

public class TransitionActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.animation_slide_in, R.anim.animation_scale_out);
	}
	
	@Override
	public void onPause() {
		overridePendingTransition(R.anim.animation_scale_in, R.anim.animation_slide_out);
		super.onPause();
	}
}
