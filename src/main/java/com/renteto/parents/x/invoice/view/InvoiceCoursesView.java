/*
 * Contract a course-picking screen implements so its presenter can push the course list, the
 * campus, year and season filter options, short notices and error messages; list behaviour comes
 * from BaseListView.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface InvoiceCoursesView extends BaseListView {
    void showCourses(List<InvoiceCoursesResponse.Result.InvoiceCourse> courses);
    /**
     * Each filter dimension arrives as its full option list paired with the option currently
     * chosen, so the view can mark the selection.
     */
    void showCourseFilters(List<InvoiceCourseFilterResponse.Result.CampusFactor> campusFactors,
                           InvoiceCourseFilterResponse.Result.CampusFactor selectedCampus,
                           List<InvoiceCourseFilterResponse.Result.YearFactor> yearFactors,
                           InvoiceCourseFilterResponse.Result.YearFactor selectedYear,
                           List<InvoiceCourseFilterResponse.Result.SeasonFactor> seasonFactors,
                           InvoiceCourseFilterResponse.Result.SeasonFactor selectedSeason);
    void showNotice(String msg);
    void showErrorMessage(String msg);
}
