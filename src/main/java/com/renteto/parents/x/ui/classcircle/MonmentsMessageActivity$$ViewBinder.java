/*
 * Binds the message screen's container and toolbar onto the activity after the parent binder runs,
 * and nulls both after the parent unbinds.
 */
package com.renteto.parents.x.ui.classcircle;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

public class MonmentsMessageActivity$$ViewBinder<T extends MonmentsMessageActivity> extends BasePingLunActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        // The R.id.toolbar view is cast to ToolbarWrapper and stored as toolbarWrapper, which
        // gives the activity access to its right text button. A view with that id must exist or
        // findRequiredView fails.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarWrapper'");
        target.toolbarWrapper = finder.castView(view, R.id.toolbar, "field 'toolbarWrapper'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.container = null;
        target.toolbarWrapper = null;
    }
}
