/*
 * Star row showing a campus score (0..5) or a whole star level.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.renteto.parents.x.widget.ratingview.RatingView;

public class StarLevelBar extends RatingView {
    public StarLevelBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScore(Double score) {
        setRating(score.floatValue());
    }

    public void setStarLevel(int level) {
        setRating(level);
    }
}
