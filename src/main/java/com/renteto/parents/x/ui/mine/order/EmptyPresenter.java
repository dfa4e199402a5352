/*
 * Presenter with no members, bound to a plain Object view type.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class EmptyPresenter extends ViewPresenter<Object> {

}
