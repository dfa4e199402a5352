/*
 * Assigns the twelve view fields of SearchCampusVH from its row layout in bind and sets all twelve
 * back to null in unbind; ButterKnife.bind in the SearchCampusVH constructor is what runs bind.
 * Lookups go in a fixed order unrelated to the field declarations, and each fails immediately when
 * its id is missing.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.StarLevelBar;

public class SearchCampusVH$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCampusVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // source is the item view passed to ButterKnife.bind, and every id below must be present
        // in it.
        View view;
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        // starLevelBar is cast to the app's StarLevelBar, so the layout must use that widget under
        // this id.
        view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
        target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
        view = finder.findRequiredView(source, R.id.browserCounter, "field 'browserCounter'");
        target.browserCounter = finder.castView(view, R.id.browserCounter, "field 'browserCounter'");
        view = finder.findRequiredView(source, R.id.teacherCounter, "field 'teacherCounter'");
        target.teacherCounter = finder.castView(view, R.id.teacherCounter, "field 'teacherCounter'");
        // divider is declared as a plain View, so no cast is needed and any view class is accepted
        // for this id.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
        view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
        target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
        view = finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'");
        target.commentCounter = finder.castView(view, R.id.commentCounter, "field 'commentCounter'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
        target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
        view = finder.findRequiredView(source, R.id.campusStamp, "field 'campusStamp'");
        target.campusStamp = finder.castView(view, R.id.campusStamp, "field 'campusStamp'");
        // excellentCampus is looked up last; bindCampus later sets its visibility from
        // is_recommend.
        view = finder.findRequiredView(source, R.id.excellentCampus, "field 'excellentCampus'");
        target.excellentCampus = finder.castView(view, R.id.excellentCampus, "field 'excellentCampus'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, in the same order; a field added to
        // SearchCampusVH needs a matching line in both methods.
        target.logo = null;
        target.name = null;
        target.starLevelBar = null;
        target.browserCounter = null;
        target.teacherCounter = null;
        target.divider = null;
        target.courseCounter = null;
        target.commentCounter = null;
        target.address = null;
        target.distanceCounter = null;
        target.campusStamp = null;
        target.excellentCampus = null;
    }
}
