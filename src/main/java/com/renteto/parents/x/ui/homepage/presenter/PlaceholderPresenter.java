/*
 * Presenter for a ListBaseView that adds nothing beyond what ViewPresenter provides.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.ui.homepage.view.ListBaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class PlaceholderPresenter extends ViewPresenter<ListBaseView> {
}
