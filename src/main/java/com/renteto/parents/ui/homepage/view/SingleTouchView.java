/*
 * Declares no methods of its own and adds nothing to BaseView.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface SingleTouchView extends BaseView {
}
