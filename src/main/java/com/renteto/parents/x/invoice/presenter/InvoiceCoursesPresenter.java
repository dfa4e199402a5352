/*
 * Supplies the invoice course picker with one student's courses and with campus, year and season
 * options to narrow them. load must be called first: it stores the student id that every later
 * filter request carries, then issues the options request and an unfiltered course request. filter
 * shows the loading state, asks for the matching courses, and hands the list and any notice to the
 * view.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.InvoiceCourseFilterParams;
import com.renteto.parents.api.params.InvoiceCoursesParams;
import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.x.invoice.view.InvoiceCoursesView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** A child's courses that can be invoiced, with the campus / year / season filters they allow. */
public class InvoiceCoursesPresenter extends ViewPresenter<InvoiceCoursesView> {
    private String studentId;

    public void load(String studentId) {
        // Stored before any request, so that filter, called below and later from the screen, uses
        // this student.
        this.studentId = studentId;
        addSubscription(ApiClient.request(new InvoiceCourseFilterParams.Builder().studentId(studentId).build())
                .subscribe(new SubscriberAdapter<InvoiceCourseFilterResponse>() {
                    @Override
                    public void onSuccess(InvoiceCourseFilterResponse response) {
                        InvoiceCourseFilterResponse.Result r = response.result;
                        // All three preselections are null, so the screen starts each spinner on
                        // its all entry.
                        getView().showCourseFilters(r.campus, null, r.year, null, r.season, null);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showErrorMessage(message);
                    }
                }));
        filter(null, null, null);
    }

    /** The courses in the campus, year and season (null: any). */
    public void filter(InvoiceCourseFilterResponse.Result.CampusFactor campus, InvoiceCourseFilterResponse.Result.YearFactor year,
                       InvoiceCourseFilterResponse.Result.SeasonFactor season) {
        getView().showLoading();
        // Only the chosen factors' campus_id, year and season strings go to the server; a null
        // factor sends null.
        addSubscription(ApiClient.request(new InvoiceCoursesParams.Builder().studentId(studentId)
                .campusId(campus == null ? null : campus.campus_id).year(year == null ? null : year.year)
                .season(season == null ? null : season.season).build()).subscribe(new SubscriberAdapter<InvoiceCoursesResponse>() {
            @Override
            public void onSuccess(InvoiceCoursesResponse response) {
                getView().showCourses(response.result.data);
                // The notice is optional; showCourses has just hidden the notice view, so it stays
                // hidden unless one arrives.
                if (response.result.notice != null) {
                    getView().showNotice(response.result.notice);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                getView().showErrorMessage(message);
            }

            @Override
            public void onError(String message) {
                getView().showErrorMessage(message);
            }

            @Override
            public void onFinish() {
                // Pairs with the showLoading call at the start of filter.
                getView().hideLoading();
            }
        }));
    }
}
