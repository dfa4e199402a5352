/*
 * Row of five stars filled up to the rating (0..5, fractions fill part of a star). The stars are as
 * tall as the view when its height is fixed, else 16 dp (or the subclass's default).
 */
package com.renteto.parents.x.widget.ratingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RatingView extends View {
    protected static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Space in pixels between stars, 4 dp; subclasses can read it.
     */
    protected final int gap;
    /**
     * Star size in pixels, used only when the height is not fixed.
     */
    private final int defaultSize;
    protected float rating;

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 16);
    }

    protected RatingView(Context context, AttributeSet attrs, int defaultSizeDp) {
        super(context, attrs);
        gap = dp(4);
        defaultSize = dp(defaultSizeDp);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setRating(float rating) {
        // Clamps the rating to 0..5, so 7 becomes 5 and -1 becomes 0; invalidate then redraws with
        // the new fill.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : defaultSize;
        // The width fits five stars and four gaps: at density 2 that is 5 × 32 + 4 × 8 = 192 px,
        // which is then resolved against the width spec.
        setMeasuredDimension(resolveSize(STARS * size + (STARS - 1) * gap, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Star size comes from the drawn height, so the stars always fill the view's height
        // whatever width it was given.
        int size = getHeight();
        for (int i = 0; i < STARS; i++) {
            float left = i * (size + gap);
            starPath(left, size);
            paint.setColor(0xFFE0E0E0);
            canvas.drawPath(star, paint);
            // Share of star i to fill: a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // (its left half is clipped in) and 0 for star 4, which stays grey.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, int size) {
        star.reset();
        float r = size / 2f;
        // Ten corners that alternate between the outer radius and 0.4 of it, 36 degrees apart,
        // starting at the top (-90 degrees). They fit in a size-by-size square starting at left.
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI * p / 5 - Math.PI / 2;
            float radius = p % 2 == 0 ? r : r * 0.4f;
            float x = left + r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
