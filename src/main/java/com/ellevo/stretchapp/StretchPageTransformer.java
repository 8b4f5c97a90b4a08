/*
 * Animates pager pages during a swipe. Pages more than one width from center are made invisible,
 * while nearer pages shrink, fade and shift with their distance.
 */
package com.ellevo.stretchapp;

import android.support.v4.view.ViewPager;
import android.view.View;

public class StretchPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        final float pageWidth = view.getWidth();
        final float pageHeight = view.getHeight();

        if (position < -1f ) { // [-Infinity,-1)
            view.setAlpha(0f);

        } else if (position <= 1f) {
            // Scale falls linearly with distance but never goes below 0.85, so position 0.1 gives
            // 0.9 and position 0.5 gives 0.85.
            final float scaleFactor = Math.max(MIN_SCALE, 1f - Math.abs(position));
            final float vertMargin = pageHeight * (1f - scaleFactor) / 2f;
            final float horzMargin = pageWidth * (1f - scaleFactor) / 2f;
            if (position < 0f) {
                // Pulls the shrunken page back toward the center on whichever side it sits.
                view.setTranslationX(horzMargin - vertMargin / 2f);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2f);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Maps scale 0.85 to 1 onto alpha 0.5 to 1, so scale 0.9 gives about 0.67.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) /
                    (1f - MIN_SCALE) * (1f - MIN_ALPHA));

        } else { // (1,+Infinity]
            view.setAlpha(0f);
        }
    }

}
