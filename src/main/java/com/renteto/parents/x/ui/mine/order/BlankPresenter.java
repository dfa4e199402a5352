/*
 * Presenter with no members of its own, bound to ProfileView.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.x.ui.mine.view.ProfileView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class BlankPresenter extends ViewPresenter<ProfileView> {

}
