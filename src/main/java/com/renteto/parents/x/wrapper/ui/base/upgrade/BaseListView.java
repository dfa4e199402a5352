package com.renteto.parents.x.wrapper.ui.base.upgrade;

/** A paged list screen; its screens name their states in their own words, so each name is here. */
public interface BaseListView extends BaseView {
    void showEmpty();

    void showEmptyPage();

    void showEmptyView();

    void hideEmpty();

    void showError();

    void showErrorView();

    void showErrorPage();

    void showLoadFailed();

    void showNetworkError();

    void stopRefreshing();

    void stopRefresh();

    void stopLoading();

    void finishLoading();

    void showNothing();

    void showNoMore();

    void showNoMoreData();

    void showNoMoreCampuses();

    void showNoMoreCourses();

    void showNoMoreTeachers();

    void onRequestStart();

    void onLoadStart();

    void onLoadEnd();

    int getSortIndex();

    int getTotal();
}
