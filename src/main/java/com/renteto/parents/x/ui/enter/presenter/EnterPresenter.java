/*
 * Presenter for the enter view that adds nothing to the base ViewPresenter.
 */
package com.renteto.parents.x.ui.enter.presenter;

import com.renteto.parents.x.ui.enter.view.EnterView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class EnterPresenter extends ViewPresenter<EnterView> {
}
