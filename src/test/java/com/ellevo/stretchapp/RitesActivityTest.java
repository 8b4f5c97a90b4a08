/*
 * Robolectric tests of the rite screen, which shows one of 22 numbered rites: its title, image and
 * screen-on flag, the prev and next buttons and swipes that replace it with a neighbouring rite,
 * the back animation, text-to-speech of the how-to text, and the timer and counter dialogs. open()
 * reaches a rite through the home list as a user would. start() builds the screen from a hand-made
 * intent for cases the list cannot produce, such as a missing extra. The tests read the activity's
 * package-visible fields bounceAnimation, slideUpAnimation and tts directly, and they drive
 * Stopwatch and SwipeGestureListener without touch input.
 */
package com.ellevo.stretchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RitesActivityTest {

	/** Opens the rite as a tap on its row of the home list does. */
	static RitesActivity open(int rite) throws Exception {
		return start(MainActivityTest.tap(MainActivityTest.launch(), rite));
	}

	static RitesActivity start(Intent intent) {
		return Robolectric.buildActivity(RitesActivity.class, intent).setup().visible().get();
	}

	@Test
	public void showsTheRiteWithItsImageAndKeepsTheScreenOn() throws Exception {
		RitesActivity activity = open(5);
		assertEquals(activity.getResources().getStringArray(R.array.list_items)[5], activity.getActionBar().getTitle());
		assertEquals(activity.getResources().getStringArray(R.array.long_items_description)[5],
				activity.getActionBar().getSubtitle());
		ImageView image = activity.findViewById(R.id.imgRite);
		assertEquals(R.drawable.c5, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertTrue(activity.bounceAnimation.hasStarted());
		// The screen must request the slide-in enter transition, which Robolectric records in
		// place of playing it.
		assertEquals(R.anim.animation_slide_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void nextAndPreviousButtonsWrapAround() throws Exception {
		// Next on the last rite, 22, wraps to rite 1 and finishes the current screen, so rites
		// replace one another instead of piling up on the back stack.
		RitesActivity last = open(22);
		last.findViewById(R.id.next).performClick();
		assertEquals(1, shadowOf(last).getNextStartedActivity().getIntExtra("RITE", 0));
		assertTrue(last.isFinishing());

		// With no extra the screen shows rite 1.
		RitesActivity first = start(new Intent());
		first.findViewById(R.id.prev).performClick();
		// Prev on rite 1 wraps round to 22.
		assertEquals(22, shadowOf(first).getNextStartedActivity().getIntExtra("RITE", 0));

		RitesActivity middle = start(new Intent().putExtra("RITE", 7));
		middle.findViewById(R.id.prev).performClick();
		assertEquals(6, shadowOf(middle).getNextStartedActivity().getIntExtra("RITE", 0));
	}

	@Test
	public void swipingLeftOpensTheNextRite() throws Exception {
		RitesActivity activity = open(3);
		long t = SystemClock.uptimeMillis();
		// A 200 px leftward drag over 100 ms with 10 px of vertical drift counts as a swipe to the
		// next rite, here from 3 to 4.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 205, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 210, 0));
		assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("RITE", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void swipesNeedDistanceSpeedAndLittleDrift() throws Exception {
		RitesActivity activity = start(new Intent().putExtra("RITE", 10));
		SwipeGestureListener swipe = new SwipeGestureListener(activity);
		// {x from, x to, y drift, x velocity, rite opened (0: none)}
		float[][] cases = {{300, 150, 0, 300, 11}, {150, 300, 0, -300, 9}, {300, 150, 250, 300, 0},
				{300, 250, 0, 300, 0}, {300, 150, 0, 150, 0}, {300, 150, 200, 201, 11}};
		for (float[] c : cases) {
			MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c[0], 100, 0);
			MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, c[1], 100 + c[2], 0);
			swipe.onFling(down, up, c[3], 0);
			// Each call's intent is taken off the queue, so a case that starts nothing reads null
			// rather than the previous case's intent.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals((int) c[4], started == null ? 0 : started.getIntExtra("RITE", 0));
		}
	}

	@Test
	public void backSlidesTheImageUpStopsSpeechThenGoesBack() throws Exception {
		RitesActivity activity = open(2);
		activity.onBackPressed();
		// Back must stop speech and start slideUpAnimation without finishing at once; the finish
		// waits for the animation, which ends within one second of looper time.
		assertTrue(shadowOf(activity.tts).isStopped());
		assertFalse(activity.isFinishing());
		assertEquals(activity.slideUpAnimation, ((ImageView) activity.findViewById(R.id.imgRite)).getAnimation());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void speechSpeaksTheHowToAndIsDisabledUntilItEnds() throws Exception {
		// US English must be available to the engine, or init counts as lacking the language, as
		// the test below relies on.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		RitesActivity activity = open(4);
		// onInit is called directly with the status, standing in for the engine's reply.
		shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertTrue(speechItem(activity).isEnabled());

		shadowOf(activity).clickMenuItem(R.id.action_speech);
		assertEquals(activity.getResources().getStringArray(R.array.howto)[4], shadowOf(activity.tts).getLastSpokenText());
		// Robolectric's engine reports the speech done on the next idle, so the menu is prepared
		// here, while it still speaks.
		activity.onPrepareOptionsMenu(shadowOf(activity).getOptionsMenu());
		assertFalse(speechItem(activity).isEnabled());

		ShadowLooper.idleMainLooper();
		// Once the speech is reported done, the menu must be enabled again.
		assertTrue(speechItem(activity).isEnabled());
	}

	/** The menu is built anew on each invalidation, so the item is looked up each time. */
	private static MenuItem speechItem(Activity activity) {
		return shadowOf(activity).getOptionsMenu().findItem(R.id.action_speech);
	}

	@Test
	public void speechIsDisabledWithAToastWhenTheEngineFailsOrLacksTheLanguage() throws Exception {
		int[] statuses = {TextToSpeech.ERROR, TextToSpeech.SUCCESS};
		for (int status : statuses) {
			RitesActivity activity = open(4);
			// No language is available to the engine here, so SUCCESS still lacks English.
			shadowOf(activity.tts).getOnInitListener().onInit(status);
			// Idling lets the toast and the menu rebuild that follow init run before they are
			// checked.
			ShadowLooper.idleMainLooper();
			assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_speech).isEnabled());
			assertEquals(activity.getString(R.string.ttsError), ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
	}

	@Test
	public void howToShowsTheRiteText() throws Exception {
		RitesActivity activity = open(9);
		shadowOf(activity).clickMenuItem(R.id.action_howto);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getResources().getStringArray(R.array.howto)[9], shadowOf(dialog).getMessage().toString());
	}

	@Test
	@Config(instrumentedPackages = "com.ellevo.stretchapp")
	public void timerCountsPausesResumesAndResets() throws Exception {
		RitesActivity activity = open(1);
		shadowOf(activity).clickMenuItem(R.id.action_timer);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView display = dialog.findViewById(R.id.txtTimer);
		assertEquals("00:00:00", display.getText().toString());

		dialog.findViewById(R.id.cmdStart).performClick();
		// 3,725,500 ms is 1 h 2 min 5.5 s; the half second is dropped, so the display reads
		// 01:02:05.
		ShadowLooper.idleMainLooper(3725500, TimeUnit.MILLISECONDS);
		assertEquals("01:02:05", display.getText().toString());

		dialog.findViewById(R.id.cmdStop).performClick();
		// While stopped, ten seconds pass with no change on the display.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals("01:02:05", display.getText().toString());

		dialog.findViewById(R.id.cmdStart).performClick();
		// Resuming counts on from the frozen value, so the stopped time is never counted: 01:02:05
		// plus 2 s.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("01:02:07", display.getText().toString());

		// Dismiss resets the display to zero, and it stays there while time passes.
		dialog.findViewById(R.id.cmdDismiss).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("00:00:00", display.getText().toString());

		dialog.findViewById(R.id.cmdStart).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Cancelling the dialog stops the count without resetting it, so the display stays at the
		// 2 s reached before.
		dialog.cancel();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("00:00:02", display.getText().toString());
	}

	@Test
	public void stopwatchFormatsHoursMinutesAndSeconds() {
		TextView display = new TextView(RuntimeEnvironment.getApplication());
		Stopwatch stopwatch = new Stopwatch(display);
		// 59,999 ms shows as 59 s, because part seconds are dropped. 360,000,000 ms is 100 h,
		// shown in three digits, so hours are neither wrapped at 24 nor limited to two digits.
		long[] elapsed = {0, 9000, 59999, 600000, 3725000, 360000000L};
		String[] shown = {"00:00:00", "00:00:09", "00:00:59", "00:10:00", "01:02:05", "100:00:00"};
		for (int i = 0; i < elapsed.length; i++) {
			stopwatch.updateDisplay(elapsed[i]);
			assertEquals(shown[i], display.getText().toString());
		}
	}

	@Test
	public void counterShowsANumberPickerAtTheTop() throws Exception {
		RitesActivity activity = open(1);
		shadowOf(activity).clickMenuItem(R.id.action_counter);
		Dialog dialog = ShadowDialog.getLatestDialog();
		NumberPicker picker = dialog.findViewById(R.id.counter);
		assertEquals(0, picker.getMinValue());
		assertEquals(100, picker.getMaxValue());
		// The counter dialog must sit at the top of the window and have no title bar.
		assertEquals(Gravity.TOP, dialog.getWindow().getAttributes().gravity);
		assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
	}
}
