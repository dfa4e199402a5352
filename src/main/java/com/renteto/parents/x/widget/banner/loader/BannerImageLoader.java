/*
 * Puts a banner's img picture into a page's ImageView through the app's ImageLoader, using the
 * view's own context.
 */
package com.renteto.parents.x.widget.banner.loader;

import android.widget.ImageView;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.utils.image.ImageLoader;

/** Loads a banner's picture into a banner page. */
public class BannerImageLoader {
    public void displayImage(HomePageImgResponse.ResultBean.BannerBean banner, ImageView view) {
        ImageLoader.load(view.getContext(), banner.img, view);
    }
}
