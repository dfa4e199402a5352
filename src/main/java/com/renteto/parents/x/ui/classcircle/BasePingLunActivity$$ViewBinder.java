package com.renteto.parents.x.ui.classcircle;

import butterknife.ButterKnife;

/** Binder base of the class-circle pages: BasePingLunActivity binds no views of its own. */
public class BasePingLunActivity$$ViewBinder<T extends BasePingLunActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
