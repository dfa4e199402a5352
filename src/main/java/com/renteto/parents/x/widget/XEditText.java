/*
 * EditText that groups its text (app:inputPattern "3,4,4" shows a phone number as 138 1234 5678,
 * joined by app:inputSeparator, a space by default), hands back the text without separators, and
 * shows a clear button at its end while focused, enabled and not empty.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renteto.parents.x.R;

public class XEditText extends AppCompatEditText {
    public interface OnTextChangeListener {
        void onTextChanged(Editable s);
    }

    /**
     * Matched literally, not as a regex, wherever it is stripped; defaults to a single space.
     */
    private final String separator;
    /**
     * Stays null without app:inputPattern, and then the text is left exactly as typed.
     */
    private int[] pattern;
    private final Drawable clearDrawable;
    private OnTextChangeListener onTextChangeListener;
    private boolean formatting;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XEditText);
        String sep = a.getString(R.styleable.XEditText_inputSeparator);
        String groups = a.getString(R.styleable.XEditText_inputPattern);
        a.recycle();
        separator = sep == null ? " " : sep;
        if (!TextUtils.isEmpty(groups)) {
            String[] parts = groups.split(",");
            pattern = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                // Each part must be a number. "3,a" or an empty part as in "3,,4" makes parseInt
                // throw NumberFormatException while the view is being built.
                pattern[i] = Integer.parseInt(parts[i].trim());
            }
        }
        // The platform clear icon is sized square at 1.2 times the text size, for example 40 px
        // text gives a 48 px icon.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires afterTextChanged again. This flag makes that nested call
                // return at once, so the clear button update and the listener run only once, after
                // formatting.
                if (formatting) {
                    return;
                }
                if (pattern != null) {
                    // All separators are stripped and the text is regrouped. With pattern 3,4,4,
                    // typing "13812345" becomes "138 1234 5".
                    String grouped = group(s.toString().replace(separator, ""));
                    // Text that is already grouped is left untouched, so no further edit is made.
                    if (!grouped.equals(s.toString())) {
                        formatting = true;
                        s.replace(0, s.length(), grouped);
                        formatting = false;
                    }
                }
                updateClearButton();
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChanged(s);
                }
            }
        });
    }

    /**
     * The last group takes whatever is left, so extra characters are kept. With {3,4,4},
     * "138123456789" gives "138 1234 56789". The loop stops once the text runs out, so "1381"
     * gives "138 1", and an empty input gives "".
     */
    private String group(String plain) {
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < pattern.length && pos < plain.length(); i++) {
            if (pos > 0) {
                sb.append(separator);
            }
            int end = i == pattern.length - 1 ? plain.length() : Math.min(plain.length(), pos + pattern[i]);
            sb.append(plain, pos, end);
            pos = end;
        }
        return sb.toString();
    }

    /** The text as typed, without the separators put between groups. */
    public String getNonSeparatorText() {
        // Any separator character the user typed is removed as well, because the removal does not
        // tell inserted separators from typed ones.
        return getText().toString().replace(separator, "");
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    private void updateClearButton() {
        // The clear icon is shown only when the field is enabled, focused and not empty; losing
        // any one of these hides it.
        boolean show = isEnabled() && hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // The end drawable is compared by identity, and the drawables are reset only when
        // visibility has to change. The start, top and bottom drawables are kept.
        if ((d[2] == clearDrawable) != show) {
            setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // clearDrawable is still null while the super constructor runs, so this guards any
        // setEnabled call made before the field is assigned.
        if (clearDrawable != null) {
            updateClearButton();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts as a tap on the icon, and only when it lands within the icon's
        // width to the left of the right padding, at any height. Touch down still goes to the
        // normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Clearing fires afterTextChanged, which hides the icon and notifies the
            // OnTextChangeListener.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
