/*
 * View contract that lets a presenter read the advert the screen currently holds and hand it one
 * to display.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface SplashView extends BaseView{
    AdvertResponse.ResultBean.DataBean getAdvert();
    void showAdvert(AdvertResponse.ResultBean.DataBean data);
}
