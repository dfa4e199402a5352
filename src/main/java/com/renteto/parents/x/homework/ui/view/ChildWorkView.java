package com.renteto.parents.x.homework.ui.view;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/** One homework list: its work type ("1" to do, "2" submitted, "3" reviewed) and child filter (null: all). */
public interface ChildWorkView extends BaseView {
    String getWorkType();

    String getFilter();

    void setFilter(String filter);

    void showWorks(List<ChildWorkResponse.ResultBean.HomeWork> works, boolean isRefresh);

    void showEmptyPage();

    void showLoadError();

    void showNoMoreWork();

    void stopRefreshing();

    void reloadWorks();
}
