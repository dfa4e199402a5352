/*
 * Groups a flat list of lessons by student_id into an expandable list. Each child gets a group row
 * with its name and lesson count, and each lesson gets a row showing time, course, teacher and
 * campus. setData rebuilds the groups list and notifies the view; every get method indexes into
 * that list. Lesson rows pass clicks to the listener, which is read at click time, so it may be
 * set after construction.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A day's lessons grouped by child: a group per child, its lessons (time, course, teacher, campus) below. */
public class ExpandableChildTimeTableAdapter extends BaseExpandableListAdapter {
    public interface OnCourseClickListener {
        void onCourseClick(TimeTableResponse.ResultBean.TimeTableCourse course);
    }

    /**
     * Each inner list holds one child's lessons in their input order and is never empty. The
     * groups follow the order in which each child first appears.
     */
    private final List<List<TimeTableResponse.ResultBean.TimeTableCourse>> groups = new ArrayList<>();
    private OnCourseClickListener listener;

    public ExpandableChildTimeTableAdapter(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        setData(courses);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ExpandableChildTimeTableAdapter setOnCourseClickListener(OnCourseClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Null clears the list. */
    public void setData(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        // The LinkedHashMap keeps children in order of first appearance. For example, lessons for
        // A, B, A give the groups [A: 2 lessons] and [B: 1 lesson]. A null student_id is also a
        // valid key and groups those lessons together.
        Map<String, List<TimeTableResponse.ResultBean.TimeTableCourse>> byChild = new LinkedHashMap<>();
        if (courses != null) {
            for (TimeTableResponse.ResultBean.TimeTableCourse course : courses) {
                if (!byChild.containsKey(course.student_id)) {
                    byChild.put(course.student_id, new ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>());
                }
                byChild.get(course.student_id).add(course);
            }
        }
        // The final groups list is cleared and refilled in place, because every adapter method
        // reads from it.
        groups.clear();
        groups.addAll(byChild.values());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The ids are plain positions, and with hasStableIds false they carry no identity across
        // setData calls.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        List<TimeTableResponse.ResultBean.TimeTableCourse> courses = groups.get(groupPosition);
        // Every group holds at least one lesson, so get(0) always exists. The group name comes
        // from the first lesson's student_name.
        return row(convertView, parent, R.layout.item_timetable_child_lessons, courses.get(0).student_name,
                parent.getContext().getString(R.string.text_timetable_lesson_count_lessons, courses.size()));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final TimeTableResponse.ResultBean.TimeTableCourse course = groups.get(groupPosition).get(childPosition);
        View row = row(convertView, parent, R.layout.item_timetable_course_lessons, course.class_time + "  " + course.goods_name,
                parent.getContext().getString(R.string.text_pair_lessons, course.teacher_name, course.campus_name));
        // A new listener is set on each bind, so a recycled row always reports the lesson it
        // currently shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCourseClick(course);
                }
            }
        });
        return row;
    }

    private static View row(View convertView, ViewGroup parent, int layout, String title, String info) {
        // A recycled view is filled again as it is, so both row layouts must contain
        // timetableTitle and timetableInfo.
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ((TextView) row.findViewById(R.id.timetableTitle)).setText(title);
        ((TextView) row.findViewById(R.id.timetableInfo)).setText(info);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
