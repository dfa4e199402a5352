/*
 * Wires the third-template row holder to its layout for ButterKnife. bind finds each of the six
 * views by id in source, casts it to the field's type and stores it on the holder: Button for the
 * three tabs, RelativeLayout for the fragment container, and Banner and ImageView for the banner
 * and search icon. findRequiredView fails for an absent id, and castView fails for a view of the
 * wrong type, each reporting the quoted field name. unbind nulls all six fields so the holder no
 * longer references the view tree.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.banner.Banner;

public class HomePageThirdTempleteAdapter$HomePageViewHolder$$ViewBinder<T extends HomePageThirdTempleteAdapter.HomePageViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selectCourse, "field 'selectCourse'");
        target.selectCourse = (Button) finder.castView(view, R.id.selectCourse, "field 'selectCourse'");
        view = finder.findRequiredView(source, R.id.selectTeacher, "field 'selectTeacher'");
        target.selectTeacher = (Button) finder.castView(view, R.id.selectTeacher, "field 'selectTeacher'");
        view = finder.findRequiredView(source, R.id.selectCampus, "field 'selectCampus'");
        target.selectCampus = (Button) finder.castView(view, R.id.selectCampus, "field 'selectCampus'");
        // This id is also the container id that the adapter's fragment transactions add into.
        view = finder.findRequiredView(source, R.id.fragmentContainer, "field 'fragmentContainer'");
        target.fragmentContainer = (RelativeLayout) finder.castView(view, R.id.fragmentContainer, "field 'fragmentContainer'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = (Banner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.searchImage, "field 'searchImage'");
        target.searchImage = (ImageView) finder.castView(view, R.id.searchImage, "field 'searchImage'");
    }

    @Override
    public void unbind(T target) {
        target.selectCourse = null;
        target.selectTeacher = null;
        target.selectCampus = null;
        target.fragmentContainer = null;
        target.convenientBanner = null;
        target.searchImage = null;
    }
}
