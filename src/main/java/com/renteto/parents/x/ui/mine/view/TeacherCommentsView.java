package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/** Teachers' comments on the parent's children, paged; refresh: the list replaces what is shown. */
public interface TeacherCommentsView extends BaseView {
    void showComments(List<TeacherCommentsResponse.Result.TeacherComment> comments, boolean refresh);

    void showEmpty();

    void showNoMoreComments();

    void showRefreshError();
}
