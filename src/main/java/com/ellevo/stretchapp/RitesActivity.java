/*
 * Exercise screen for one rite, chosen by the "RITE" extra (default 1), shown as an image with an
 * action-bar title and subtitle. The speech item reads the matching howto text through
 * TextToSpeech; speechEnabled and invalidateOptionsMenu toggle whether that item is enabled. The
 * menu also offers a howto dialog, a stopwatch dialog and a 0 to 100 counter picker. Swipes and
 * the prev/next handlers cycle through rites 1 to 22 by restarting this activity. Back plays a
 * slide-up animation and finishes only when that animation ends.
 */
package com.ellevo.stretchapp;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public class RitesActivity extends TransitionActivity implements TextToSpeech.OnInitListener, 
	TextToSpeech.OnUtteranceCompletedListener, Animation.AnimationListener {

	int animationStyle = R.style.views_animation;

	ImageView imageView;

	Animation slideUpAnimation;
	GestureDetector gestureDetector;
    Animation bounceAnimation;

	/**
	 * currentRite is the rite on screen, read from the intent; targetRite is set by onNextEx or
	 * onPrevEx just before navigateTo.
	 */
	int currentRite = 1;
	int targetRite = 1;

    TextToSpeech tts; 
    MenuItem speechMenuItem;
    /**
     * Carries utteranceId so that onUtteranceCompleted can recognise the end of this activity's
     * speech.
     */
    HashMap utteranceParams;
    /**
     * Drives the enabled state of the speech menu item; it is false while speech plays or after
     * TTS setup failed.
     */
    boolean speechEnabled = true;
    
    String utteranceId = "finish speech";

    /**
     * The intent carries the targetRite field, so callers must set that field before calling.
     */
    private void navigateTo(int rite) {
		View view = getWindow().getDecorView().getRootView();

		final Intent intent = new Intent(view.getContext(), RitesActivity.class);
		intent.putExtra("RITE", targetRite);
		// NO_HISTORY, together with finish() below, keeps earlier rites off the back stack, so
		// back leaves the rite screens at once.
		intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
		finish();
	} 

	/**
	 * stop() halts any current speech; shutdown also releases the engine, and only onDestroy
	 * passes true.
	 */
	private void stopSpeech(boolean shutdown) {
	    if (tts != null) {
	    	tts.stop();
	    	if(shutdown) {
	    		tts.shutdown();
	    	}
	    }
	}    
	    
	public void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The identity check ignores the end of the bounce animation.
		if (animation == slideUpAnimation) {
			super.onBackPressed();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		if (animation == bounceAnimation) {
			
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == bounceAnimation) {
			
		}
	}
	
	/**
	 * Back is deferred: the image slides up first, and onAnimationEnd calls super.onBackPressed
	 * when the slide finishes. Speech stops right away.
	 */
	@Override
	public void onBackPressed() {

		slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		slideUpAnimation.setAnimationListener(this);

		imageView.startAnimation(slideUpAnimation);
		
		stopSpeech(false);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rite);

		// Touches reach this detector through onTouchEvent, and flings become next or previous
		// navigation.
		gestureDetector = new GestureDetector(new SwipeGestureListener(this));

		// The engine starts asynchronously; onInit later decides whether speech is enabled.
		tts = new TextToSpeech(this, this);
	    tts.setOnUtteranceCompletedListener(this);
	    utteranceParams = new HashMap(); 
	    // The key matches TextToSpeech's utterance-id parameter, so completion is reported with
	    // this id.
	    utteranceParams.put("utteranceId", utteranceId);
	    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		currentRite = getIntent().getIntExtra("RITE", 1);

		final ActionBar actionBar = getActionBar();
		// Both arrays are indexed by the rite number, the same positions the main list uses.
		actionBar.setTitle(getResources().getStringArray(R.array.list_items)[currentRite]);
		actionBar.setSubtitle(getResources().getStringArray(R.array.long_items_description)[currentRite]);

		// Current model
		ModelSettings ms = new ModelSettings(this);

		imageView = findViewById(R.id.imgRite);
		
		Drawable drawable;
		// The resource name is the model prefix plus the rite number; for example, rite 5 gives
		// drawable/c5. A missing name yields id 0, whose getDrawable throws, so the catch loads
		// drawable/placeholder instead.
		try {
			drawable = getApplicationContext().getResources().getDrawable(
					getApplicationContext().getResources().getIdentifier(ms.getDrawableName() + currentRite,
	                   "drawable", getApplicationContext().getPackageName()));
			
		} 
		catch (Exception e) {
			drawable = getApplicationContext().getResources().getDrawable(
					getApplicationContext().getResources().getIdentifier("drawable/placeholder",
	                   "drawable", getApplicationContext().getPackageName()));
		}
		imageView.setImageDrawable(drawable);
		
		bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		bounceAnimation.setAnimationListener(this);
	    
		imageView.setVisibility(View.VISIBLE);
		imageView.startAnimation(bounceAnimation);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.rite, menu);
		speechMenuItem = menu.findItem(R.id.action_speech);
		setupActionBar();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
	    // Don't forget to shutdown tts!
	    stopSpeech(true);
	    super.onDestroy();
	}
	
	@Override
	public void onInit(int status) {
	    if (status == TextToSpeech.SUCCESS) {
	    	// US English is the default; the device's default locale is used only when vidTitle
	    	// equals the second literal below.
	    	int result = tts.setLanguage(Locale.US);
	    	if("Error".equals(getString(R.string.vidTitle))) {
		        result = tts.setLanguage(Locale.US);
	    	}
	    	if("Ошибка".equals(getString(R.string.vidTitle))) {
		        result = tts.setLanguage(Locale.getDefault());
	    	}
	        // Missing data or an unsupported language disables the speech item and shows a toast;
	        // any other result enables it.
	        if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
	            speechEnabled = true;
	        	invalidateOptionsMenu();
	        }
	        else {
	            speechEnabled = false;
	            invalidateOptionsMenu();
	    		Toast.makeText(this, getString(R.string.ttsError),
	    				Toast.LENGTH_LONG).show();
	        }
	    }
	    else {
	        speechEnabled = false;
            invalidateOptionsMenu();
    		Toast.makeText(this, getString(R.string.ttsError),
    				Toast.LENGTH_LONG).show();
	    }
	}

	/**
	 * Called from layout clicks and from swipes; after rite 22 it wraps to 1, and any exception
	 * during navigation is swallowed.
	 */
	public void onNextEx(View view) {
		try {
			if (currentRite == 22) {
				targetRite = 1;
			} else {
				targetRite = currentRite + 1;
			}
			navigateTo(targetRite);
		}	catch(Exception ex) {
		}
	}   

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_speech:
			// Disabled until onUtteranceCompleted re-enables it, so the item cannot start
			// overlapping speech; QUEUE_FLUSH also drops anything still playing.
			speechEnabled = false;
	      	invalidateOptionsMenu();
	        tts.speak(getResources().getStringArray(R.array.howto)[currentRite], TextToSpeech.QUEUE_FLUSH, utteranceParams);
			return true;
		case R.id.action_howto:
			DialogHelper.showTextDialog(this, R.string.mnu_howto, getResources().getStringArray(R.array.howto)[currentRite],
					R.string.about_ok);
			return true;
		// Each tap builds a new dialog and Stopwatch, and all three buttons share that one
		// Stopwatch.
		case R.id.action_timer: {
			final Dialog dialog = new Dialog(RitesActivity.this);
			dialog.setContentView(R.layout.timer_dialog);
			dialog.setTitle(getString(R.string.mnu_timer));
			dialog.getWindow().getAttributes().windowAnimations = animationStyle;

			final TextView tv = dialog.findViewById(R.id.txtTimer);

			final Stopwatch timer = new Stopwatch(tv);
			// Closing the dialog by back or a tap outside stops the tick loop too.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					timer.pause();
				}
			});
			Button dismissButton = dialog.findViewById(R.id.cmdDismiss);
			dismissButton.setOnClickListener(new DismissTimerListener(this, timer));
			Button startButton = dialog.findViewById(R.id.cmdStart);
			startButton.setOnClickListener(new StartTimerListener(this, timer));
			Button stopButton = dialog.findViewById(R.id.cmdStop);
			stopButton.setOnClickListener(new StopTimerListener(this, timer));
			dialog.show();

			return true;
		}
		case R.id.action_counter: {

			final Dialog dialog = new Dialog(RitesActivity.this);
			// requestWindowFeature must come before setContentView, which is why the title is
			// removed first.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setGravity(Gravity.TOP);

			dialog.setContentView(R.layout.counter_dialog);
			dialog.getWindow().getAttributes().windowAnimations = animationStyle;

			NumberPicker np = dialog.findViewById(R.id.counter);
			np.setMinValue(0);
			np.setMaxValue(100);

			dialog.show();
			
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// speechMenuItem is set in onCreateOptionsMenu, which the framework runs before the menu
		// is first prepared.
		speechMenuItem.setEnabled(speechEnabled);
   		super.onPrepareOptionsMenu(menu);
		return true;
	}

	public void onPrevEx(View view) {
		try {
			// Before rite 1 it wraps to 22, mirroring onNextEx.
			if (currentRite == 1) {
				targetRite = 22;
			} else {
				targetRite = currentRite - 1;
			}
			navigateTo(targetRite);
		} catch(Exception ex) {
		}
	}    

	@Override
	public void onStop() {

		// Speech stops when the screen is no longer visible, but the engine stays alive until
		// onDestroy.
		stopSpeech(false);
		
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		return super.onTouchEvent(event);
	}

    /**
     * Only the howto utterance re-enables the speech item; invalidateOptionsMenu makes
     * onPrepareOptionsMenu apply speechEnabled.
     */
    public void onUtteranceCompleted(String uttId) {
        if (uttId.equals(utteranceId)) {
            speechEnabled = true;
            invalidateOptionsMenu();
        }
    }
}
