/*
 * Star row the user grades with: touching or sliding over the n-th star gives n stars (at least 1).
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renteto.parents.x.widget.ratingview.RatingView;

public class GradeStar extends RatingView {
    public GradeStar(Context context, AttributeSet attrs) {
        super(context, attrs, 28);
    }

    public void setStars(int stars) {
        setRating(stars);
    }

    public int getCurrentStars() {
        // rating is the float held by RatingView. Rounding turns it into a whole star count, for
        // example 3.5 becomes 4 and 3.4 becomes 3.
        return Math.round(rating);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Each star is taken to span the view's height plus gap. With height 40 and gap 8, x = 100
        // gives 100 / 48 = 2, plus 1, so 3 stars. The clamp keeps the count in 1..STARS, including
        // for touches past either end.
        int stars = (int) (event.getX() / (getHeight() + gap)) + 1;
        setStars(Math.max(1, Math.min(STARS, stars)));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On touch down the parent is told not to take over the gesture, so sliding along the
            // row keeps grading instead of scrolling the page.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event is consumed while the view is enabled, so move events keep arriving for the
        // whole slide.
        return true;
    }
}
