/*
 * Delivers campus media pages with a hasMore flag, plus loading, empty and end calls for the
 * implementer's progress state.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CampusMediaView extends BaseView {

    void showMedia(List<CampusDetailResponse.Result.Media> media, boolean hasMore);

    void onStartLoading();

    void showEmpty();

    void hideLoading();

    void onLoadEnd();
}
