/*
 * Requests lessons from the timetable API by student id and date string and passes the results to
 * TimeTableView. loadMonthCourses sends a yyyy-MM month, turns each lesson's open_date into a
 * Calendar, and passes them with the shown date to showCalendar. loadDayCourses sends a yyyy-MM-dd
 * day and shows either the lessons or the no-lessons tip. A null child sends a null student id.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.TimeTableParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.ui.timetable.view.TimeTableView;
import com.renteto.parents.x.ui.timetable.widget.CalendarContainer;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.Observable;

/** Loads the lessons of a month (to mark their days) and of a day, for one child or (null) all children. */
public class TimeTablePresenter extends ViewPresenter<TimeTableView> {
    /**
     * One formatter per presenter, used both to format the requested day and to parse each
     * lesson's open_date.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** month is "yyyy-MM" (CalendarContainer.MONTH_FORMAT); date, when given, is a day of that month. */
    public void loadMonthCourses(StudentsResponse.Student child, String month, Date date) {
        final Date shown;
        try {
            // The shown date is fixed before the request so the answer stays tied to the month
            // asked for; CalendarContainer.showMarkedDates compares it with the month on screen. A
            // month string that does not parse throws IllegalArgumentException at once, before any
            // request is made.
            shown = date != null ? date : CalendarContainer.MONTH_FORMAT.parse(month);
        } catch (ParseException e) {
            throw new IllegalArgumentException(month, e);
        }
        addSubscription(lessons(child, month).subscribe(new SubscriberAdapter<TimeTableResponse>() {
            @Override
            public void onSuccess(TimeTableResponse response) {
                ArrayList<Calendar> dates = new ArrayList<>();
                for (TimeTableResponse.ResultBean.TimeTableCourse course : response.result.data) {
                    Calendar lessonDay = Calendar.getInstance();
                    try {
                        lessonDay.setTime(day.parse(course.open_date));
                    } catch (ParseException e) {
                        // A lesson whose open_date does not parse is skipped, so the other lessons
                        // are still marked.
                        continue;
                    }
                    dates.add(lessonDay);
                }
                getView().showCalendar(shown, dates);
            }

            @Override
            public void onFailure(String code, String message) {
                getView().showError(message);
            }
        }));
    }

    public void loadDayCourses(StudentsResponse.Student child, Date date) {
        addSubscription(lessons(child, day.format(date)).subscribe(new SubscriberAdapter<TimeTableResponse>() {
            @Override
            public void onSuccess(TimeTableResponse response) {
                // An empty day shows the tip in place of an empty list.
                if (response.result.data.isEmpty()) {
                    getView().showNoTimeTableTip();
                } else {
                    getView().showTimeTable(response.result.data);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                getView().showError(message);
            }
        }));
    }

    private Observable<TimeTableResponse> lessons(StudentsResponse.Student child, String date) {
        // Both loads use this same request; only the shape of the date string differs, yyyy-MM for
        // a month and yyyy-MM-dd for a day.
        return ApiClient.request(new TimeTableParams.Builder().studentId(child == null ? null : child.id).date(date).build());
    }
}
