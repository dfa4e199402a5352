/*
 * Copies views from the inflated layout into the fragment's annotated fields, and clears them
 * again on unbind. Each lookup uses findRequiredView, which throws if the id is absent, then casts
 * the view to the field's declared type.
 */
package com.renteto.parents.x.ui.mine.fragment;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MineTemplete007Fragment$$ViewBinder<T extends MineTemplete007Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is used only in the error message when the view is missing
        // or the cast fails.
        target.head = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
        target.visitorHead = finder.castView(finder.findRequiredView(source, R.id.visitorHead, "field 'visitorHead'"), R.id.visitorHead, "field 'visitorHead'");
        target.login = finder.castView(finder.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'");
        target.register = finder.castView(finder.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'");
        target.visitorArea = finder.castView(finder.findRequiredView(source, R.id.visitorArea, "field 'visitorArea'"), R.id.visitorArea, "field 'visitorArea'");
        target.userName = finder.castView(finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
        target.balance = finder.castView(finder.findRequiredView(source, R.id.balance, "field 'balance'"), R.id.balance, "field 'balance'");
        target.userArea = finder.castView(finder.findRequiredView(source, R.id.userArea, "field 'userArea'"), R.id.userArea, "field 'userArea'");
        // The id and the field name differ here: the view with id functions fills
        // functionListView.
        target.functionListView = finder.castView(finder.findRequiredView(source, R.id.functions, "field 'functionListView'"), R.id.functions, "field 'functionListView'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls every field that bind set. A field added to bind needs a matching line
        // here, or the fragment keeps a reference to a destroyed view.
        target.head = null;
        target.visitorHead = null;
        target.login = null;
        target.register = null;
        target.visitorArea = null;
        target.userName = null;
        target.balance = null;
        target.userArea = null;
        target.functionListView = null;
    }
}
