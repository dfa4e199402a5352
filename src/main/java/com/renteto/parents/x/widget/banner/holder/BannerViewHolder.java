/*
 * Creates and fills the pages of a Banner: createView makes a centre-cropped ImageView, and bind
 * hands that view and its banner to the loader. Banner calls createView and then bind for each
 * page, so the view given to bind must come from createView, because bind casts it to ImageView.
 */
package com.renteto.parents.x.widget.banner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;

/** Makes a Banner's pages: a cropped picture filled by its image loader. */
public class BannerViewHolder {
    private final BannerImageLoader loader;

    public BannerViewHolder() {
        this(new BannerImageLoader());
    }

    public BannerViewHolder(BannerImageLoader loader) {
        this.loader = loader;
    }

    public View createView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    public void bind(View view, HomePageImgResponse.ResultBean.BannerBean banner) {
        loader.displayImage(banner, (ImageView) view);
    }
}
