/*
 * Wires the six @Bind views of a CampusTempleteViewHolder for ButterKnife, including
 * excellentCampus. bind resolves each id against the source view and assigns the cast result to
 * the matching field, and unbind sets all six back to null. The holder's constructor triggers
 * bind, so every one of these ids must exist in widget_campus_templete.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchCampusNewTempleteAdapter$CampusTempleteViewHolder$$ViewBinder<T extends SearchCampusNewTempleteAdapter.CampusTempleteViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines repeats the same two steps. findRequiredView fails with the quoted
        // field name if the id is absent, and castView converts the view to the field's type.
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
        view = finder.findRequiredView(source, R.id.excellentCampus, "field 'excellentCampus'");
        target.excellentCampus = finder.castView(view, R.id.excellentCampus, "field 'excellentCampus'");
    }

    @Override
    public void unbind(T target) {
        // After these six are cleared, the holder must be bound again before its views are used.
        target.logo = null;
        target.name = null;
        target.browserCounter = null;
        target.address = null;
        target.distanceCounter = null;
        target.excellentCampus = null;
    }
}
