/*
 * Binds PageConfigActivity's nine annotated TextViews to the layout by id through ButterKnife and
 * clears them again in unbind. The ids and field names must match the @Bind annotations, and the
 * fields cannot be private because they are assigned directly.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class PageConfigActivity$$ViewBinder<T extends PageConfigActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvPackageName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPackageName, "field 'tvPackageName'"), R.id.tvPackageName, "field 'tvPackageName'");
        target.tvMId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMId, "field 'tvMId'"), R.id.tvMId, "field 'tvMId'");
        target.tvPId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPId, "field 'tvPId'"), R.id.tvPId, "field 'tvPId'");
        target.tvJpush = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvJpush, "field 'tvJpush'"), R.id.tvJpush, "field 'tvJpush'");
        target.tvBaiDu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBaiDu, "field 'tvBaiDu'"), R.id.tvBaiDu, "field 'tvBaiDu'");
        target.tvBuglyKey = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBuglyKey, "field 'tvBuglyKey'"), R.id.tvBuglyKey, "field 'tvBuglyKey'");
        target.tvUmeng = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUmeng, "field 'tvUmeng'"), R.id.tvUmeng, "field 'tvUmeng'");
        target.versionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.versionName, "field 'versionName'"), R.id.versionName, "field 'versionName'");
        target.versionCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.versionCode, "field 'versionCode'"), R.id.versionCode, "field 'versionCode'");
    }

    @Override
    public void unbind(T target) {
        target.tvPackageName = null;
        target.tvMId = null;
        target.tvPId = null;
        target.tvJpush = null;
        target.tvBaiDu = null;
        target.tvBuglyKey = null;
        target.tvUmeng = null;
        target.versionName = null;
        target.versionCode = null;
    }
}
