/*
 * Presenter for a CourseBaseView with no members of its own beyond ViewPresenter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.ui.homepage.view.CourseBaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class StubPresenter extends ViewPresenter<CourseBaseView> {
}
