/*
 * List view with one callback: a LookCoursePlanResponse and a hasMore flag.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

public interface CoursePlanView extends BaseListView {

    void showCoursePlan(LookCoursePlanResponse response, boolean hasMore);

}
