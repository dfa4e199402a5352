/*
 * Binds the six views of CourseCollectionActivity by id: the indicator, the pager, the toolbar,
 * the two search fields and the cover view. bind looks each one up with findRequiredView, which
 * fails at bind time if the id is missing from the layout, and then casts the result to the
 * field's type. unbind sets every one of those fields back to null, so the activity holds no views
 * after unbinding.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XEditText;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CourseCollectionActivity$$ViewBinder<T extends CourseCollectionActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = (ScrollIndicatorView) finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.myChildWorkPager, "field 'myChildWorkPager'");
        target.myChildWorkPager = (ViewPager) finder.castView(view, R.id.myChildWorkPager, "field 'myChildWorkPager'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
        target.searchButton = (EditText) finder.castView(view, R.id.searchButton, "field 'searchButton'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        // The search field is cast to the XEditText subclass, while searchButton above is bound as
        // a plain EditText.
        target.search = (XEditText) finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
        // The field is declared as a plain View, so the found view is assigned without a cast.
        target.coveringVercital = view;
    }

    /**
     * Clears the same six fields that bind assigns.
     */
    @Override
    public void unbind(T target) {
        target.indicator = null;
        target.myChildWorkPager = null;
        target.toolbar = null;
        target.searchButton = null;
        target.search = null;
        target.coveringVercital = null;
    }

}
