/*
 * One child's course list inside a pager page, built only through newInstance, which stores the
 * child id and course status as arguments. The presenter lives in a field and is returned from
 * createPresenter. After the view is created, the page loads at once, and the swipe gestures ask
 * the presenter to refresh or load more. Results come back through showCourses and showEmpty into
 * a RowAdapter whose rows show the course name and a teacher/campus detail line.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.RowAdapter;
import com.renteto.parents.x.ui.mine.order.StudentCoursePresenter;
import com.renteto.parents.x.ui.mine.view.StudentCourseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.Collections;
import java.util.List;

/** A page of ChildrenCoursesActivity: one child's courses, ten at a time. */
public class StudentCourseFragment extends BaseFragment implements StudentCourseView {
    /**
     * Created with the fragment and returned by createPresenter, so the base class and this page
     * use the same instance.
     */
    private final StudentCoursePresenter courses = new StudentCoursePresenter();
    private SwipeToLoadLayout swipeToLoad;
    /**
     * Anonymous RowAdapter whose detail line has two forms: with no start date it is "teacher ·
     * campus", otherwise course_row_mine is formatted with teacher, campus, start and end date.
     */
    private final RowAdapter<StudentCourseResponse.Result.Course> adapter = new RowAdapter<StudentCourseResponse.Result.Course>() {
        @Override
        protected void bind(StudentCourseResponse.Result.Course course, TextView title, TextView detail, TextView action) {
            title.setText(course.name);
            // a rolling class has no dates
            detail.setText(TextUtils.isEmpty(course.sub_start_date) ? course.sub_teacher_name + " · " + course.sub_campus_name
                    : getString(R.string.course_row_mine, course.sub_teacher_name, course.sub_campus_name, course.sub_start_date, course.sub_end_date));
        }
    };

    /**
     * Arguments are kept by the fragment across recreation, which is why the id and status are
     * read back from them and not from fields.
     */
    public static StudentCourseFragment newInstance(String studentId, String courseStatus) {
        Bundle arguments = new Bundle();
        arguments.putString("student_id", studentId);
        arguments.putString("course_status", courseStatus);
        StudentCourseFragment fragment = new StudentCourseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return courses;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_course_mine;
    }

    /**
     * Wires the list and both swipe gestures, then starts the first load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeToLoad = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoad);
        ListView list = (ListView) view.findViewById(R.id.swipe_target);
        list.setAdapter(adapter);
        // ListView shows emptyPage whenever the adapter's count is zero, so showEmpty needs no
        // view handling of its own.
        list.setEmptyView(view.findViewById(R.id.emptyPage));
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // getArguments() must be non-null, which holds only for fragments made through
                // newInstance.
                courses.loadMore(getArguments().getString("student_id"), getArguments().getString("course_status"));
            }
        });
        refreshList();
    }

    @Override
    public void refreshList() {
        // Restarts from the first page with this page's child id and status; a null status is
        // passed through.
        courses.refresh(getArguments().getString("student_id"), getArguments().getString("course_status"));
    }

    @Override
    public void showCourses(List<StudentCourseResponse.Result.Course> list, boolean refreshing) {
        // refreshing true replaces the rows and false appends, through RowAdapter.setItems.
        adapter.setItems(list, refreshing);
    }

    @Override
    public void showEmpty() {
        // Replacing with an empty list drops all rows, so the empty view appears.
        adapter.setItems(Collections.<StudentCourseResponse.Result.Course>emptyList(), true);
    }

    @Override
    public void onRefreshFailed() {
        // A failed refresh clears the list the same way an empty result does.
        showEmpty();
    }

    @Override
    public void stopLoadMore() {
        // The only place in this page that clears the refresh spinner, so it is needed after
        // refreshes as well as after load-more.
        swipeToLoad.setRefreshing(false);
        swipeToLoad.setLoadingMore(false);
    }

    @Override
    public void updateName(String name) {
        // the page shows no name of its own
    }
}
