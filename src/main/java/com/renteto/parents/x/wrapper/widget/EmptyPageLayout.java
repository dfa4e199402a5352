/*
 * Placeholder page shown instead of a list or web page: an empty message, an error message or a
 * loading spinner. A tap on the empty or error page asks the listener to refresh.
 */
package com.renteto.parents.x.wrapper.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renteto.parents.x.R;

/**
 * A frame holding a centered column with a spinner above a gray message; it starts on the empty
 * page.
 */
public class EmptyPageLayout extends FrameLayout {
    public interface OnEmptyPageRefreshListener {
        void onRefresh();
    }

    private final TextView messageView;
    private final ProgressBar progressBar;
    private OnEmptyPageRefreshListener listener;
    private String emptyMessage;
    /**
     * True only while the empty page is up; it tells setMessageText whether to change the shown
     * text.
     */
    private boolean showingEmpty = true;

    public EmptyPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        box.addView(progressBar);
        messageView = new TextView(context);
        messageView.setTextColor(Color.GRAY);
        messageView.setGravity(Gravity.CENTER);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The default empty text; setMessageText replaces it.
        emptyMessage = context.getString(R.string.widget_page_empty);
        messageView.setText(emptyMessage);
        // Taps anywhere on the whole frame count.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes only from the empty or error page (spinner hidden), and only when a
                // listener is set.
                if (progressBar.getVisibility() != VISIBLE && listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnEmptyPageRefreshListener listener) {
        this.listener = listener;
    }

    /** Sets the text of the empty page (shown at once if that page is up). */
    public void setMessageText(String text) {
        emptyMessage = text;
        // On the error page, for example, the error text stays and the new text appears at the
        // next showEmpty.
        if (showingEmpty) {
            messageView.setText(text);
        }
    }

    public void showEmpty() {
        show(false, emptyMessage);
        // Set after show, because show always clears the flag.
        showingEmpty = true;
    }

    public void showError() {
        show(false, getContext().getString(R.string.widget_page_error));
    }

    public void showLoading() {
        show(true, getContext().getString(R.string.widget_page_loading));
    }

    private void show(boolean loading, String message) {
        // The error and loading pages leave the empty state; only showEmpty sets it back.
        showingEmpty = false;
        // The loading page shows the spinner above its loading text; the other pages hide the
        // spinner.
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setText(message);
    }
}
