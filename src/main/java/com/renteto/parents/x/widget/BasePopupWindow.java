/*
 * PopupWindow whose subclass names its layout and size; the base inflates the layout, makes the
 * window focusable and dismissable by an outside tap, then hands the view to onViewCreated.
 */
package com.renteto.parents.x.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(Activity owner) {
        super(owner);
        View view = LayoutInflater.from(owner).inflate(getWindowLayoutId(), null);
        setContentView(view);
        setWidth(getWindowWidth());
        setHeight(getWindowHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onViewCreated(view);
    }

    protected abstract int getWindowWidth();

    protected abstract int getWindowHeight();

    protected abstract int getWindowLayoutId();

    protected abstract void onViewCreated(View windowView);
}
