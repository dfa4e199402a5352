/*
 * Assigns SearchCampusTempleteVH's five view fields from a layout in bind and clears them in
 * unbind, using the field name as the text of the failure raised when a view is missing or of the
 * wrong type.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchCampusTempleteVH$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCampusTempleteVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id here must exist in the layout passed as source; lookups run in field order and
        // stop at the first missing id.
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.browserCounter, "field 'browserCounter'");
        target.browserCounter = finder.castView(view, R.id.browserCounter, "field 'browserCounter'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
        target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind sets, so both methods must change together when a field
        // is added or removed.
        target.logo = null;
        target.name = null;
        target.browserCounter = null;
        target.address = null;
        target.distanceCounter = null;
    }
}
