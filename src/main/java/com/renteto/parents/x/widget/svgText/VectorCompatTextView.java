/*
 * TextView whose icons (app:vectorLeft, loaded so vector drawables work on every API level, or
 * the usual compound drawables) take the text colour, so setTextColor recolours text and icon.
 */
package com.renteto.parents.x.widget.svgText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renteto.parents.x.R;

public class VectorCompatTextView extends AppCompatTextView {
    public VectorCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VectorCompatTextView);
        int left = a.getResourceId(R.styleable.VectorCompatTextView_vectorLeft, 0);
        a.recycle();
        if (left != 0) {
            Drawable[] d = getCompoundDrawables();
            setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, left), d[1], d[2], d[3]);
        }
        tintIcons();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        tintIcons();
    }

    private void tintIcons() {
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                d.mutate().setColorFilter(getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
