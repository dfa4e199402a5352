/*
 * Clips each draw to a rounded rectangle covering the whole view, then lets the normal image
 * drawing run inside it.
 */
package com.renteto.parents.x.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An avatar image with rounded corners (a tenth of its width). */
public class SelectableRoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius follows the current width and is recomputed on every draw: a view 120 px wide
        // gets 12 px corners.
        float radius = getWidth() / 10f;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
