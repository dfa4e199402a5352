package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.x.im.ui.view.TeacherHomeView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** The web page does the work; the screen only needs a presenter to attach to. */
public class TeacherHomePresenter extends ViewPresenter<TeacherHomeView> {
}
