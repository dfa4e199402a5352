/*
 * Picks the child's courses to invoice, narrowed by campus, year and season; the picked courses go
 * back to the invoice form (result 4098, INVOICE_COURSES).
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.presenter.InvoiceCoursesPresenter;
import com.renteto.parents.x.invoice.view.InvoiceCoursesView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class InvoiceCoursesActivity extends BaseMvpActivity implements InvoiceCoursesView {
    /**
     * The data behind the list rows, in row order; returnPicked maps checked positions back to it.
     */
    private final List<InvoiceCoursesResponse.Result.InvoiceCourse> courses = new ArrayList<>();
    /**
     * Filter options in spinner order after the all entry: spinner position p > 0 maps to index p
     * - 1 in these lists.
     */
    private List<InvoiceCourseFilterResponse.Result.CampusFactor> campuses = new ArrayList<>();
    private List<InvoiceCourseFilterResponse.Result.YearFactor> years = new ArrayList<>();
    private List<InvoiceCourseFilterResponse.Result.SeasonFactor> seasons = new ArrayList<>();
    /**
     * Current spinner position per filter (campus, year, season), where 0 is all; kept to tell
     * real selection changes from repeats.
     */
    private final int[] picks = new int[3];
    private Spinner[] spinners;
    private ListView courseList;
    private TextView noticeText;

    public static void start(Activity activity, String studentId) {
        // Request code 4097; the result comes back with code 4098 and the picked courses.
        activity.startActivityForResult(new Intent(activity, InvoiceCoursesActivity.class).putExtra("STUDENT_ID", studentId), 4097);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new InvoiceCoursesPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_courses_im;
    }

    @Override
    protected void initViews() {
        ToolbarWrapper bar = (ToolbarWrapper) toolbar;
        bar.setCenterTitle(getString(R.string.text_invoice_courses_im));
        // The toolbar's right text button confirms the picks.
        bar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPicked();
            }
        });
        noticeText = (TextView) findViewById(R.id.tv_notice);
        courseList = (ListView) findViewById(R.id.lv_courses);
        spinners = new Spinner[]{(Spinner) findViewById(R.id.sp_campus), (Spinner) findViewById(R.id.sp_year), (Spinner) findViewById(R.id.sp_season)};
        for (int i = 0; i < spinners.length; i++) {
            // A final copy of the index, so each listener knows its own spinner.
            final int which = i;
            spinners[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only a change sends a request, since the callback also fires for selections
                    // made in code, which already match picks. Example: choosing the second campus
                    // (position 2) with year and season on all calls filter(campuses.get(1), null,
                    // null).
                    if (picks[which] != position) {
                        picks[which] = position;
                        ((InvoiceCoursesPresenter) presenter).filter(picks[0] == 0 ? null : campuses.get(picks[0] - 1),
                                picks[1] == 0 ? null : years.get(picks[1] - 1), picks[2] == 0 ? null : seasons.get(picks[2] - 1));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        ((InvoiceCoursesPresenter) presenter).load(getIntent().getStringExtra("STUDENT_ID"));
    }

    /**
     * Rows and courses share positions because showCourses builds the rows from the same list and
     * clears old checks each time.
     */
    private void returnPicked() {
        ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> picked = new ArrayList<>();
        SparseBooleanArray checked = courseList.getCheckedItemPositions();
        for (int i = 0; i < courses.size(); i++) {
            if (checked.get(i)) {
                picked.add(courses.get(i));
            }
        }
        // With nothing checked the screen stays open and only a toast is shown.
        if (picked.isEmpty()) {
            showToast(R.string.toast_empty_invoice_courses);
            return;
        }
        // The list travels as a Parcelable extra, so InvoiceCourse must be Parcelable.
        setResult(4098, new Intent().putParcelableArrayListExtra("INVOICE_COURSES", picked));
        finish();
    }

    @Override
    public void showCourses(List<InvoiceCoursesResponse.Result.InvoiceCourse> list) {
        courses.clear();
        courses.addAll(list);
        List<String> rows = new ArrayList<>();
        for (InvoiceCoursesResponse.Result.InvoiceCourse course : list) {
            rows.add(course.goods_name + "（" + course.campus_name + "）  ¥" + course.amount);
        }
        // Hides the previous notice; the presenter calls showNotice after this when the new
        // response carries one.
        noticeText.setVisibility(View.GONE);
        // Clears the checks of the previous list so they don't carry over to new rows at the same
        // positions.
        courseList.clearChoices();
        courseList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
    }

    @Override
    public void showCourseFilters(List<InvoiceCourseFilterResponse.Result.CampusFactor> campusFactors,
                                  InvoiceCourseFilterResponse.Result.CampusFactor selectedCampus,
                                  List<InvoiceCourseFilterResponse.Result.YearFactor> yearFactors,
                                  InvoiceCourseFilterResponse.Result.YearFactor selectedYear,
                                  List<InvoiceCourseFilterResponse.Result.SeasonFactor> seasonFactors,
                                  InvoiceCourseFilterResponse.Result.SeasonFactor selectedSeason) {
        // Kept so that selection positions can be mapped back to factor objects.
        campuses = campusFactors;
        years = yearFactors;
        seasons = seasonFactors;
        List<List<String>> names = new ArrayList<>();
        // Each spinner gets the all entry at position 0, then its option names in list order.
        for (int i = 0; i < 3; i++) {
            names.add(new ArrayList<String>());
            names.get(i).add(getString(R.string.text_all_im));
        }
        for (InvoiceCourseFilterResponse.Result.CampusFactor campus : campuses) {
            names.get(0).add(campus.campus_name);
        }
        for (InvoiceCourseFilterResponse.Result.YearFactor year : years) {
            names.get(1).add(year.year);
        }
        for (InvoiceCourseFilterResponse.Result.SeasonFactor season : seasons) {
            names.get(2).add(season.season_name);
        }
        Object[] selected = {selectedCampus, selectedYear, selectedSeason};
        List<?>[] factors = {campuses, years, seasons};
        for (int i = 0; i < 3; i++) {
            // A factor not in its list gives -1 + 1 = 0, the all entry; null, as the presenter
            // passes, lands there too, and the second campus gives 2.
            picks[i] = factors[i].indexOf(selected[i]) + 1;
            spinners[i].setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names.get(i)));
            // picks is set first, so the selection callback this can cause finds no change and
            // sends no request.
            spinners[i].setSelection(picks[i]);
        }
    }

    @Override
    public void showNotice(String msg) {
        noticeText.setText(msg);
        noticeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(String msg) {
        showToast(msg);
    }
}
