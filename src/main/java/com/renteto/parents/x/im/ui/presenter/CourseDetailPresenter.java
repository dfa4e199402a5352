package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** The web page does the work; the screen only needs a presenter to attach to. */
public class CourseDetailPresenter extends ViewPresenter<BaseView> {
}
