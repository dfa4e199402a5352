/*
 * Presenter with no behavior beyond ViewPresenter, bound to a plain BaseView.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class CustomerServicePresenter extends ViewPresenter<BaseView> {
}
