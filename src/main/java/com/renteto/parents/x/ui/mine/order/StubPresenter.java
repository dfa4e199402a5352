/*
 * Presenter with no members of its own, bound to DetailView.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.x.ui.mine.view.DetailView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class StubPresenter extends ViewPresenter<DetailView> {

}
