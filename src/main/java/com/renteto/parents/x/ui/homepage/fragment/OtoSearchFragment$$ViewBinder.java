/*
 * Connects OtoSearchFragment's view fields to the views in its inflated layout. bind looks up each
 * id in the source, requires the view to be present and casts it to the field's type. unbind sets
 * every field back to null. The fields it writes are package-private in the fragment, which is why
 * this class is in the same package.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

/**
 * The type parameter accepts any subclass of the fragment, so a subclass binds these same fields.
 */
public class OtoSearchFragment$$ViewBinder<T extends OtoSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field in the failure reported when the id is missing or the
    // view has the wrong type.
    target.swipeTarget = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    target.locationFilterHolder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'"), R.id.locationFilterHolder, "field 'locationFilterHolder'");
    target.locationFilter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'"), R.id.locationFilter, "field 'locationFilter'");
    // covering and filterDivider are plain Views, so only the lookup is needed and no cast.
    target.covering = (View) finder.findRequiredView(source, R.id.covering, "field 'covering'");
    target.filterDivider = (View) finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
    target.otherFilter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.otherFilter, "field 'otherFilter'"), R.id.otherFilter, "field 'otherFilter'");
    target.otherFilterHolder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.otherFilterHolder, "field 'otherFilterHolder'"), R.id.otherFilterHolder, "field 'otherFilterHolder'");
    target.sortFilterHolder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'"), R.id.sortFilterHolder, "field 'sortFilterHolder'");
    target.sortFilter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'"), R.id.sortFilter, "field 'sortFilter'");
    target.categoryFilter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'"), R.id.categoryFilter, "field 'categoryFilter'");
    target.categoryFilterHolder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'"), R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
  }

  /**
   * After this, every view field of the fragment is null until bind runs again, so fragment code
   * that touches them must not run in between.
   */
  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
    target.locationFilterHolder = null;
    target.locationFilter = null;
    target.covering = null;
    target.filterDivider = null;
    target.otherFilter = null;
    target.otherFilterHolder = null;
    target.sortFilterHolder = null;
    target.sortFilter = null;
    target.categoryFilter = null;
    target.categoryFilterHolder = null;
  }
}
