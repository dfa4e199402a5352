/*
 * Toolbar with a centred title (it also takes the title set through setTitle or app:title) and
 * optional right-hand buttons: an image button (app:rightIcon) and a text button (app:rightText
 * or setRightButtonText). Both stay hidden until given content.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renteto.parents.x.R;

/**
 * setTitle and getTitle are redirected to a separately added, centred TextView; super.setTitle is
 * never called, so Toolbar's own title view is not used.
 */
public class ToolbarWrapper extends Toolbar {
    /**
     * Not final because centerTitle() creates it lazily, possibly while Toolbar's constructor is
     * still running.
     */
    private TextView centerTitle;
    private final ImageButton rightImageButton;
    private final TextView rightTextButton;

    public ToolbarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes sure the title view exists before its text colours are copied to the text button
        // below.
        centerTitle();
        // 12 dp converted to pixels; used as the left and right padding of both right-hand
        // buttons.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        TypedValue background = new TypedValue();
        // Resolves the theme's selectableItemBackground so both buttons show the standard touch
        // feedback; only its resourceId is used.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);

        rightImageButton = new ImageButton(getContext());
        rightImageButton.setBackgroundResource(background.resourceId);
        rightImageButton.setPadding(pad, 0, pad, 0);
        rightTextButton = new TextView(getContext());
        rightTextButton.setBackgroundResource(background.resourceId);
        rightTextButton.setGravity(Gravity.CENTER);
        rightTextButton.setPadding(pad, 0, pad, 0);
        rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The text button takes the title's colour as it is at construction; a later setTitleColor
        // does not change it.
        rightTextButton.setTextColor(centerTitle.getTextColors());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarWrapper);
        Drawable icon = a.getDrawable(R.styleable.ToolbarWrapper_rightIcon);
        String text = a.getString(R.styleable.ToolbarWrapper_rightText);
        a.recycle();
        rightImageButton.setImageDrawable(icon);
        // A missing attribute leaves the button GONE, so it takes no room in the bar.
        rightImageButton.setVisibility(icon == null ? GONE : VISIBLE);
        rightTextButton.setText(text);
        rightTextButton.setVisibility(text == null ? GONE : VISIBLE);
        addView(rightTextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        addView(rightImageButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    // Toolbar's constructor may set the title before our fields exist, so the view is made on demand.
    private TextView centerTitle() {
        if (centerTitle == null) {
            centerTitle = new TextView(getContext());
            // Gives the centred title the AppCompat toolbar title style, since Toolbar's styled
            // title view is bypassed.
            centerTitle.setTextAppearance(getContext(), android.support.v7.appcompat.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title);
            centerTitle.setSingleLine();
            // Gravity.CENTER in Toolbar.LayoutParams places the title in the middle of the bar
            // rather than after the navigation icon.
            addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return centerTitle;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The text goes only to the centred view; Toolbar's built-in title stays empty.
        centerTitle().setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return centerTitle().getText();
    }

    /**
     * Same as setTitle, for callers that pass a String.
     */
    public void setCenterTitle(String title) {
        setTitle(title);
    }

    /**
     * Hides or shows the title view but keeps its text.
     */
    public void showCenterTitle(boolean show) {
        centerTitle().setVisibility(show ? VISIBLE : GONE);
    }

    public TextView getCenterTitle() {
        return centerTitle();
    }

    public void setTitleColor(int color) {
        centerTitle().setTextColor(color);
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getRightTextButton() {
        return rightTextButton;
    }

    /**
     * Makes the button visible even for null or empty text, unlike the constructor, which hides it
     * when the attribute is missing.
     */
    public void setRightButtonText(String text) {
        rightTextButton.setText(text);
        rightTextButton.setVisibility(View.VISIBLE);
    }
}
