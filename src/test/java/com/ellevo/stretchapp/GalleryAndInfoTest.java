/*
 * Robolectric tests of the screens that the home list's rows 24, 26 and 27 open: a tabbed image
 * gallery and web info pages. Each test launches the home screen and taps a row through
 * MainActivityTest, then builds the target activity from the intent that tap produced, so the
 * routing from the list is tested along the way. Gallery pages are looked up by the fragment tag
 * that the pager adapter assigns, which ties page() to that tag format. The page transformer is
 * tested apart from any activity, on a bare view, against a table of positions.
 */
package com.ellevo.stretchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndInfoTest {

	/** The intent that a tap on the home list's row starts. */
	private static Intent tap(int row) throws Exception {
		return MainActivityTest.tap(MainActivityTest.launch(), row);
	}

	private static ImageFragment page(Activity activity, int position) {
		// Rebuilds the tag that FragmentPagerAdapter gives each page (pager id plus position);
		// gives null for a page that has not been instantiated yet.
		return (ImageFragment) activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	@Test
	public void galleryShowsOneTabPerRiteImage() throws Exception {
		ViewpagerActivity activity = Robolectric.buildActivity(ViewpagerActivity.class, tap(26)).setup().visible().get();
		ActionBar actionBar = activity.getActionBar();
		assertEquals(activity.getResources().getStringArray(R.array.list_items)[26], actionBar.getTitle());
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
		// There are 22 tabs, labelled by one-based number, so tab index 21 reads "22".
		assertEquals(22, actionBar.getTabCount());
		assertEquals("22", actionBar.getTabAt(21).getText().toString());

		View view = page(activity, 0).getView();
		assertEquals(R.drawable.c1, shadowOf(((ImageView) view.findViewById(R.id.imgRite)).getDrawable()).getCreatedFromResId());
		// Inside the gallery the page layout's prev and next controls must be hidden, since moving
		// between pages is done by tabs and swipes.
		assertEquals(View.GONE, view.findViewById(R.id.prev).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.next).getVisibility());
	}

	@Test
	public void swipesSelectTabsAndTabsSelectPages() throws Exception {
		ViewpagerActivity activity = Robolectric.buildActivity(ViewpagerActivity.class, tap(26)).setup().visible().get();
		ViewPager pager = activity.findViewById(R.id.pager);
		// A drag from 80% to 20% of the pager width over 60 ms is a leftward swipe, which should
		// advance exactly one page; idling the looper lets the settling scroll finish before the
		// check.
		long t = SystemClock.uptimeMillis();
		int width = pager.getWidth();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.8f, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, width * 0.6f, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, width * 0.4f, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, width * 0.2f, 100, 0));
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());

		// Selecting tab 7 must move the pager to page 7, whose image is c8, one above the page
		// index just as page 0 shows c1.
		activity.getActionBar().getTabAt(7).select();
		ShadowLooper.idleMainLooper();
		assertEquals(7, pager.getCurrentItem());
		assertEquals(R.drawable.c8, shadowOf(((ImageView) page(activity, 7).getView().findViewById(R.id.imgRite))
				.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void galleryPagesSurviveRecreation() throws Exception {
		ActivityController<ViewpagerActivity> controller = Robolectric.buildActivity(ViewpagerActivity.class, tap(26)).setup().visible();
		// The count is taken before recreation, so an equal count afterwards shows that the
		// restored pages were found again rather than added a second time.
		int fragments = controller.get().getFragmentManager().getFragments().size();
		controller.recreate();
		Activity activity = controller.get();
		ShadowLooper.idleMainLooper();
		assertEquals(fragments, activity.getFragmentManager().getFragments().size());
		ViewPager pager = activity.findViewById(R.id.pager);
		// The restored page's view must hang in the new pager, which shows the fragment was
		// attached to the recreated container and not left with the old one.
		assertSame(pager, page(activity, 0).getView().getParent());
	}

	@Test
	public void transformerScalesAndFadesPagesByDistance() {
		View view = new View(RuntimeEnvironment.getApplication());
		StretchPageTransformer transformer = new StretchPageTransformer();
		// {position, scale, alpha}
		float[][] cases = {{0f, 1f, 1f}, {0.1f, 0.9f, 0.6667f}, {-0.1f, 0.9f, 0.6667f}, {0.5f, 0.85f, 0.5f},
				{1f, 0.85f, 0.5f}, {-1.5f, 0.85f, 0f}, {1.5f, 0.85f, 0f}};
		for (float[] c : cases) {
			transformer.transformPage(view, c[0]);
			assertEquals(c[2], view.getAlpha(), 0.001f);
			if (Math.abs(c[0]) <= 1f) {
				assertEquals(c[1], view.getScaleX(), 0.001f);
				assertEquals(c[1], view.getScaleY(), 0.001f);
			}
		}
	}

	@Test
	public void infoEntriesLoadTheirShippedPages() throws Exception {
		// Each case pairs a home-list row with the string resource holding the URL that row's page
		// must load.
		int[][] cases = {{24, R.string.i8}, {27, R.string.i9}};
		for (int[] c : cases) {
			TextInfoActivity activity = Robolectric.buildActivity(TextInfoActivity.class, tap(c[0])).setup().get();
			assertEquals(activity.getResources().getStringArray(R.array.list_items)[c[0]], activity.getActionBar().getTitle());
			assertEquals(activity.getResources().getStringArray(R.array.long_items_description)[c[0]],
					activity.getActionBar().getSubtitle());
			WebView webView = activity.findViewById(R.id.webView);
			String url = activity.getString(c[1]);
			assertEquals(url, shadowOf(webView).getLastLoadedUrl());
			assertTrue(webView.getSettings().getJavaScriptEnabled());
			assertEquals(activity.getColor(R.color.google_tips), shadowOf(webView).getBackgroundColor());
			// The URL is turned into an asset path by cutting the asset prefix; AssetManager.open
			// throws if the page is not packaged, which fails the test.
			activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
		}
		// An INFO extra of 26 is not a row that opens an info page, yet it must still load i8, the
		// page of row 24.
		TextInfoActivity other = Robolectric.buildActivity(TextInfoActivity.class, new Intent().putExtra("INFO", 26)).setup().get();
		assertEquals(other.getString(R.string.i8), shadowOf((WebView) other.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
