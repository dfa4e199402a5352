/*
 * Binds the profile fragment's ten view fields and sends clicks on the myOrder and shopCar views
 * to the fragment's onClick. Lookups use findRequiredView, which throws when an id is missing.
 * Unbind clears the fields only.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class MineTempleteFifthFragment$$ViewBinder<T extends MineTempleteFifthFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.head = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
        target.visitorHead = finder.castView(finder.findRequiredView(source, R.id.visitorHead, "field 'visitorHead'"), R.id.visitorHead, "field 'visitorHead'");
        target.login = finder.castView(finder.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'");
        target.register = finder.castView(finder.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'");
        target.visitorArea = finder.castView(finder.findRequiredView(source, R.id.visitorArea, "field 'visitorArea'"), R.id.visitorArea, "field 'visitorArea'");
        target.userName = finder.castView(finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
        target.balance = finder.castView(finder.findRequiredView(source, R.id.balance, "field 'balance'"), R.id.balance, "field 'balance'");
        target.userArea = finder.castView(finder.findRequiredView(source, R.id.userArea, "field 'userArea'"), R.id.userArea, "field 'userArea'");
        target.functionListView = finder.castView(finder.findRequiredView(source, R.id.functions, "field 'functionListView'"), R.id.functions, "field 'functionListView'");
        target.iv_shopcar = finder.castView(finder.findRequiredView(source, R.id.iv_shopcar, "field 'iv_shopcar'"), R.id.iv_shopcar, "field 'iv_shopcar'");
        // One local variable serves both click-only views, because they are not stored in fields
        // on the fragment.
        View view;
        view = finder.findRequiredView(source, R.id.myOrder, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        // Both ids call the same method, which tells them apart by view id.
                        target.onClick(clickedView);
                    }
                });
        // This is the same wiring as myOrder. A new clickable id needs a block like this one plus
        // a case in onClick.
        view = finder.findRequiredView(source, R.id.shopCar, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners set in bind stay on their views.
        target.head = null;
        target.visitorHead = null;
        target.login = null;
        target.register = null;
        target.visitorArea = null;
        target.userName = null;
        target.balance = null;
        target.userArea = null;
        target.functionListView = null;
        target.iv_shopcar = null;
    }
}
