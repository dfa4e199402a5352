/*
 * Generated ButterKnife binder for SubOrderVH. The holder's constructor calls
 * ButterKnife.bind(this, itemView), which finds this class by its $$ViewBinder name and calls bind
 * with the item view as source. bind fills all twenty @Bind fields and unbind clears them. The
 * assignments don't depend on each other, so their order doesn't matter. The ids and field types
 * must stay in step with the @Bind annotations in SubOrderVH and with the row layout.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SubOrderVH$$ViewBinder<T extends SubOrderVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any one of these ids fails the whole
     * bind instead of leaving a field null. castView then casts to the field's declared type:
     * RelativeLayout for info, lessonLayout and otoLayout, and ImageView or TextView for the rest.
     * The quoted field text is what ButterKnife reports in those errors.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.teacherHead = finder.castView((View) finder.findRequiredView(source, R.id.teacherHead, "field 'teacherHead'"), R.id.teacherHead, "field 'teacherHead'");
        target.goodsName = finder.castView((View) finder.findRequiredView(source, R.id.goodsName, "field 'goodsName'"), R.id.goodsName, "field 'goodsName'");
        target.childName = finder.castView((View) finder.findRequiredView(source, R.id.childName, "field 'childName'"), R.id.childName, "field 'childName'");
        target.courseStartDate = finder.castView((View) finder.findRequiredView(source, R.id.courseStartDate, "field 'courseStartDate'"), R.id.courseStartDate, "field 'courseStartDate'");
        target.campusName = finder.castView((View) finder.findRequiredView(source, R.id.campusName, "field 'campusName'"), R.id.campusName, "field 'campusName'");
        target.info = finder.castView((View) finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        target.payCoins = finder.castView((View) finder.findRequiredView(source, R.id.payCoins, "field 'payCoins'"), R.id.payCoins, "field 'payCoins'");
        target.teacherName = finder.castView((View) finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'"), R.id.teacherName, "field 'teacherName'");
        target.tvOrderStatus = finder.castView((View) finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'"), R.id.tvOrderStatus, "field 'tvOrderStatus'");
        target.onLineStatus = finder.castView((View) finder.findRequiredView(source, R.id.onLineStatus, "field 'onLineStatus'"), R.id.onLineStatus, "field 'onLineStatus'");
        target.lessonLayout = finder.castView((View) finder.findRequiredView(source, R.id.lessonLayout, "field 'lessonLayout'"), R.id.lessonLayout, "field 'lessonLayout'");
        target.otoLayout = finder.castView((View) finder.findRequiredView(source, R.id.otoLayout, "field 'otoLayout'"), R.id.otoLayout, "field 'otoLayout'");
        target.otoImage = finder.castView((View) finder.findRequiredView(source, R.id.otoImage, "field 'otoImage'"), R.id.otoImage, "field 'otoImage'");
        target.otoName = finder.castView((View) finder.findRequiredView(source, R.id.otoName, "field 'otoName'"), R.id.otoName, "field 'otoName'");
        target.otoModel = finder.castView((View) finder.findRequiredView(source, R.id.otoModel, "field 'otoModel'"), R.id.otoModel, "field 'otoModel'");
        target.otoHour = finder.castView((View) finder.findRequiredView(source, R.id.otoHour, "field 'otoHour'"), R.id.otoHour, "field 'otoHour'");
        target.otoPrice = finder.castView((View) finder.findRequiredView(source, R.id.otoPrice, "field 'otoPrice'"), R.id.otoPrice, "field 'otoPrice'");
        target.otoCampus = finder.castView((View) finder.findRequiredView(source, R.id.otoCampus, "field 'otoCampus'"), R.id.otoCampus, "field 'otoCampus'");
        target.otoChild = finder.castView((View) finder.findRequiredView(source, R.id.otoChild, "field 'otoChild'"), R.id.otoChild, "field 'otoChild'");
        target.ivOtoTips = finder.castView((View) finder.findRequiredView(source, R.id.ivOtoTips, "field 'ivOtoTips'"), R.id.ivOtoTips, "field 'ivOtoTips'");
    }

    /**
     * Nulls every field that bind assigned, so the holder no longer references the item's views.
     * SubOrderVH.bind would hit null fields if it ran after this without a new ButterKnife.bind.
     */
    @Override
    public void unbind(T target) {
        target.teacherHead = null;
        target.goodsName = null;
        target.childName = null;
        target.courseStartDate = null;
        target.campusName = null;
        target.info = null;
        target.payCoins = null;
        target.teacherName = null;
        target.tvOrderStatus = null;
        target.onLineStatus = null;
        target.lessonLayout = null;
        target.otoLayout = null;
        target.otoImage = null;
        target.otoName = null;
        target.otoModel = null;
        target.otoHour = null;
        target.otoPrice = null;
        target.otoCampus = null;
        target.otoChild = null;
        target.ivOtoTips = null;
    }
}
