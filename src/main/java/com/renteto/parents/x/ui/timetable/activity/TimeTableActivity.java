/*
 * Shows a parent's timetable: a month calendar on top and an expandable list of courses below,
 * inside a scrolling layout that shifts the calendar as the list scrolls. Four things call the
 * presenter's loadMonthCourses or loadDayCourses with the current child, month or date: a tap on a
 * day, a change of month, a pick in the child picker, and the first resume after login.
 * showCalendar, showTimeTable and showNoTimeTableTip are the TimeTableView methods that put loaded
 * results on screen. With no user logged in, onResume swaps the timetable for a login panel,
 * empties the list, resets the calendar and forgets the child.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import com.jakewharton.rxbinding.view.RxView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.adapter.ExpandableChildTimeTableAdapter;
import com.renteto.parents.x.ui.timetable.presenter.TimeTablePresenter;
import com.renteto.parents.x.ui.timetable.view.TimeTableView;
import com.renteto.parents.x.ui.timetable.widget.CalendarContainer;
import com.renteto.parents.x.ui.timetable.widget.ScrollableHelper;
import com.renteto.parents.x.ui.timetable.widget.ScrollableLayout;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarCellTag;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarRowView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.nineoldandroids.view.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/*
* 课表
* */
public class TimeTableActivity extends BaseMvpActivity implements BaseView, TimeTableView, ScrollableHelper.ScrollableContainer {

