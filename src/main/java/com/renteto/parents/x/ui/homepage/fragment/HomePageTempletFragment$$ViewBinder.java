/*
 * Connects the fragment's @Bind fields to views in its inflated layout and clears them again. bind
 * looks up each id in the source through the ButterKnife Finder and assigns the result to the
 * matching field. unbind sets the same ten fields back to null.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTempletFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTempletFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView throws if the id is missing from the source, and the description string
		// names the field in that error.
		view = finder.findRequiredView(source, R.id.city, "field 'city'");
		target.city = finder.castView(view, R.id.city, "field 'city'");
		view = finder.findRequiredView(source, R.id.search, "field 'search'");
		target.search = finder.castView(view, R.id.search, "field 'search'");
		view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
		target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
		view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
		target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
		view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
		target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
		// No cast is needed here because the field is declared as a plain View.
		target.statusBarPlaceHolder = view;
		view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
		target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
		view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
		target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
	}

	@Override
	public void unbind(T target) {
		// After this, any use of these fields, such as a late updateMessageBadge, would hit null
		// until bind runs again.
		target.city = null;
		target.search = null;
		target.homeMessage = null;
		target.homeMessageNum = null;
		target.swipeToLoadLayout = null;
		target.swipe_target = null;
		target.toolbar = null;
		target.statusBarPlaceHolder = null;
		target.searchIcon = null;
		target.searchContainer = null;
	}

}
