/*
 * A focusable popup with male and female radio buttons that starts with the given sex checked and,
 * on a tap, dismisses itself and reports the chosen sex to the listener.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.model.Sex;

/** Asks for male or female, showing the current choice; a tap hands the choice on. */
public class SexSelectorPopupWindow extends PopupWindow implements View.OnClickListener {
    public interface OnGenderSelectListener {
        void onGenderSelect(Sex gender);
    }

    private final OnGenderSelectListener listener;
    private final RadioGroup group;

    public SexSelectorPopupWindow(Activity activity, Sex gender, OnGenderSelectListener listener) {
        super(View.inflate(activity, R.layout.popup_sex_mine, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        // A transparent background lets taps outside the window dismiss it; older platform
        // versions need a background for PopupWindow to do this.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // The layout's root view must be the RadioGroup, or this cast fails.
        group = (RadioGroup) getContentView();
        group.findViewById(R.id.sexMale).setOnClickListener(this);
        group.findViewById(R.id.sexFemale).setOnClickListener(this);
        setGender(gender);
    }

    public void setGender(Sex gender) {
        // Others maps to -1, which clears the check so neither button is shown as chosen.
        group.check(gender == Sex.Male ? R.id.sexMale : gender == Sex.Female ? R.id.sexFemale : -1);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Any button other than sexMale reports Female. dismiss() runs first, so the window is
        // already gone before the listener reacts.
        listener.onGenderSelect(view.getId() == R.id.sexMale ? Sex.Male : Sex.Female);
    }
}
