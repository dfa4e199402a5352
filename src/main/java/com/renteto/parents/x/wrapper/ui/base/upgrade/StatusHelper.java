/*
 * Puts a screen's content and a full-size white layer into one frame; the layer is added last, so
 * it covers the content when shown. The layer shows either a spinner or a message. The enabled
 * flag gates every show call, and a tap retries only from the message state.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renteto.parents.x.R;

/** The loading / empty / error layer that lies over a screen's content; a tap on it retries. */
public class StatusHelper {
    private final LinearLayout layer;
    private final ProgressBar progress;
    private final TextView message;
    /**
     * While false, show does nothing and the layer stays hidden.
     */
    private boolean enabled = true;

    /** Puts content and the layer into root (a FrameLayout). */
    StatusHelper(FrameLayout root, View content, final Runnable retry) {
        root.addView(content);
        layer = new LinearLayout(root.getContext());
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.setGravity(Gravity.CENTER);
        // Opaque white, so the content below can't be seen through the layer.
        layer.setBackgroundColor(0xFFFFFFFF);
        progress = new ProgressBar(root.getContext());
        message = new TextView(root.getContext());
        layer.addView(progress);
        layer.addView(message);
        // Having a click listener also stops taps from reaching the content underneath.
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible message means the empty or error state; taps during loading are
                // ignored, so a running retry can't be started twice.
                if (message.getVisibility() == View.VISIBLE) {
                    // Switches to the spinner before retry runs.
                    showLoading();
                    retry.run();
                }
            }
        });
        // Starts hidden, so the content shows until a show call.
        layer.setVisibility(View.GONE);
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // Disabling hides a shown layer; enabling again shows nothing until the next show
            // call.
            showContent();
        }
    }

    public void showContent() {
        layer.setVisibility(View.GONE);
    }

    public void showLoading() {
        // The 0 is never used as text, since the loading branch skips setText.
        show(true, 0);
    }

    public void showEmpty() {
        show(false, R.string.status_empty);
    }

    public void showError() {
        show(false, R.string.status_error);
    }

    private void show(boolean loading, int text) {
        if (!enabled) {
            return;
        }
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        message.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (!loading) {
            // text is a string resource id, e.g. R.string.status_error from showError.
            message.setText(text);
        }
        layer.setVisibility(View.VISIBLE);
    }
}
