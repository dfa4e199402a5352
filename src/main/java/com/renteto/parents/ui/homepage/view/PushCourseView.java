/*
 * Delivers a count and pushed-course pages with a hasMore flag, along with loading, empty and end
 * calls.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface PushCourseView extends BaseView {
    void showCount(int count);

    void showPushCourses(List<GetMessageListResponse.Result.PushCourse> list, boolean hasMore);

    void onStartLoading();

    void showEmpty();

    void hideLoading();

    void onLoadEnd();
}
