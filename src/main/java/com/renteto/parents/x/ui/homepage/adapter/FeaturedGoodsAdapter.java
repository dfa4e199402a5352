package com.renteto.parents.x.ui.homepage.adapter;

import com.bumptech.glide.Glide;
import com.renteto.parents.x.wrapper.ParentApplication;

/** The home pages' featured goods pictures live in Glide's memory cache; release() frees them. */
public final class FeaturedGoodsAdapter {
    private FeaturedGoodsAdapter() {
    }

    public static void release() {
        Glide.get(ParentApplication.getContext()).clearMemory();
    }
}
