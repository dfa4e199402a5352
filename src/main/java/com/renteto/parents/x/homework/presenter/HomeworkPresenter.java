/*
 * A presenter over an Object view type with no members of its own; all behaviour comes from
 * ViewPresenter.
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class HomeworkPresenter extends ViewPresenter<Object> {
}
