/*
 * "Send code" button that counts down (app:countdownSeconds, 60 by default) once started: it is
 * disabled and shows the seconds left, then at zero gets back its text, its done colour and its
 * enabled state.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renteto.parents.x.R;

public class SecondsView extends AppCompatTextView {
    /**
     * Read once from the attribute in the constructor; every countdown starts from this value.
     */
    private final int seconds;
    private int left;
    private boolean counting;
    private CharSequence doneText;
    private ColorStateList doneColors;

    /**
     * Runs once per second on the view's handler, and decrements before it checks. With 60
     * seconds, the start shows 60, later ticks show 59 down to 1, and the tick that makes left
     * reach 0 calls stopCountDown.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (--left <= 0) {
                stopCountDown();
            } else {
                showLeft();
                postDelayed(this, 1000);
            }
        }
    };

    public SecondsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SecondsView);
        seconds = a.getInt(R.styleable.SecondsView_countdownSeconds, 60);
        a.recycle();
    }

    /**
     * During a countdown the colour is only stored, and stopCountDown applies it at the end;
     * otherwise it takes effect now.
     */
    public void setCountDownDoneTextColor(int color) {
        doneColors = ColorStateList.valueOf(color);
        if (!counting) {
            setTextColor(doneColors);
        }
    }

    public void startCountDown() {
        // A second start while counting returns early, so doneText is never overwritten with the
        // "seconds left" text.
        if (counting) {
            return;
        }
        counting = true;
        // The text and colours captured here are what stopCountDown restores. doneColors is
        // captured only while it is still null, so later countdowns reuse the first captured or
        // explicitly set colour.
        doneText = getText();
        if (doneColors == null) {
            doneColors = getTextColors();
        }
        left = seconds;
        setEnabled(false);
        setTextColor(Color.GRAY);
        showLeft();
        postDelayed(tick, 1000);
    }

    /**
     * Can be called at any time. When nothing is counting it only removes a pending tick and
     * leaves the text alone.
     */
    public void stopCountDown() {
        removeCallbacks(tick);
        if (counting) {
            counting = false;
            setText(doneText);
            setTextColor(doneColors);
            setEnabled(true);
        }
    }

    private void showLeft() {
        setText(getContext().getString(R.string.widget_seconds_left, left));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick when the view leaves the window, so no callback runs on a
        // detached view, and the button text is restored.
        stopCountDown();
        super.onDetachedFromWindow();
    }
}
