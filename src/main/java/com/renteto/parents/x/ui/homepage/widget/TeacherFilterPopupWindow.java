/*
 * Offers sex and excellent-only filters. Confirm reads the radio group and the checkbox into a new
 * FilterOptions, closes the popup and hands the options to the listener if one is set.
 * FilterOptions compares by value, which lets the teacher presenters skip a reload when the same
 * choices are confirmed again.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

/** The teacher list's extra filters (sex, excellent teachers only), handed over on confirm. */
public class TeacherFilterPopupWindow extends BasePopupWindow {
    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterOptions filterOptions);
    }

    /** Extra teacher filters; null / false means any. */
    public static class FilterOptions {
        /** "1" male, "2" female. */
        public String sex;
        public boolean excellent;

        @Override
        public boolean equals(Object o) {
            // String.valueOf turns a null sex into "null" on both sides, so two options with no
            // sex chosen are equal.
            return o instanceof FilterOptions && String.valueOf(sex).equals(String.valueOf(((FilterOptions) o).sex))
                    && excellent == ((FilterOptions) o).excellent;
        }

        @Override
        public int hashCode() {
            // Built from the same String.valueOf form of sex as equals, so equal options hash
            // alike; example: sex null with excellent true gives "null".hashCode() * 2 + 1.
            return String.valueOf(sex).hashCode() * 2 + (excellent ? 1 : 0);
        }
    }

    private OnFilterSelectedListener listener;

    public TeacherFilterPopupWindow(Context context) {
        // The context must be an Activity, as the cast requires.
        super((Activity) context);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popup_teacher_filter_search;
    }

    @Override
    protected void onViewCreated(View windowView) {
        final RadioGroup sex = (RadioGroup) windowView.findViewById(R.id.sex);
        final CheckBox excellent = (CheckBox) windowView.findViewById(R.id.excellentOnly);
        windowView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterOptions options = new FilterOptions();
                int checked = sex.getCheckedRadioButtonId();
                // With no button checked getCheckedRadioButtonId gives -1, so sex stays null,
                // meaning any.
                options.sex = checked == R.id.sexMale ? "1" : checked == R.id.sexFemale ? "2" : null;
                options.excellent = excellent.isChecked();
                dismiss();
                if (listener != null) {
                    listener.onFilterSelected(options);
                }
            }
        });
    }
}
