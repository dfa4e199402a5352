package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/** The parent's own lesson ratings, paged; reload: the list replaces what is shown. */
public interface ParentCommentsView extends BaseView {
    void showComments(List<ParentCommentsResponse.Result.ParentComment> comments, boolean reload);

    void showEmptyPage();

    void showNoMoreComments();

    void finishLoading();

    void onRefreshFailed();

    void onCommentsChanged();
}
