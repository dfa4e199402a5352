/*
 * Presenter bound to a SingleTouchView that adds nothing to the inherited ViewPresenter behaviour.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.ui.homepage.view.SingleTouchView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class HomePresenter extends ViewPresenter<SingleTouchView> {

}
