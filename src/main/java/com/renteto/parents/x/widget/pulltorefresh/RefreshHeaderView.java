/*
 * Pull-to-refresh header of SwipeToLoadLayout: says "pull", "release", "refreshing" (with a
 * spinner) and "done" as the swipe goes on, and passes every swipe step on to a delegate (the home
 * pages hide their toolbar during a pull).
 */
package com.renteto.parents.x.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.renteto.parents.x.R;

public class RefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private final TextView status;
    private final ProgressBar progress;
    /**
     * Optional receiver of every swipe step except onRefresh. When it is null, the steps only
     * change this header.
     */
    private SwipeTrigger delegate;

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp converted to pixels and truncated; it is used as the vertical padding, and half of
        // it separates the spinner from the text.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        row.addView(progress);
        status = new TextView(context);
        status.setTextColor(Color.GRAY);
        status.setPadding(pad / 2, 0, 0, 0);
        status.setText(R.string.widget_refresh_pull);
        row.addView(status);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTriggerDelegate(SwipeTrigger delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onRefresh() {
        // Only this header reacts here; onRefresh is not passed on to the delegate.
        progress.setVisibility(VISIBLE);
        status.setText(R.string.widget_refresh_running);
    }

    @Override
    public void onPrepare() {
        status.setText(R.string.widget_refresh_pull);
        if (delegate != null) {
            delegate.onPrepare();
        }
    }

    @Override
    public void onSwipe(int offset, boolean isComplete) {
        if (!isComplete) {
            // Shows "release" once the pull reaches the header's full height and "pull" below
            // that. When isComplete is true the text is left unchanged, so the text set by
            // complete() stays.
            status.setText(offset >= getHeight() ? R.string.widget_refresh_release : R.string.widget_refresh_pull);
        }
        if (delegate != null) {
            delegate.onSwipe(offset, isComplete);
        }
    }

    @Override
    public void onRelease() {
        if (delegate != null) {
            delegate.onRelease();
        }
    }

    @Override
    public void complete() {
        // Hides the spinner and shows "done" before the delegate hears about completion.
        progress.setVisibility(GONE);
        status.setText(R.string.widget_refresh_done);
        if (delegate != null) {
            delegate.complete();
        }
    }

    @Override
    public void onReset() {
        // Goes back to the starting look, so the next pull begins from "pull" with no spinner.
        progress.setVisibility(GONE);
        status.setText(R.string.widget_refresh_pull);
        if (delegate != null) {
            delegate.onReset();
        }
    }
}
