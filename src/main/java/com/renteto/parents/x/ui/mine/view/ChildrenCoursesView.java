/*
 * Callbacks for the children-courses screen: a loading message by resource id, the list of
 * children, or an empty state.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface ChildrenCoursesView extends BaseView {
    void showLoading(int messageRes);

    void showChildren(List<StudentsResponse.Student> children);

    void showEmpty();
}
