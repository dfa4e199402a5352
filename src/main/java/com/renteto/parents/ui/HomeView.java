/*
 * Callbacks HomePresenter uses to show the sized advert and the home ad list, and to reload the
 * home screen.
 */
package com.renteto.parents.ui;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface HomeView extends BaseView{
    void showAdvert(AdvertResponse response);

    void showHomeAds(List<AdInfo> ads);

    void refreshHome();
}
