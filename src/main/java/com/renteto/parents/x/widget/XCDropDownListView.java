/*
 * Drop-down filter header of the teacher list: shows the chosen item's text with a down arrow.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XCDropDownListView extends LinearLayout {
    private final TextView itemsText;

    public XCDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        itemsText = new TextView(context);
        addView(itemsText);
        TextView arrow = new TextView(context);
        arrow.setText(" \u25BE");
        addView(arrow);
    }

    public void setItemsText(String text) {
        itemsText.setText(text);
    }
}
