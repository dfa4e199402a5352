package com.renteto.parents.x.widget.banner.listener;

import com.renteto.parents.api.response.HomePageImgResponse;

/** Told which banner of a Banner was tapped. */
public interface BannerClickListener {
    void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner);
}
