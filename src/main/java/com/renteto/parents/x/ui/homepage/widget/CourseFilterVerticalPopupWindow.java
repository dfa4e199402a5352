/*
 * Builds a focusable side panel 4/5 of the screen wide whose buttons report to one listener. The
 * date field asks the screen to pick a date, clear resets the label and reports it, and confirm
 * builds a CourseFilter from the discount checkbox and closes the panel. The screen shows the date
 * it picked through setClassDate.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.x.R;

/** The course filter panel at the right: the class date (picked by the screen) and discounted courses only. */
public class CourseFilterVerticalPopupWindow extends PopupWindow {
    public interface OnFilterSelectedListener {
        void onFilterSelected(CourseFilterPopupWindow.CourseFilter courseFilter);

        void onDateClicked();

        void onDateCleared();
    }

    /**
     * Every button handler calls it directly, so it must be set before the panel is shown.
     */
    private OnFilterSelectedListener listener;
    private final TextView classDate;

    public CourseFilterVerticalPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_course_filter_orders, null),
                activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final View content = getContentView();
        classDate = (TextView) content.findViewById(R.id.classDate);
        classDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDateClicked();
            }
        });
        content.findViewById(R.id.clearDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is reset before the listener runs, so the listener finds the panel
                // already showing no date.
                setClassDate("");
                listener.onDateCleared();
            }
        });
        content.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseFilterPopupWindow.CourseFilter filter = new CourseFilterPopupWindow.CourseFilter();
                // Checked gives type "3", discounted courses only; unchecked leaves type null,
                // meaning no type filter.
                filter.type = ((CheckBox) content.findViewById(R.id.discountOnly)).isChecked() ? "3" : null;
                // A new CourseFilter is made on each confirm, and the listener gets it before the
                // panel closes.
                listener.onFilterSelected(filter);
                dismiss();
            }
        });
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /** "" shows that no date is chosen. */
    public void setClassDate(String date) {
        // TextUtils.isEmpty also accepts null, so both null and "" show the any-date text.
        classDate.setText(TextUtils.isEmpty(date) ? classDate.getContext().getString(R.string.text_any_date_orders) : date);
    }
}
