package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.x.ui.mine.view.MyAuditionsView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** The auditions screen's presenter: its pages load the auditions themselves. */
public class MyAuditionsPresenter extends ViewPresenter<MyAuditionsView> {
}
