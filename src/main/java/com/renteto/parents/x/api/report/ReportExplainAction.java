/*
 * Opens a fixed explanation page for report results in WebClientActivity, either directly through
 * the static method or as an Rx Action1 that holds its activity weakly and ignores the emitted
 * value.
 */
package com.renteto.parents.x.api.report;

import android.app.Activity;

import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class ReportExplainAction implements Action1 {

    private WeakReference<Activity> activity;

    public ReportExplainAction(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static void openReportExplain(Activity context) {
        WebClientActivity.start(context, "报班成绩说明", "http://m.school.example/Indexs/goodBriefExplain", false);
    }

    @Override
    public void call(Object o) {
        // Does nothing once the activity has been garbage collected.
        if (activity != null && activity.get() != null) {
            openReportExplain(activity.get());
        }
    }
}
