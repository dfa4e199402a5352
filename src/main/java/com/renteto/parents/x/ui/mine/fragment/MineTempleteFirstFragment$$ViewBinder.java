/*
 * Connects MineTempleteFirstFragment to its layout: bind looks up each view by id, casts it to the
 * field's type and stores it on the target, and it attaches click forwarders that send the four
 * order-status views and rl_all_order to the fragment's onClick. unbind clears the stored fields
 * so the fragment holds no views after teardown.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class MineTempleteFirstFragment$$ViewBinder<T extends MineTempleteFirstFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field in the error.
        view = (View) finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = (View) finder.findRequiredView(source, R.id.visitorHead, "field 'visitorHead'");
        target.visitorHead = finder.castView(view, R.id.visitorHead, "field 'visitorHead'");
        view = (View) finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = (View) finder.findRequiredView(source, R.id.register, "field 'register'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        view = (View) finder.findRequiredView(source, R.id.visitorArea, "field 'visitorArea'");
        target.visitorArea = finder.castView(view, R.id.visitorArea, "field 'visitorArea'");
        view = (View) finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = finder.castView(view, R.id.userName, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.userArea, "field 'userArea'");
        target.userArea = finder.castView(view, R.id.userArea, "field 'userArea'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.mineBgColor, "field 'mineBgColor'");
        target.mineBgColor = finder.castView(view, R.id.mineBgColor, "field 'mineBgColor'");
        // This view fills a field and also gets a click listener, so its description names both.
        view = (View) finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tv_wait_pay' and method 'onClick'");
        target.tv_wait_pay = finder.castView(view, R.id.tv_wait_pay, "field 'tv_wait_pay'");
        // DebouncingOnClickListener drops a click that comes right after another handled one, so a
        // double tap opens a single orders screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_wait_paid, "field 'tv_wait_paid' and method 'onClick'");
        target.tv_wait_paid = finder.castView(view, R.id.tv_wait_paid, "field 'tv_wait_paid'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'onClick'");
        target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
        target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
        // rl_all_order is looked up only to attach the listener; the fragment keeps no field for
        // it.
        view = (View) finder.findRequiredView(source, R.id.rl_all_order, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; listeners stay on the views, and any callback that can run
     * after this must check its field for null, as the fragment's avatar callbacks do.
     */
    @Override
    public void unbind(T target) {
        target.head = null;
        target.visitorHead = null;
        target.login = null;
        target.register = null;
        target.visitorArea = null;
        target.userName = null;
        target.userArea = null;
        target.toolbar = null;
        target.mineBgColor = null;
        target.tv_wait_pay = null;
        target.tv_wait_paid = null;
        target.tv_evaluate = null;
        target.tv_cancle = null;
        target.featuredCategories = null;
    }
}
