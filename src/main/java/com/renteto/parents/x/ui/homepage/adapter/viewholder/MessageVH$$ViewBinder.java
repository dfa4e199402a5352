/*
 * Assigns MessageVH's six view fields from the row layout in bind and clears them in unbind; each
 * lookup goes through the ButterKnife Finder, with the field's name as the text of the failure
 * raised when a view is missing or of the wrong type.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MessageVH$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.adapter.viewholder.MessageVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once if the layout has no view with this id, so every id
        // listed here must exist in each layout bound to MessageVH.
        view = finder.findRequiredView(source, R.id.itemNotificationTime, "field 'itemNotificationTime'");
        target.itemNotificationTime = finder.castView(view, R.id.itemNotificationTime, "field 'itemNotificationTime'");
        view = finder.findRequiredView(source, R.id.itemNotificationTitle, "field 'itemNotificationTitle'");
        target.itemNotificationTitle = finder.castView(view, R.id.itemNotificationTitle, "field 'itemNotificationTitle'");
        view = finder.findRequiredView(source, R.id.itemNotificationImg, "field 'itemNotificationImg'");
        target.itemNotificationImg = finder.castView(view, R.id.itemNotificationImg, "field 'itemNotificationImg'");
        view = finder.findRequiredView(source, R.id.itemNotificationContent, "field 'itemNotificationContent'");
        target.itemNotificationContent = finder.castView(view, R.id.itemNotificationContent, "field 'itemNotificationContent'");
        view = finder.findRequiredView(source, R.id.background, "field 'background'");
        target.background = finder.castView(view, R.id.background, "field 'background'");
        view = finder.findRequiredView(source, R.id.red, "field 'red'");
        target.red = finder.castView(view, R.id.red, "field 'red'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be released; after unbind MessageVH must not
        // touch these fields until bind runs again.
        target.itemNotificationTime = null;
        target.itemNotificationTitle = null;
        target.itemNotificationImg = null;
        target.itemNotificationContent = null;
        target.background = null;
        target.red = null;
    }
}
