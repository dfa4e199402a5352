package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.ui.homepage.view.CampusBaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** The campus detail screen's presenter: the campus itself is loaded by its home page tab. */
public class CampusDetailPresenter extends ViewPresenter<CampusBaseView> {
}
