/*
 * Assigns OneToOneVH's image, flow layout, title and jie views from the row layout in bind and
 * sets them back to null in unbind.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;

public class OneToOneVH$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.adapter.viewholder.OneToOneVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails if the id is absent, and a view of a different class under
        // one of these ids fails during bind rather than at first use.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.oFlowLayout, "field 'oFlowLayout'");
        target.oFlowLayout = finder.castView(view, R.id.oFlowLayout, "field 'oFlowLayout'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
        target.jie = finder.castView(view, R.id.jie, "field 'jie'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.oFlowLayout = null;
        target.title = null;
        target.jie = null;
    }
}
