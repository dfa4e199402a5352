package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/** The view of BlankPresenter, which asks nothing of it. */
public interface ProfileView extends BaseView {
}
