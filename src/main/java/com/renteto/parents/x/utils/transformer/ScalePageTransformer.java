/*
 * ViewPager calls transformPage for each page during a swipe, and the scale falls linearly with
 * the page's distance from the centre.
 */
package com.renteto.parents.x.utils.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Pages beside the current one shrink to 85%. */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 gives 1.0 and |position| of 1 or more gives 0.85; for example, 0.5 gives
        // 0.925 on both axes.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
