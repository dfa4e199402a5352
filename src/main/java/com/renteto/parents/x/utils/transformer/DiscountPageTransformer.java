package com.renteto.parents.x.utils.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Discount cards beside the current one are lower (90% height) and half faded. */
public class DiscountPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1, Math.abs(position));
        page.setScaleY(1 - 0.1f * offset);
        page.setAlpha(1 - 0.5f * offset);
    }
}
