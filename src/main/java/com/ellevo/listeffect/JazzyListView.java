/*
 * Animates list rows as they scroll into view, without animating the rows of the first layout. The
 * list is its own scroll listener. Each onScroll compares the new visible range with the range
 * saved on the previous call, and hands only the newly shown rows to the transition effect,
 * together with the edge each row entered by.
 */
package com.ellevo.listeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * List that hands each row scrolling into view to its transition effect. Rows shown by the first
 * layout are not animated.
 */
public class JazzyListView extends ListView implements AbsListView.OnScrollListener {

	private ListTransitionEffect transitionEffect = null;
	/**
	 * Both stay -1 until the first callback that has visible rows, and nothing animates while
	 * lastVisible is negative, so the rows of the initial layout appear without motion.
	 */
	private int firstVisible = -1;
	private int lastVisible = -1;

	public JazzyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setTransitionEffect(ListTransitionEffect transitionEffect) {
		this.transitionEffect = transitionEffect;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty callback leaves the saved range untouched, so the next callback that has rows
		// still compares against the last real range.
		if (visibleItemCount == 0) {
			return;
		}
		int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		if (transitionEffect != null && lastVisible >= 0) {
			// Rows above the old first one enter from the top, rows below the old last one from the
			// bottom.
			for (int pos = firstVisibleItem; pos < Math.min(firstVisible, lastVisibleItem + 1); pos++) {
				// getChildAt counts from the first visible row, so a position is turned into a
				// child index by subtracting firstVisibleItem.
				transitionEffect.animateIn(getChildAt(pos - firstVisibleItem), -1);
			}
			// Example: going from rows 3–9 to rows 5–11 animates rows 10 and 11 from the bottom,
			// and the first loop runs from 5 to min(3, 12), so it does nothing.
			for (int pos = Math.max(lastVisible + 1, firstVisibleItem); pos <= lastVisibleItem; pos++) {
				transitionEffect.animateIn(getChildAt(pos - firstVisibleItem), 1);
			}
		}
		firstVisible = firstVisibleItem;
		lastVisible = lastVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
