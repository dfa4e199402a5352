/*
 * FlowLayout of tags from a TagAdapter with a single choice: a tap selects the tag (and deselects
 * the one selected before) or, on the selected tag, clears the choice. Selected tag views are
 * marked with View.setSelected. Listeners hear the tap first, then the new selection.
 */
package com.renteto.parents.x.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    /**
     * Positions of the selected tags, which are the same as child indices; it never holds more
     * than one entry.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Old views are removed first so that each item's position stays equal to its child index,
        // which onTagTapped uses with getChildAt.
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            addView(tag);
            // adapter.setSelected is asked only until one item answers true, so only the first
            // such item starts selected.
            if (selected.isEmpty() && adapter.setSelected(i, adapter.getItem(i))) {
                tag.setSelected(true);
                selected.add(i);
            }
        }
    }

    private void onTagTapped(View tag, int position) {
        if (onTagClickListener != null) {
            // Its return value is ignored, and the selection changes either way.
            onTagClickListener.onTagClick(tag, position, this);
        }
        boolean wasSelected = selected.contains(position);
        // Example: with {2} selected, tapping 5 deselects child 2 and selects 5. Tapping 5 again
        // finds it selected, clears it and leaves the set empty.
        for (int i : selected) {
            getChildAt(i).setSelected(false);
        }
        selected.clear();
        if (!wasSelected) {
            tag.setSelected(true);
            selected.add(position);
        }
        if (onSelectListener != null) {
            // The listener gets a copy, so changing that set does not touch the layout's own
            // selection.
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }
}
