/*
 * Binds RollingCourseDetailsActivity's view fields to the views in its layout and routes clicks on
 * iv_back and iv_menu to onViewClick. bind must run after the layout is inflated, and unbind
 * clears the fields afterwards.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class RollingCourseDetailsActivity$$ViewBinder<T extends RollingCourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and its message names the field; castView
        // then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_head_img, "field 'iv_head_img'");
        target.iv_head_img = finder.castView(view, R.id.iv_head_img, "field 'iv_head_img'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rl_head_menu, "field 'rl_head_menu'");
        target.rl_head_menu = finder.castView(view, R.id.rl_head_menu, "field 'rl_head_menu'");
        view = finder.findRequiredView(source, R.id.sv_course_detail, "field 'sv_course_detail'");
        target.sv_course_detail = finder.castView(view, R.id.sv_course_detail, "field 'sv_course_detail'");
        view = finder.findRequiredView(source, R.id.zidingyi, "field 'zidingyi'");
        // zidingyi, left and right are declared as plain View, so they are assigned without a
        // cast.
        target.zidingyi = view;
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tv_course_title'");
        target.tv_course_title = finder.castView(view, R.id.tv_course_title, "field 'tv_course_title'");
        view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
        target.jie = finder.castView(view, R.id.jie, "field 'jie'");
        view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.jiajian, "field 'jiajian'");
        target.jiajian = finder.castView(view, R.id.jiajian, "field 'jiajian'");
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = view;
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = view;
        view = finder.findRequiredView(source, R.id.enter, "field 'enter'");
        target.enter = finder.castView(view, R.id.enter, "field 'enter'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        // DebouncingOnClickListener ignores a second click that arrives before its re-enable post
        // runs, so a double tap does not finish the activity or open the dialer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_menu, "method 'onViewClick'");
        // Shares onViewClick with the back view; the method tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_head_img = null;
        target.title = null;
        target.rl_head_menu = null;
        target.sv_course_detail = null;
        target.zidingyi = null;
        target.num = null;
        target.tv_course_title = null;
        target.jie = null;
        target.flowLayout = null;
        target.count = null;
        target.jiajian = null;
        target.left = null;
        target.right = null;
        target.enter = null;
        target.bottom = null;
    }
}
