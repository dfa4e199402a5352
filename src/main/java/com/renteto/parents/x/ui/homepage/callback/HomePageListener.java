/*
 * Callback contract a home page host implements to receive link clicks, target selections and
 * banner clicks.
 */
package com.renteto.parents.x.ui.homepage.callback;

import com.renteto.parents.api.response.HomePageImgResponse;

public interface HomePageListener {
    void onLinkClick(String link);

    void onTargetSelected(String type, String id, String name);

    void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner);
}
