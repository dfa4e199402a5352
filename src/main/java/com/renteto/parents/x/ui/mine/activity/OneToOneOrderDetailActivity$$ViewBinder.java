/*
 * Connects OneToOneOrderDetailActivity's annotated fields to views of its inflated layout through
 * ButterKnife. bind looks up each id in source and assigns the view to the matching field, and
 * unbind clears them all. The field names and ids must stay in step with the @Bind annotations and
 * the layout. Because bind writes the fields directly, they cannot be private.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * The type parameter lets the same binder serve subclasses of the activity.
 */
public class OneToOneOrderDetailActivity$$ViewBinder<T extends OneToOneOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.one_to_one_title, "field 'title'"), R.id.one_to_one_title, "field 'title'");
        target.jie = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.jie, "field 'jie'"), R.id.jie, "field 'jie'");
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.shouKeModel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shouKeModel, "field 'shouKeModel'"), R.id.shouKeModel, "field 'shouKeModel'");
        target.gouMaiKeShi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gouMaiKeShi, "field 'gouMaiKeShi'"), R.id.gouMaiKeShi, "field 'gouMaiKeShi'");
        target.money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
        target.order_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_num, "field 'order_num'"), R.id.order_num, "field 'order_num'");
        target.order_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'order_time'"), R.id.order_time, "field 'order_time'");
        target.order_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_type, "field 'order_type'"), R.id.order_type, "field 'order_type'");
        target.jiaoYiState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.jiaoYiState, "field 'jiaoYiState'"), R.id.jiaoYiState, "field 'jiaoYiState'");
        target.jiaoYiBG = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.jiaoYiBG, "field 'jiaoYiBG'"), R.id.jiaoYiBG, "field 'jiaoYiBG'");
        target.cancelTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancelTime, "field 'cancelTime'"), R.id.cancelTime, "field 'cancelTime'");
        target.cellLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.cellLayout, "field 'cellLayout'"), R.id.cellLayout, "field 'cellLayout'");
        target.campus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.campus, "field 'campus'"), R.id.campus, "field 'campus'");
        target.child = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.child, "field 'child'"), R.id.child, "field 'child'");
        // viewLine is declared as a plain View, so it is assigned without a cast.
        target.viewLine = (View) finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.ivOtoTips = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivOtoTips, "field 'ivOtoTips'"), R.id.ivOtoTips, "field 'ivOtoTips'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.jie = null;
        target.image = null;
        target.shouKeModel = null;
        target.gouMaiKeShi = null;
        target.money = null;
        target.order_num = null;
        target.order_time = null;
        target.order_type = null;
        target.jiaoYiState = null;
        target.jiaoYiBG = null;
        target.cancelTime = null;
        target.cellLayout = null;
        target.campus = null;
        target.child = null;
        target.viewLine = null;
        target.ivOtoTips = null;
    }
}
