/*
 * List view with one callback: a page of campuses plus a hasMore flag.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface CampusListView extends BaseListView {
    void showCampuses(List<SearchCampusResponse.Result.Campus> data, boolean hasMore);
}
