/*
 * Robolectric tests of the home screen: a 28-row list with three disabled header rows, the
 * slide-in of rows that scroll into view, the screen each row opens, and the options menu's
 * dialogs, store links and share chooser. launch() finds the launcher activity through the package
 * manager instead of naming a class. tap() clicks a row through the list's own adapter view. The
 * gallery and rite tests reuse both helpers as their way into those screens.
 */
package com.ellevo.stretchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the manifest's launcher activity as Android does. */
	static Activity launch() throws Exception {
		// getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
		// and the next line then throws.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ellevo.stretchapp");
		// The class is loaded by the name in the intent's component, so the test follows whatever
		// the manifest marks as the launcher; asSubclass throws if that class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().visible().get();
	}

	/** Taps the home list's row as a user does, and returns the intent that the tap starts. */
	static Intent tap(Activity home, int row) {
		ListView list = home.findViewById(R.id.listView1);
		// The row view is built fresh by the adapter, not taken from the on-screen children, so
		// off-screen rows can be tapped too; row serves as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// getNextStartedActivity takes the intent off the shadow's queue, so each tap sees only
		// its own start, and gets null when nothing was started.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void launcherShowsTheList() throws Exception {
		Activity activity = launch();
		assertTrue(activity instanceof MainActivity);
		ListView list = activity.findViewById(R.id.listView1);
		assertEquals(28, list.getAdapter().getCount());
		// Children exist only after layout, so this shows that setup().visible() laid the list
		// out.
		assertTrue(list.getChildCount() > 0);
	}

	@Test
	public void headerRowsAreDisabledAndSeparatorsEndTheSections() throws Exception {
		Activity activity = launch();
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView1)).getAdapter();
		String[] titles = activity.getResources().getStringArray(R.array.list_items);
		FrameLayout parent = new FrameLayout(activity);
		View previous = null;
		for (int pos = 0; pos < 28; pos++) {
			// Rows 0, 23 and 25 are the section headers; they must be disabled so that taps on
			// them do nothing.
			boolean header = pos == 0 || pos == 23 || pos == 25;
			assertEquals(!header, adapter.isEnabled(pos));
			// Each row is handed the previous one to recycle: a row of the other kind is made anew.
			View row = adapter.getView(pos, previous, parent);
			if (header) {
				assertEquals(titles[pos], ((TextView) row.findViewById(R.id.lv_list_hdr)).getText());
			} else {
				assertEquals(titles[pos], ((TextView) row.findViewById(R.id.lv_item_header)).getText());
				int separator = row.findViewById(R.id.item_separator).getVisibility();
				// Rows 22 and 24 are followed by a header, so their separator is hidden; INVISIBLE
				// rather than GONE keeps the row's height the same.
				assertEquals(pos == 22 || pos == 24 ? View.INVISIBLE : View.VISIBLE, separator);
			}
			// Rows 1, 23 and 24 each follow a row of the other kind, so the view passed for
			// recycling must not come back.
			if (previous != null && (pos == 1 || pos == 23 || pos == 24)) {
				assertNotSame(previous, row);
			}
			previous = row;
		}
	}

	@Test
	public void rowsScrollingIntoViewSlideInFromTheirSide() throws Exception {
		Activity activity = launch();
		ListView list = activity.findViewById(R.id.listView1);
		// The first layout must leave rows unanimated, because JazzyListView animates only once it
		// has a previous range to compare against.
		assertNull(list.getChildAt(0).getAnimation());

		// Scrolling by half a list height brings new rows in at the bottom; the last child is one
		// of them, so its slide starts one row height below its place.
		list.scrollListBy(list.getHeight() / 2);
		// Checked before the next frame, which under Robolectric plays the animation to its end.
		assertEquals(1f, startOffset(list, list.getChildAt(list.getChildCount() - 1)), 0.01f);

		// Scrolling back by a full height returns to the top, where rows above the earlier first
		// row enter from above, at -1.
		list.scrollListBy(-list.getHeight());
		assertEquals(0, list.getFirstVisiblePosition());
		assertEquals(-1f, startOffset(list, list.getChildAt(0)), 0.01f);
	}

	/** The row's vertical offset, in row heights, when its animation starts. */
	private static float startOffset(ListView list, View row) {
		Animation animation = row.getAnimation();
		// initialize turns the relative values into pixels. Setting the start time to 0 and
		// sampling at 0 gives the translation on the first frame. Dividing MTRANS_Y by the row
		// height gives row heights: a 120 px offset on a 120 px row yields 1.
		animation.initialize(row.getWidth(), row.getHeight(), list.getWidth(), list.getHeight());
		animation.setStartTime(0);
		Transformation transformation = new Transformation();
		animation.getTransformation(0, transformation);
		float[] values = new float[9];
		transformation.getMatrix().getValues(values);
		return values[Matrix.MTRANS_Y] / row.getHeight();
	}

	@Test
	public void tappedRowsOpenTheirScreens() throws Exception {
		Activity activity = launch();
		for (int pos = 0; pos < 28; pos++) {
			Intent started = tap(activity, pos);
			// Headers start nothing. Rows 1 to 22 open the rite with that number, without history.
			// Row 26 opens the gallery. Rows 24 and 27 open info pages, with INFO set to the row.
			if (pos == 0 || pos == 23 || pos == 25) {
				assertNull(started);
			} else if (pos <= 22) {
				assertEquals(RitesActivity.class.getName(), started.getComponent().getClassName());
				assertEquals(pos, started.getIntExtra("RITE", 0));
				assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
			} else if (pos == 26) {
				assertEquals(ViewpagerActivity.class.getName(), started.getComponent().getClassName());
			} else {
				assertEquals(TextInfoActivity.class.getName(), started.getComponent().getClassName());
				assertEquals(pos, started.getIntExtra("INFO", 0));
			}
		}
	}

	@Test
	public void wayAndAboutShowMessageDialogsWithOneOkButton() throws Exception {
		Activity activity = launch();
		int[][] items = {{R.id.action_way, R.string.way_message}, {R.id.action_about, R.string.about_message}};
		for (int[] item : items) {
			shadowOf(activity).clickMenuItem(item[0]);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// The dialog's message must equal the resource with surrounding whitespace trimmed.
			assertEquals(activity.getString(item[1]).trim(), shadowOf(dialog).getMessage().toString());
			// A hidden negative button leaves OK as the only way to close the dialog.
			assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Dismissal is checked after idling the looper, so it may be posted rather than done
			// at once.
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void ourAppsAndRateOpenTheStore() throws Exception {
		Activity activity = launch();
		shadowOf(activity).clickMenuItem(R.id.action_ourapps);
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("market", search.getData().getScheme());

		shadowOf(activity).clickMenuItem(R.id.action_rate);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse(activity.getString(R.string.pack)), rate.getData());
	}

	@Test
	public void storeItemsWithoutAStoreShowAToast() throws Exception {
		Activity activity = launch();
		// checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
		// resolves the intent, as on a device without a store; both store items must turn that
		// into the err_rate toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.action_rate);
		assertEquals(activity.getString(R.string.err_rate), ShadowToast.getTextOfLatestToast());
		// Resetting the toast keeps the second check from passing on the first item's toast.
		ShadowToast.reset();
		shadowOf(activity).clickMenuItem(R.id.action_ourapps);
		assertEquals(activity.getString(R.string.err_rate), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensTheChooserWithTheShareText() throws Exception {
		Activity activity = launch();
		shadowOf(activity).clickMenuItem(R.id.action_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in EXTRA_INTENT, so the text and subject are read
		// from that inner intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.share_URL), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(activity.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
