/*
 * One callback that gives the implementer a list of SearchHistory entries to display.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface SearchHistoryView extends BaseView {

    void showSearchHistory(List<SearchHistory> all);

}
