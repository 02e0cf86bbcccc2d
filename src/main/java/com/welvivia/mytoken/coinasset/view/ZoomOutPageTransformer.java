package com.welvivia.mytoken.coinasset.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * {@link android.support.v4.view.ViewPager.PageTransformer} that scales, rotates and fades
 * the pages next to the current one.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private final static float MIN_ALPHA = 0.7f;

    /**
     * Per instance, so each transformer keeps the scale chosen by its own constructor.
     */
    private float MIN_SCALE = 1f;

    public ZoomOutPageTransformer(boolean isShowTotalCost) {
        if (isShowTotalCost) {
            // Side pages shrink to 85%; at 1, pages are not scaled.
            MIN_SCALE = 0.85f;
        } else {
            MIN_SCALE = 1f;
        }
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // position ranges from -1 (page off screen to the left) to +1 (page off screen to the right)
        float pHeight = (1 - MIN_SCALE) * pageHeight / 2;
        float pWidth = (1 - MIN_SCALE) * pageWidth / 2;

        // These are the values for pages beyond one position. Pages within one position overwrite
        // the scale and rotation below.
        view.setScaleX(MIN_SCALE);
        view.setScaleY(MIN_SCALE);
        view.setRotationY(25);
        if (position < -1) {
            view.setAlpha(MIN_ALPHA);
            view.setTranslationX(pWidth - pHeight / 2);
        } else if (position <= 1) {
            // Full size at 0, reaching MIN_SCALE once |position| >= 1 - MIN_SCALE (0.15 at 0.85).
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vScaleOffset = (pageHeight * (1 - scaleFactor) / 2);
            float hScaleOffset = (pageWidth * (1 - scaleFactor) / 2);
            if (position < 0) {
                view.setTranslationX(hScaleOffset - vScaleOffset / 2);
            } else {
                view.setTranslationX(-hScaleOffset + vScaleOffset / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Not rotated at 0, reaching the neighbours' 25 degrees at |position| 1.
            view.setRotationY(25 * Math.abs(position));

            // Alpha runs from 1 at full size to MIN_ALPHA at MIN_SCALE. Position 0.1 with 0.85
            // gives scale 0.9 and alpha 0.8.
            view.setAlpha(MIN_SCALE >= 1 ? 1f : MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            view.setAlpha(MIN_ALPHA);
            view.setTranslationX(-pWidth + pHeight / 2);
        }
    }
}