    public static final String TAG = TimeTableActivity.class.getSimpleName();
    @Bind(R.id.calendarContainer)
    CalendarContainer calendarContainer;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.loginPanel)
    LinearLayout loginPanel;
    @Bind(R.id.timeTablesContainer)
    FrameLayout timeTablesContainer;
    @Bind(R.id.currentDate)
    TextView currentDate;
    @Bind(R.id.weeks)
    CalendarRowView weeks;
    @Bind(R.id.scroller)
    ScrollableLayout scroller;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.childTimeTable)
    ExpandableListView childTimeTable;
    @Bind(R.id.noTimeTableTip)
    TextView noTimeTableTip;
    @Bind(R.id.currentChild)
    TextView currentChild;
    @Bind(R.id.childSelector)
    View childSelector;
    private ExpandableChildTimeTableAdapter adapter;
    /**
     * Row of the selected date in the visible month grid. It starts at today's row, set after
     * layout, and changes when a tapped cell carries a CalendarCellTag. It sets how far the
     * calendar shifts while scrolling.
     */
    private int currentRow = 0;
    /**
     * Day whose courses are loaded. It defaults to now and is replaced on every date tap, even
     * while logged out.
     */
    private Date selectedDate = new Date();
    private boolean ready = false;
    /**
     * Guards the single automatic load in onResume. It is cleared on every logged-out resume, so
     * the next logged-in resume loads again.
     */
    private boolean dataLoaded = false;

    /**
     * Child whose timetable is shown; null means all children, as updateCurrentChild displays.
     */
    private StudentsResponse.Student selectedChild;
    /**
     * Month key passed to loadMonthCourses. It is set from CalendarContainer.MONTH_FORMAT at
     * setup, then as yyyy-MM on each month change made while logged in.
     */
    private String selectedMonth;

    @Override
    protected ViewPresenter createPresenter() {
        return createTimeTablePresenter();
    }

    public static void start(Activity from) {
        Intent intent = new Intent(from, TimeTableActivity.class);
        Navigator.INSTANCE.startActivity(from, intent);
    }

    @Override
    protected void initViews() {
        setupCalendar();
    }

    private void setupCalendar() {
        //config header
        weeks.setIsHeaderRow(true);
        // Weekday names for the header row, using the pattern from the string resource and the
        // device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.day_name_format), Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        currentDate.setText(CalendarContainer.TITLE_FORMAT.format(calendar.getTime()));
        selectedMonth = CalendarContainer.MONTH_FORMAT.format(calendar.getTime());
        int first = calendar.getFirstDayOfWeek();
        // Walks seven days starting at the locale's first day of the week. With MONDAY (2) first,
        // i = 6 sets DAY_OF_WEEK to 8, which the lenient Calendar rolls to the next Sunday, so the
        // header still reads Monday through Sunday.
        for (int i = 0; i < 7; i++) {
            calendar.set(Calendar.DAY_OF_WEEK, first + i);
            TextView textView = (TextView) weeks.getChildAt(i);
            textView.setText(dateFormat.format(calendar.getTime()));
        }
        scroller.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The shift is a fraction of the scroll that shrinks as the selected row goes
                // lower. With currentRow 2 and currentY 100, the factor is (5 - 2) * 0.2 = 0.6,
                // giving 60 px. Row 0 follows the full scroll and row 5 does not move.
                int translateY = (int) ((float) currentY * (float) ((5 - currentRow) * 0.2));
                ViewHelper.setTranslationY(calendarContainer, translateY);
                Log.i(TAG, String.format("currentY:%s,maxY/5:%s,translateY:%s", currentY, maxY / 5, translateY));
            }
        });
        scroller.getHelper().setCurrentScrollableContainer(this);
        calendarContainer.setDateSelectedDelegate(new CalendarContainer.DateSelectedDelegate() {
            @Override
            public void onDateSelected(View view, Date date) {
                Log.i(TAG, new SimpleDateFormat("yyyy年MM月dd日").format(date));
                // Only cells tagged with CalendarCellTag update currentRow; any other view still
                // changes the selected date.
                if (view.getTag() instanceof CalendarCellTag) {
                    CalendarCellTag dateLabel = (CalendarCellTag) view.getTag();
                    currentRow = dateLabel.getRow();
                    Log.i(TAG, dateLabel.toString());
                }
                selectedDate = date;
                // While logged out, the date is remembered but nothing loads; the first logged-in
                // resume loads it.
                if (UserSession.isLoggedIn()) {
                    ((TimeTablePresenter) presenter).loadDayCourses(selectedChild, selectedDate);
                }
            }
        });
        calendarContainer.setMonthSelectedDelegate(new CalendarContainer.MonthSelectedDelegate() {
            @Override
            public void onMonthSelected(Date date) {
                Log.i(TAG, new SimpleDateFormat("yyyy年MM月").format(date));
                // selectedMonth follows every month change; while logged out nothing loads, and
                // the first logged-in resume loads this month.
                selectedMonth = new SimpleDateFormat("yyyy-MM").format(date);
                if (UserSession.isLoggedIn()) {
                    ((TimeTablePresenter) presenter).loadMonthCourses(selectedChild, selectedMonth, date);
                }
            }
        });
        calendarContainer.setOnPageChangeListener(new CalendarContainer.OnPageChangeListener() {
            @Override
            public void onPageChanged(String currentDateFormatText, String currentMonthFormatText) {
                // Only the title text follows page changes here.
                currentDate.setText(currentDateFormatText);
            }
        });

        // Each value delivered for childSelector opens the child picker with the current child.
        // The subscription is registered through addSubscription.
        addSubscription(RxView.clicks(childSelector)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MyChildrenActivity.start(getActivity(), true, selectedChild);
                    }
                }));

        // Queued with post so that getTodayRow is read on a later pass of the main loop, after
        // initViews has returned.
        calendarContainer.post(new Runnable() {
            @Override
            public void run() {
                currentRow = calendarContainer.getTodayRow();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request/result pair 33/34 is handled; other results go no further than the
        // superclass.
        if (requestCode == 33 && resultCode == 34) {
            if (data != null) {
                StudentsResponse.Student selectedChild = data.getParcelableExtra("SELECTED_CHILD");
                // Reloads unless the same child id came back. A null pick or no current child
                // always reloads, so picking all children twice reloads both times. Month courses
                // load before day courses.
                if (selectedChild == null || this.selectedChild == null || !selectedChild.id.equals(this.selectedChild.id)) {
                    this.selectedChild = selectedChild;
                    ((TimeTablePresenter) presenter).loadMonthCourses(this.selectedChild, selectedMonth, null);
                    ((TimeTablePresenter) presenter).loadDayCourses(this.selectedChild, selectedDate);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timetable;
    }

    @OnClick({R.id.login, R.id.register, R.id.prevPage, R.id.nextPage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                LoginActivity.startFromActivity(getActivity(), null);
                break;
            case R.id.register:
                break;
            case R.id.prevPage:
                calendarContainer.previousPage();
                break;
            case R.id.nextPage:
                calendarContainer.nextPage();
                break;
        }
    }

    /**
     * Switches to the logged-out layout: the login panel shows, the child selector and timetable
     * hide, the list is emptied by passing null and the calendar is reset.
     */
    public void showLoginPanel() {
        loginPanel.setVisibility(View.VISIBLE);
        childSelector.setVisibility(View.GONE);
        timeTablesContainer.setVisibility(View.GONE);
        showTimeTable((List<TimeTableResponse.ResultBean.TimeTableCourse>) null);
        resetCalendar();
    }

    @Override
    public View getTimeTableListView() {
        return childTimeTable;
    }

    protected TimeTablePresenter createTimeTablePresenter() {
        return new TimeTablePresenter();
    }

    @Override
    public void setStatusBarColor() {
        // Skips when the placeholder is not bound, as before bind or after unbind.
        if (statusBarPlaceHolder != null)
            statusBarPlaceHolder.setBackgroundColor(CityCodes.themeColor);
    }

    @Override
    public void resetCalendar() {
        calendarContainer.reset();
    }

    @Override
    public void showCalendar(Date month, ArrayList<Calendar> dates) {
        calendarContainer.showMarkedDates(month, dates);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //只要登陆了才显示
        if (UserSession.isLoggedIn()) {
            // Logged in: show the timetable and child selector, and refresh the child label on
            // every resume.
            loginPanel.setVisibility(View.GONE);
            childSelector.setVisibility(View.VISIBLE);
            timeTablesContainer.setVisibility(View.VISIBLE);
            updateCurrentChild();
            // Only the first logged-in resume loads here; later reloads come from the calendar
            // delegates and the picker result.
            if (!dataLoaded) {
                dataLoaded = true;
                ((TimeTablePresenter) presenter).loadMonthCourses(selectedChild, selectedMonth, null);
                ((TimeTablePresenter) presenter).loadDayCourses(selectedChild, selectedDate);
            }
        } else {
            // Logged out: forget the child and the load flag, so the next login starts with all
            // children and a fresh load.
            showLoginPanel();
            selectedChild = null;
            dataLoaded = false;
        }
    }

    @Override
    public void showTimeTable(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        // Any result, even an empty or null list, shows the list and hides the tip;
        // showNoTimeTableTip does the reverse.
        childTimeTable.setVisibility(View.VISIBLE);
        noTimeTableTip.setVisibility(View.GONE);
        // The adapter is built on the first call only; later calls reuse it.
        if (adapter == null) {
            adapter = new ExpandableChildTimeTableAdapter(courses)
                    .setOnCourseClickListener(new ExpandableChildTimeTableAdapter.OnCourseClickListener() {
                        @Override
                        public void onCourseClick(TimeTableResponse.ResultBean.TimeTableCourse course) {

                        }
                    });
            childTimeTable.setAdapter(adapter);
        } else {
            adapter.setData(courses);
            // Collapses every group after new data arrives, so groups opened for the previous data
            // don't stay open at the same positions.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                childTimeTable.collapseGroup(i);
            }
        }
    }

    @Override
    public void showNoTimeTableTip() {
        childTimeTable.setVisibility(View.GONE);
        noTimeTableTip.setVisibility(View.VISIBLE);
    }

    private void updateCurrentChild() {
        // No selected child shows the all-children label.
        if (selectedChild == null) {
            currentChild.setText(R.string.text_all_children);
        } else {
            currentChild.setText(selectedChild.name);
        }
    }
}
