/*
 * Presenter for a MessageBaseView that adds nothing to the ViewPresenter base.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.ui.homepage.view.MessageBaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class ReservedPresenter extends ViewPresenter<MessageBaseView> {
}
