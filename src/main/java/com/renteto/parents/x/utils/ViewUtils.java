/*
 * Static helpers for visibility, enabled state, size, unbounded measurement, narrowing TabLayout
 * tabs to their titles, and finding image resources by name.
 */
package com.renteto.parents.x.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setEnabled(TextView view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setViewSize(View view, int width, int height) {
        // The view must already have layout params, from inflation or from a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /** The view's height before layout (measured without limits). */
    public static int getHeight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    /** Shrinks each laid-out tab to its title's width, so the indicator spans just the title. */
    public static void adjustTabs(TabLayout tabs) {
        // This expects the TabLayout's first child to be the strip of tab ViewGroups, each holding
        // a TextView title.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            TextView title = null;
            for (int j = 0; j < tab.getChildCount() && title == null; j++) {
                if (tab.getChildAt(j) instanceof TextView) title = (TextView) tab.getChildAt(j);
            }
            if (title == null) continue;
            // Only the title's text is measured; icons and padding are left out.
            int textWidth = (int) title.getPaint().measureText(title.getText().toString());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.width = textWidth;
            params.weight = 0;
            // The tab's current width minus the text is split into equal margins, so the title
            // keeps its centre; for example, a 200px tab with 80px text gets margins of 60px.
            // Before layout, getWidth is 0 and the margins are 0.
            params.leftMargin = params.rightMargin = Math.max(0, (tab.getWidth() - textWidth) / 2);
            tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
            tab.setLayoutParams(params);
        }
    }

    /** Id of the mipmap, else the drawable, with this name; 0 when there is neither. */
    public static int getResourceId(Context context, String name) {
        // Mipmaps are searched first, so a drawable with the same name is used only when no mipmap
        // exists.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
