/*
 * Callbacks for campus details: the detail result, and comments passed together with an average
 * rating string.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CampusDetailView extends BaseView {
    void showCampusDetail(CampusDetailResponse.Result campusDetailResponse);

    void showComments(String commentAvg, List<GoodsCommentsResponse.Result.GoodsComment> comments);

}
