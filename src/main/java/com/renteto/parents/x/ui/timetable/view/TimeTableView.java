package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The timetable: days with lessons marked in the month, and the lessons of the chosen day. */
public interface TimeTableView extends BaseView {
    void resetCalendar();

    void showCalendar(Date month, ArrayList<Calendar> dates);

    void showTimeTable(List<TimeTableResponse.ResultBean.TimeTableCourse> courses);

    void showNoTimeTableTip();
}
