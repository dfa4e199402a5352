/*
 * Callbacks for a paged list of a student's courses: each page, a failed refresh, a reload, empty
 * and end-of-data states, stopping load-more, and a name update.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface StudentCourseView extends BaseView {
    void onRefreshFailed();

    void refreshList();

    void showCourses(List<StudentCourseResponse.Result.Course> courses, boolean refreshing);

    void showEmpty();

    void showNoMoreData();

    void stopLoadMore();

    void updateName(String name);
}
