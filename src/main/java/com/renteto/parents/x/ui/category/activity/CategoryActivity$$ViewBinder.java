/*
 * Binds CategoryActivity's four @Bind fields to their views and clears them again. bind looks up
 * each id as a required view, so a layout lacking one fails at bind time with the quoted field
 * name in the message. It then casts the view to the field's type. unbind nulls the same fields so
 * the activity no longer holds the views.
 */
package com.renteto.parents.x.ui.category.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field's id appears twice: once for the lookup and once for the cast's error
        // reporting.
        target.toolbar = (ToolbarWrapper) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.level0Categories = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.level0Categories, "field 'level0Categories'"), R.id.level0Categories, "field 'level0Categories'");
        target.level1Categories = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.level1Categories, "field 'level1Categories'"), R.id.level1Categories, "field 'level1Categories'");
        target.level0Category = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.level0Category, "field 'level0Category'"), R.id.level0Category, "field 'level0Category'");
    }
    @Override
    public void unbind(T  target) {
        target.toolbar = null;
        target.level0Categories = null;
        target.level1Categories = null;
        target.level0Category = null;
    }
}
