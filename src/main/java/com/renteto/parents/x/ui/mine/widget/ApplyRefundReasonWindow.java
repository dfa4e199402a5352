/*
 * Shows a full-width popup that lists the refund reasons from a string array as multiple-choice
 * rows. Its confirm button collects the ticked rows in list order, passes them to the listener and
 * closes the popup.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/** Bottom sheet of refund reasons; several can be ticked, and the ticked ones are handed on when confirmed. */
public class ApplyRefundReasonWindow extends PopupWindow {
    public interface OnReasonsSelectedListener {
        void onReasonsSelected(List<String> reasons);
    }

    public ApplyRefundReasonWindow(Activity activity, final OnReasonsSelectedListener listener) {
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // shown.
        super(View.inflate(activity, R.layout.popup_reasons_mine, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable, together with outside-touchable, lets a tap outside
        // close the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        final ListView reasonList = (ListView) getContentView().findViewById(R.id.reasonList);
        reasonList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice,
                activity.getResources().getStringArray(R.array.refund_reasons_mine)));
        getContentView().findViewById(R.id.reasonConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> reasons = new ArrayList<>();
                // Positions that were never ticked are absent from this array and read as false,
                // so the loop visits every row by index; e.g. ticking rows 0 and 2 of four yields
                // those two reasons in that order.
                SparseBooleanArray checked = reasonList.getCheckedItemPositions();
                for (int i = 0; i < reasonList.getCount(); i++) {
                    if (checked.get(i)) {
                        reasons.add((String) reasonList.getItemAtPosition(i));
                    }
                }
                // The listener gets an empty list when nothing is ticked.
                listener.onReasonsSelected(reasons);
                dismiss();
            }
        });
    }
}
