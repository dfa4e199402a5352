package com.renteto.parents.x.wrapper.ui.base.upgrade;

/** MVP fragment of the upgrade family; everything it needs is in {@link BaseFragment}. */
public abstract class BaseMvpFragment extends BaseFragment {
}
