/*
 * Runs four init hooks after the parent's onViewCreated, each given the saved state. That state is
 * null when no state was saved, as on the view's first creation. Subclasses override only the
 * hooks they need.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/** MVP fragment whose init hooks take the saved state; they run from onViewCreated. */
public abstract class BasePresenterFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run after the parent's onViewCreated, so whatever it prepares is already in place.
        initViews(savedInstanceState);
        initView(savedInstanceState);
        onViewReady(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void onViewReady(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }
}
