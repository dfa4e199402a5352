/*
 * Binds a RecommendBaseView to the shared ViewPresenter base, adding no behaviour of its own.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.ui.homepage.view.RecommendBaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class HomePageTemThirdPresenter extends ViewPresenter<RecommendBaseView> {
}
